/*
 * Lets the user edit their nickname, with a length counter shown against 20, and change the
 * avatar. The avatar follows the same camera or gallery, then CropActivity, then upload chain as
 * the settings screen, using request codes 1, 2 and 3. The save button starts disabled, and the
 * text watcher and clear listener are given this activity. saveProfile serializes a UserNameForm
 * holding the typed name and the stored suid, and POSTs it encrypted. Both the crop and camera
 * Uris are saved in the instance state and read back in onCreate before the views are set up.
 * parseUserName yields a UserNameModel only for a zero result code.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.UserNameForm;
import com.linecorp.linesticker.model.UserNameModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.ClearEditText;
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

public class SettingProfileActivity extends BaseActivity implements OnClickListener {

	private View backButton;
	private ClearEditText userNameInput;
	private TextView nameCountText;
	NetworkImageView userHeader;
	/**
	 * Package-visible and disabled until something outside initViews enables it.
	 */
	Button saveButton;

	/**
	 * The nickname as shown when the screen opened, read back from the input after it was filled.
	 */
	String originalUserName;

    /**
     * Holds the progress dialog shown while a profile image uploads.
     */
    Dialog loadingDialog;

	private Uri cropImageUri;

	private Uri cameraImageUri;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Both Uris are stored even when null, and onCreate reads back whatever was stored, null
		// included.
		outState.putParcelable("crop_image_uri", cropImageUri);
		outState.putParcelable("camera_image_uri", cameraImageUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting_profile);
		// Restored here instead of in onRestoreInstanceState, so the Uris are set before initViews
		// runs.
		if (savedInstanceState != null) {
			cropImageUri = savedInstanceState.getParcelable("crop_image_uri");
			cameraImageUri = savedInstanceState.getParcelable("camera_image_uri");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Cancels any queued request tagged "user_name_update" before the activity goes away.
		RequestManager.getRequestQueue().cancelAll("user_name_update");
		super.onDestroy();
	}

	private void closeActivity() {
		finish();
	}

	private void showAvatarDialog() {
		Dialog avatarChooser = new Dialog(this, R.style.SimpleAlertDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View parent = inflater.inflate(R.layout.popup_avatar_source_type, null);
		avatarChooser.setContentView(parent);
		avatarChooser.setCancelable(true);
		avatarChooser.setCanceledOnTouchOutside(true);
		int dlgMargin = AppUtils.dpToPx(getApplicationContext(), 18.0f);
		LayoutParams lp = avatarChooser.getWindow().getAttributes();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = getResources().getDisplayMetrics().widthPixels - dlgMargin * 2;
		lp.gravity = Gravity.CENTER;
		avatarChooser.getWindow().setAttributes(lp);

		parent.findViewById(R.id.popup_avatar_camera).setOnClickListener(new FirstOptionClickListener(this, avatarChooser));

		parent.findViewById(R.id.popup_avatar_album).setOnClickListener(new SecondOptionClickListener(this, avatarChooser));

		View divider = parent.findViewById(R.id.popup_avatar_delete_line);
		View delete = parent.findViewById(R.id.popup_avatar_delete);
		delete.setOnClickListener(new ThirdOptionClickListener(this, avatarChooser));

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

	private void saveProfile() {
		// The dialog goes to both the success and the error listener; nothing here dismisses it.
		SimpleProgressDialog progressDialog = new SimpleProgressDialog(this);
		progressDialog.show();

		String url = ApiUrls.USER_NAME_UPDATE;
		Gson gson = new GsonBuilder().create();
		UserNameForm form = new UserNameForm();
		// The name is sent as typed, and the saved suid is sent with it.
		form.getRequest().setName(userNameInput.getText().toString());
		form.getRequest().setSuid(AppUtils.getSuid());
		// The whole form becomes the JSON body string, and the request constructor below takes it
		// as its parameter.
		String param = gson.toJson(form);
		EncryptedGsonRequest<UserNameModel> request = new EncryptedGsonRequest<UserNameModel>(Method.POST, url,
				param, UserNameModel.class, new UserNameUpdateSuccessListener(this, progressDialog),
				new UserNameUpdateErrorListener(this, progressDialog));
		// Uses a fixed tag string rather than getRequestTag().
		request.setTag("tag_auto_release");
		RequestManager.addToRequestQueue(request);
	}

	private void initViews() {
		backButton = findViewById(R.id.setting_back);
		backButton.setOnClickListener(this);

		userNameInput = (ClearEditText) findViewById(R.id.setting_user_name);
		nameCountText = (TextView) findViewById(R.id.setting_text_num);
		saveButton = (Button) findViewById(R.id.setting_save);
		saveButton.setOnClickListener(this);
		saveButton.setEnabled(false);

		// The input is filled before the watcher is attached, so this text never reaches
		// ProfileNameWatcher; the counter is set directly at the end of this method instead.
		userNameInput.setText(AppUtils.getNickname());

		userNameInput.addTextChangedListener(new ProfileNameWatcher(this));

		// Clearing the field through its clear control reports to a listener given this activity.
		userNameInput.setOnClearListener(new DisableButtonListener(this));

		originalUserName = userNameInput.getText().toString();

		updateNameCount(userNameInput.getText().toString().length());
	}

	final void takePhoto() {
		// Shows a toast when there is no camera or no temp file can be made, but returns silently
		// when no camera app resolves.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			Toast.makeText(getApplicationContext(), R.string.CAMERA_INVALID_MSG, Toast.LENGTH_LONG).show();
		} else {
			Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				takePictureIntent.putExtra("orientation", 0);
				cameraImageUri = createImageUri();
				if (cameraImageUri == null) {
					Toast.makeText(getApplicationContext(), R.string.CAMERA_INVALID_MSG, Toast.LENGTH_LONG).show();
				} else {
					takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
					startActivityForResult(takePictureIntent, 1);
				}
			}
		}
	}

	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, 2);
		}
	}

	/**
	 * Unlike parseResponse in the settings screen, a non-zero result code gives null. So do
	 * malformed JSON and a reply missing the result field, which makes getString throw.
	 */
	final UserNameModel parseUserName(String result) {
		UserNameModel resObj;
    	try {
    		Gson gson = new GsonBuilder().create();
    		JSONObject jsonObj = new JSONObject(result);

    		int resultCode = jsonObj.optInt(IntentKeys.KEY_RESULT_CODE);
    		String resultMessage = jsonObj.optString(IntentKeys.KEY_RESULT_MESSAGE);
    		String resultDetail = jsonObj.optString(IntentKeys.KEY_RESULT_DETAIL);
    		String encryptedResult = jsonObj.getString(IntentKeys.KEY_RESULT);

    		resObj = null;
    		if (resultCode != 0) {

    		} else {
    			resObj = gson.fromJson(encryptedResult, UserNameModel.class);
    		}
    	} catch (JSONException e) {
    		resObj = null;
    	}
    	return resObj;
	}

	final void fetchUserInfo() {
		SimpleProgressDialog progressDialog = new SimpleProgressDialog(this);
		progressDialog.show();

		String url = ApiUrls.USER_INFO;
		EncryptedGsonRequest<UserNameModel> request = new EncryptedGsonRequest<UserNameModel>(Method.POST, url, UserNameModel.class,
				new ProfileUpdateSuccessListener(this, progressDialog), new ProfileUpdateErrorListener(this, progressDialog));
		request.setTag(getRequestTag());
		RequestManager.addToRequestQueue(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is acted on. Codes 1 and 2 lead to cropping, and codes 3 and 4 lead to an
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

	private Uri createImageUri() {
		Uri imageUri = null;
		try {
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

	private void startCrop(int requestCode, Intent data) {
		Uri imageUri = null;
		// A data Uri is used whenever one is returned, even for a camera capture. Only code 1
		// falls back to cameraImageUri, and a gallery result without a Uri skips cropping.
		if (data != null && data.getData() != null) {
			imageUri = data.getData();
		} else {
			if (requestCode != 1) {
				return;
			}
			imageUri = cameraImageUri;
		}

		Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
		cropIntent.setDataAndType(imageUri, "image/*");

		if (cropIntent.resolveActivity(getPackageManager()) != null) {
			cropIntent.putExtra("crop", "true");
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			// Asks for a square crop at twice the header view's pixel size; for example, a 64 by
			// 64 view gives 128 by 128.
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
			// The upload runs in a background task given this activity, and loadingDialog stays
			// shown when this method returns.
			new ProfileImageUploadTask2(this).execute((Uri) data.getData());
		}
	}

	void updateNameCount(int length) {
		// The denominator is fixed text; a length of 7 shows "7/20", and nothing here limits the
		// length to 20.
		nameCountText.setText(new StringBuilder(String.valueOf(length)).append("/20").toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_back:
			closeActivity();
			break;
		case R.id.setting_user_header_layout:
			showAvatarDialog();
			break;
		case R.id.setting_save:
			saveProfile();
			break;
		}
	}
}
