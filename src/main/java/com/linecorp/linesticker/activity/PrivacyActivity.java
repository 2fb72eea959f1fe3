/*
 * Shows the sticker terms in a WebView and sends the user either back to GuideActivity or into
 * LINE SDK login. onCreate sets the layout and then calls initViews, which must run before any
 * other step because it fills gson, lineSdk, lineAuthManager and the buttons. Confirm disables its
 * button and opens a login session, and the session's isAvailable result goes to
 * PrivacyLoginListener. checkLineToken, sendLoginRequest, goToMain and scheduleTask are
 * package-visible, and nothing inside this class calls them. Cancel and Back both end on
 * GuideActivity.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.LoginForm;
import com.linecorp.linesticker.model.LoginResultModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import jp.elvivan.android.sdk.LineSdkContextManager;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

	static final String tag = PrivacyActivity.class.getSimpleName();
	/**
	 * sendLoginRequest copies this into the application object. Nothing in this class assigns it,
	 * so it must be set before that call or null is stored.
	 */
	String lineUserId;
	private jp.elvivan.android.sdk.LineSdkContext lineSdk;
	private jp.elvivan.android.sdk.login.LoginManager lineAuthManager;
	jp.elvivan.android.sdk.login.LoginSession loginHandle;
	private WebView termsView;
	private Button cancelButton;
	Button confirmButton;
	private Gson gson;

	/**
	 * The handler and the task are both built with this activity reference, and scheduleTask is
	 * the only place here that queues refreshTask on the handler.
	 */
	Handler handler = new PrivacyAuthFailHandler(PrivacyActivity.this);

	private Runnable refreshTask = new PrivacyMessageRunnable(PrivacyActivity.this);

	final void scheduleTask() {
		// Pending callbacks are removed first, which keeps at most one refreshTask queued, so
		// repeated calls collapse into a single run.
		handler.removeCallbacks(refreshTask);

		handler.post(refreshTask);

	}

	private void initViews() {
		gson = new GsonBuilder().create();
		lineSdk = LineSdkContextManager.getSdkContext();
		lineAuthManager = lineSdk.getAuthManager();
		termsView = (WebView) findViewById(R.id.privacy_info);
		cancelButton = (Button) findViewById(R.id.privacy_cancel);
		confirmButton = (Button) findViewById(R.id.privacy_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		if ("ja".equals(AppUtils.getLanguageCode())) {// 日语环境加载日语条款
			termsView.loadUrl("http://terms.example/sticker_terms/sp?lang=ja");
		} else {
			termsView.loadUrl("http://terms.example/sticker_terms/sp?lang=en");
		}

	}

	final void goToMain() {
		// Turns the button back on after startLogin or sendLoginRequest turned it off, before
		// leaving for MainActivity.
		confirmButton.setEnabled(true);
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void goToGuide() {
		Intent intent = new Intent();
		intent.setClass(this, GuideActivity.class);
		// EXTRA_FLAG is passed as false on both ways out of this screen, cancel and back.
		intent.putExtra(IntentKeys.EXTRA_FLAG, false);
		startActivity(intent);
		finish();
	}

	final void startLogin() {
		// The button is disabled so a second tap cannot open another login session while this one
		// is pending. Within this class, only goToMain enables it again.
		confirmButton.setEnabled(false);
		loginHandle = lineAuthManager.startLogin(this);
		loginHandle.isAvailable(new PrivacyLoginListener(PrivacyActivity.this));
	}

	final void checkLineToken() {
		Log.d(tag + "-" + "checkLineToken", "call checkLineToken");
		lineSdk.getRequestService().fetchProfile(new LineTokenCheckCallback(PrivacyActivity.this));
	}

	final void sendLoginRequest() {
		confirmButton.setEnabled(false);
		LineStickerApplication.getInstance().setLineUserId(lineUserId);
		// Nickname, profile image url, suid and public key are cleared before the request, so no
		// values from an earlier session stay stored while this login runs.
		LineStickerApplication.getInstance().setNickname("");
		LineStickerApplication.getInstance().setProfileImageUrl("");
		LineStickerApplication.getInstance().setSuid("");
		LineStickerApplication.getInstance().setPublicKey("");

		// LoginForm is built with no arguments, so its content comes from its own constructor. It
		// is serialized with the gson created in initViews.
		String formString = gson.toJson(new LoginForm());

		EncryptedGsonRequest<LoginResultModel> request = new EncryptedGsonRequest<LoginResultModel>(
				Method.POST, ApiUrls.LOGIN_URL, formString, LoginResultModel.class,
				new LoginSuccessListener(PrivacyActivity.this), new LoginErrorListener(
						PrivacyActivity.this));
		// The request runs asynchronously, and the outcome reaches LoginSuccessListener or
		// LoginErrorListener, each of which holds this activity.
		RequestManager.addToRequestQueue(request);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and goToGuide still starts GuideActivity
		// afterwards, so Back always lands on the guide.
		super.onBackPressed();
		goToGuide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privacy_cancel:
			goToGuide();
			break;
		case R.id.privacy_confirm:
			startLogin();
			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_privacy);
		initViews();
	}

}
