/*
 * Shows the user's nickname and profile image, and opens the profile editor, a logout
 * confirmation, the account deletion screen and an avatar source chooser. Avatar changes run
 * through startActivityForResult request codes. Code 1 is a camera capture written to
 * cameraImageUri, and code 2 is a gallery pick; both go through startCrop to CropActivity under
 * code 3, whose result goes to uploadProfileImage and then ProfileImageUploadTask. cameraImageUri
 * is saved and restored with the instance state so the capture target survives the activity being
 * recreated while the camera app is in front. parseResponse turns a server JSON reply into a
 * UserNameModel, a ResultCodeError or null.
 */
package com.linecorp.linesticker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.SimpleProgressDialog;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements OnClickListener {

	private View backButton;
	private View userView;
	private TextView userNameText;
	/**
	 * The crop output size is taken from this view's on-screen size.
	 */
	NetworkImageView userHeader;
	private View userHeaderLayout;
	private View logoutView;
	private View accountDeleteView;
    /**
     * Holds the progress dialog shown while a profile image uploads.
     */
    Dialog loadingDialog;

	/**
	 * The temp file the crop screen writes its result to; unlike cameraImageUri it is not kept in
	 * the instance state.
	 */
	private Uri cropImageUri;
	private Uri cameraImageUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only stored when a capture target exists; onRestoreInstanceState reads it back under the
		// same key.
		if (cameraImageUri != null) {
			outState.putParcelable("camera_image_uri", cameraImageUri);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reloaded on every resume, not only in initViews, so values changed while another screen
		// was in front are shown on return.
		userNameText.setText(AppUtils.getNickname());
		AppUtils.loadProfileImage(RequestManager.getImageLoader(), userHeader, AppUtils.getProfileImageUrl());
	}

	private void closeActivity() {
		finish();
	}

	private void openProfile() {
		Intent intent = new Intent(this, SettingProfileActivity.class);
		startActivity(intent);
	}

	private void confirmLogout() {
		String message = this.getString(R.string.MORE_SETTING_LOGOUT_ALERT_MESSAGE);
    	String trueName = this.getString(R.string.MORE_SETTING_LOGOUT_ALERT_BUTTON_DONE);
    	String falseName = this.getString(R.string.COMMON_CANCEL);

    	// The confirm and cancel buttons each get their own listener bound to this activity.
    	this.showDualButtonDialog(message, trueName, new SettingLogOutClickListener(this), falseName, new SettingLogOutSimpleClickListener(this));
	}

	private void openAccountDelete() {
		Intent intent = new Intent(this, SettingAccountDeleteActivity.class);
		// The switch in onActivityResult handles only codes 1 to 4, so the deletion screen's
		// result under code 13 changes nothing here.
		startActivityForResult(intent, 13);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("camera_image_uri")) {
				cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is acted on, so a cancelled camera, gallery or crop screen leaves
		// everything as it was. Codes 1 and 2 lead to cropping, and codes 3 and 4 lead to an
		// upload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				startCrop(1, data);
				break;
			case 2:
				startCrop(2, data);
				break;
			case 3:
				uploadProfileImage(data);
				break;
			case 4:
				uploadProfileImage(data);
				break;
			}
		}
	}

	private void startCrop(int requestCode, Intent data) {
		Uri imageUri = null;
		// A camera capture is read from the file passed as EXTRA_OUTPUT, so data is ignored. A
		// gallery pick must bring its Uri in data; without one, cropping is skipped silently.
		if (requestCode == 1) {
			imageUri = cameraImageUri;
		} else if (data != null && data.getData() != null) {
			imageUri = data.getData();
		} else {
			return;
		}

		Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
		cropIntent.setDataAndType(imageUri, "image/*");

		// If no activity resolves for the crop intent, nothing happens and the user gets no
		// message.
		if (cropIntent.resolveActivity(getPackageManager()) != null) {
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			// Asks for a square crop at twice the header view's pixel size; for example, an 80 by
			// 80 view gives a 160 by 160 output.
			cropIntent.putExtra("outputX", userHeader.getWidth() * 2);
			cropIntent.putExtra("outputY", userHeader.getHeight() * 2);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra("noFaceDetection", true);
			cropIntent.putExtra("return-data", false);
			File dir = AppUtils.getCacheFile(getApplicationContext(), "image");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Each crop gets a new temp file; if creating it fails, the crop screen is not
			// started.
			cropImageUri = createImageUri();
			if (cropImageUri != null) {
				cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
				cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				startActivityForResult(cropIntent, 3);
			}
		}

	}

	private void uploadProfileImage(Intent data) {
		// The crop result must carry a data Uri; without one, only a failure toast is shown.
		if (data == null || data.getData() == null) {
			Toast.makeText(getApplicationContext(), R.string.UPDATE_USER_NAME_FAILED_MSG, Toast.LENGTH_SHORT).show();
		} else {
            loadingDialog = new SimpleProgressDialog(this);
            loadingDialog.show();

			// The upload runs in a background task given this activity, and loadingDialog stays on
			// screen when this method returns.
			new ProfileImageUploadTask(this).execute((Uri) data.getData());
		}
	}

    /**
     * Reads the code, message and detail with opt methods, so missing keys give 0 or an empty
     * string. The result field is read with getString, so a reply without it throws JSONException
     * and yields null. A non-zero code gives a ResultCodeError holding those three values; zero
     * makes Gson parse the result string into a UserNameModel.
     */
    final Object parseResponse(String result) {
        Object resObj;
        try {
            Gson gson = new GsonBuilder().create();
            JSONObject jsonObj = new JSONObject(result);

            int resultCode = jsonObj.optInt(IntentKeys.KEY_RESULT_CODE);
            String resultMessage = jsonObj.optString(IntentKeys.KEY_RESULT_MESSAGE);
            String resultDetail = jsonObj.optString(IntentKeys.KEY_RESULT_DETAIL);
            String encryptedResult = jsonObj.getString(IntentKeys.KEY_RESULT);

            resObj = null;
            if (resultCode != 0) {
                resObj = new com.android.volley.ResultCodeError(resultCode, resultMessage, resultDetail);
            } else {
                resObj = gson.fromJson(encryptedResult, UserNameModel.class);
            }
        } catch (JSONException e) {
            resObj = null;
        }

        return resObj;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			closeActivity();
			break;

		case R.id.setting_user:
			openProfile();
			break;

		case R.id.setting_user_header_layout:
			showAvatarDialog();
			break;

		case R.id.setting_logout:
			confirmLogout();
			break;

		case R.id.setting_account_delete:
			openAccountDelete();
			break;
		}
	}

	private void initViews() {
		backButton = findViewById(R.id.setting_back);
		backButton.setOnClickListener(this);

		userView = findViewById(R.id.setting_user);
		userView.setOnClickListener(this);

		userNameText = (TextView) findViewById(R.id.setting_user_name);
		userNameText.setText(AppUtils.getNickname());

		userHeaderLayout = findViewById(R.id.setting_user_header_layout);
		userHeaderLayout.setOnClickListener(this);

		userHeader = (NetworkImageView) findViewById(R.id.setting_user_header);
		AppUtils.loadProfileImage(RequestManager.getImageLoader(), userHeader, AppUtils.getProfileImageUrl());

		logoutView = findViewById(R.id.setting_logout);
		logoutView.setOnClickListener(this);

		accountDeleteView = findViewById(R.id.setting_account_delete);
		accountDeleteView.setOnClickListener(this);
	}

	private void showAvatarDialog() {
		Dialog avatarChooser = new Dialog(this, R.style.SimpleAlertDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View parent = inflater.inflate(R.layout.popup_avatar_source_type, null);
		avatarChooser.setContentView(parent);
		avatarChooser.setCancelable(true);
		avatarChooser.setCanceledOnTouchOutside(true);
		// The dialog leaves an 18 dp margin on each side; on a 1080 px wide screen at 3x density
		// that is 54 px, giving a width of 1080 - 108 = 972 px.
		int dlgMargin = AppUtils.dpToPx(getApplicationContext(), 18.0f);
		LayoutParams lp = avatarChooser.getWindow().getAttributes();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = getResources().getDisplayMetrics().widthPixels - dlgMargin * 2;
		lp.gravity = Gravity.CENTER;
		avatarChooser.getWindow().setAttributes(lp);

		parent.findViewById(R.id.popup_avatar_camera).setOnClickListener(
				new SettingFirstDialogClickListener(this, avatarChooser));

		parent.findViewById(R.id.popup_avatar_album).setOnClickListener(
				new SettingSecondDialogClickListener(this, avatarChooser));

		View divider = parent.findViewById(R.id.popup_avatar_delete_line);
		View delete = parent.findViewById(R.id.popup_avatar_delete);
		delete.setOnClickListener(new SettingThirdDialogClickListener(this, avatarChooser));

		// The delete option and its divider appear only when a profile image URL is stored.
		if (TextUtils.isEmpty(AppUtils.getProfileImageUrl())) {
			divider.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);

		}

		avatarChooser.show();

	}

	// 아바타 이미지 등록
	final void takePhoto() {
		// Without a camera feature, a camera app or a temp file, this returns silently without
		// telling the user.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				takePictureIntent.putExtra("orientation", 0);
				cameraImageUri = createImageUri();
				if (cameraImageUri != null) {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
					// Code 1 tells onActivityResult to crop from cameraImageUri instead of from
					// the returned data.
					startActivityForResult(takePictureIntent, 1);
				}
			}
		}
	}

	private Uri createImageUri() {
		Uri imageUri = null;
		try {
			// Names start with "JPEG_" plus a second-resolution timestamp, and createTempFile
			// appends its own random part, so two calls in the same second still get distinct
			// files.
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
			String imageFileName = "JPEG_" + timeStamp + "_";

			File dir = AppUtils.getCacheFile(getApplicationContext(), "image");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File imageFile = File.createTempFile(imageFileName, ".jpg", dir);
			imageUri = Uri.fromFile(imageFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imageUri;
	}

	// 앨범에서 아바타 이미지 등록
	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		if (intent.resolveActivity(getPackageManager()) != null) {
			// Code 2 makes onActivityResult crop the content Uri returned in the result data.
			startActivityForResult(intent, 2);
		}
	}

	final void fetchUserInfo() {
		SimpleProgressDialog progressDialog = new SimpleProgressDialog(this);
		progressDialog.show();

		String url = ApiUrls.USER_INFO;
		// The dialog goes to both the success and the error listener, and the request is tagged
		// like deleteAccount's.
		EncryptedGsonRequest<UserNameModel> request = new EncryptedGsonRequest<UserNameModel>(Method.POST,url, UserNameModel.class,
				new SettingLoginSuccessListener(this, progressDialog), new SettingErrorListener(this, progressDialog));
		request.setTag(getRequestTag());
		RequestManager.addToRequestQueue(request);
	}

}
