/*
 * Start screen that decides where the app goes on launch. Each onResume runs a check: with no
 * network it shows a one-button dialog, on first launch it opens the guide, and otherwise it asks
 * the SDK for the profile through checkLineToken. loginToServer sends the server login, with its
 * result handled by the listeners it creates. Once the guide or main screen has been started,
 * finishOnResume_ makes this screen finish when it returns to the front, gets a result, or is
 * stopped for 200 ms.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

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
import com.linecorp.linesticker.util.NetworkUtils;

import jp.elvivan.android.sdk.LineSdkContextManager;

public class StartActivity extends BaseActivity
{
    /**
     * Log tags are built as this simple class name followed by a method suffix.
     */
    final static String logTag = StartActivity.class.getSimpleName();
    
    /**
     * Set once the guide or main screen has been started. From then on onResume finishes instead
     * of checking again, and onStop schedules a delayed finish.
     */
    private boolean finishOnResume_;
    
    private Gson gson_;
    private jp.elvivan.android.sdk.LineSdkContext lineSdk_;
    private jp.elvivan.android.sdk.login.LoginManager lineToken_;
    
    String lineId_;
    
    Handler checkHandler_;
    private Runnable checkRunnable_;
    Handler timeoutHandler_;
    
    /**
     * delayHandler_ runs timeoutRunnable_ 200 ms after onStop, and onActivityResult cancels it.
     */
    private Handler delayHandler_;
    private Runnable timeoutRunnable_;

    /**
     * The plain Handler made here binds to the looper of the constructing thread, which for an
     * activity is the main thread.
     */
    public StartActivity()
    {
        finishOnResume_ = false;
        checkHandler_ = new AuthFailedHandler(this);
        checkRunnable_ = new SendMessageRunnable(this);
        timeoutHandler_ = new StartHandler(this);
        delayHandler_ = new Handler();
        timeoutRunnable_ = new FinishRunnable(this);
    }

    /**
     * Request code 1000 is shared with the main screen, and onActivityResult does not check it, so
     * any result finishes this screen.
     */
    private void startGuideActivity(final boolean checkVersion )
    {
        final Intent intent = new Intent();
        intent.setClass(this, GuideActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, checkVersion);
        startActivityForResult(intent, 1000);
        // Set after starting the guide, so the next onResume finishes this screen instead of
        // checking again.
        finishOnResume_ = true;
    }

    /**
     * Runs on every onResume until a next screen is started, so the Gson, SDK handle and token are
     * fetched again each time the screen returns to the front.
     */
    private void startCheck()
    {
        gson_ = (new GsonBuilder()).create();
        lineSdk_ = LineSdkContextManager.getSdkContext();
        lineToken_ = lineSdk_.getAuthManager();
        if (NetworkUtils.isNetworkAvailable(this))
        {
            if (AppUtils.isFirstLaunch(this))
            {
                startGuideActivity(true);
            }
            else
            {
                checkLineToken();
            }
        }
        else
        {
            // The dialog's single button is wired to a FinishClickListener that holds this
            // activity.
            showSingleButtonDialog(getResources().getString(R.string.COMMON_NO_NETWORK_MSG), getResources().getString(R.string.COMMON_CLOSE), new FinishClickListener(this));
        }
    }
    
    final void checkLineToken()
    {
        Log.d((new StringBuilder(String.valueOf(logTag))).append("-checkLineToken").toString(), "call checkLineToken");
        // The outcome goes to LineTokenCheckCallback2, which receives this activity.
        lineSdk_.getRequestService().fetchProfile(new LineTokenCheckCallback2(this));
    }

    /**
     * Nickname, profile image url, suid and public key are blanked before the request, so
     * nothing from an earlier session stays set if login fails.
     */
    final void loginToServer()
    {
        Log.d((new StringBuilder(String.valueOf(logTag))).append("-LoginToServer").toString(), "call login to server");
        // Stores whatever lineId_ holds at call time, including null if it was never set.
        LineStickerApplication.getInstance().setLineUserId(lineId_);
        LineStickerApplication.getInstance().setNickname("");
        LineStickerApplication.getInstance().setProfileImageUrl("");
        LineStickerApplication.getInstance().setSuid("");
        LineStickerApplication.getInstance().setPublicKey("");
        // The body is the Gson JSON of a freshly built LoginForm, and the reply type given to the
        // request is LoginResultModel.
        final String postParams = gson_.toJson(new LoginForm());
        final String straUrl = ApiUrls.LOGIN;
        RequestManager.addToRequestQueue(new EncryptedGsonRequest(Method.POST, straUrl, postParams, LoginResultModel.class, new LoginSuccessListener2(this), new LoginErrorListener2(this)));
    }

    final void scheduleCheck()
    {
        // Removing first leaves at most one checkRunnable_ pending, so repeated calls before it
        // runs post it only once.
        checkHandler_.removeCallbacks(checkRunnable_);
        checkHandler_.post(checkRunnable_);
    }

    final void startMainActivity()
    {
        final Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivityForResult(intent, 1000);
        finishOnResume_ = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The delayed finish is no longer needed, because the result itself finishes the screen
        // just below.
        delayHandler_.removeCallbacks(timeoutRunnable_);
        // The isFinishing check skips a second finish when onResume has already called finish.
        if (!isFinishing()) {
            finish();
        }
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_start);
    }
    
    @Override
    protected void onResume()
    {
        // Coming back from the guide or main screen closes this one
        if (finishOnResume_) {
            finish();
        }
        // super.onResume is still called on the finishing path, as Activity requires.
        super.onResume();
        if (!finishOnResume_) {
            startCheck();
        }
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // Finish shortly after the started screen has covered this one
        if (finishOnResume_) {
            delayHandler_.removeCallbacks(timeoutRunnable_);
            // Removing before posting keeps a single pending finish even if onStop runs more than
            // once.
            delayHandler_.postDelayed(timeoutRunnable_, 200L);
        }
    }
}
