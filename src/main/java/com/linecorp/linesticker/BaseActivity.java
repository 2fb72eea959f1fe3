/*
 * Base screen for the app's activities. onCreate builds a per-screen request tag, reads the
 * display size, loads the shared Volley queue and image loader and the enter and exit animations,
 * and adds a weak reference to itself to the application's activity list, which onDestroy removes.
 * Two managed dialogs go through showDialog and onCreateDialog: id 0 is the progress dialog and id
 * 1 is the alert dialog. Activity results are forwarded to the BaseFragments. onStart and onStop
 * keep a started-screen count in the application and broadcast when the app returns from a long
 * stay in the background.
 */
package com.linecorp.linesticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.notice.CustomAlertDialog;
import com.linecorp.linesticker.ui.notice.CustomProgressDialog;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
	private String logTag = BaseActivity.class.getSimpleName();

	/**
	 * Built in onCreate from the class's simple name plus a millisecond timestamp; onStop cancels
	 * requests with this tag once the screen is finishing, and fragments read it through
	 * getRequestTag.
	 */
	private String requestTag;
	protected RequestQueue requestQueue;
	public com.android.volley.toolbox.ImageLoader imageLoader;

	/**
	 * onCreateDialog hands this back for id 0; it is created lazily and reused.
	 */
	public CustomProgressDialog progressDialog;
	/**
	 * onCreateDialog hands this back for id 1; ActivityDismissListener resets it to null on
	 * dismiss.
	 */
	CustomAlertDialog alertDialog;

	/**
	 * Weak references keep these lists from holding views alive; onResume drops entries whose
	 * views have been collected.
	 */
	private List<WeakReference<TextView>> dynamicTextViews;
	private List<WeakReference<NetworkImageView>> networkImages;

	private LayoutInflater layoutInflater;
	/**
	 * Remembered between calls, so a non-empty message given once to showProgressDialog is also
	 * shown by later calls that pass null or an empty message.
	 */
	private String loadingMessage = "努力加载中...";

	private Animation exitAnimation;
	private Animation enterAnimation;

	/**
	 * Fallback sizes that apply until onCreate reads the real display size.
	 */
	public int screenWidth = 320;
	public int screenHeight = 480;

	private WindowManager windowManager = null;
	private Toast toast = null;

	/** After this long in the background the screens are told to reload what may be stale. */
	private static final long BACKGROUND_OVERTIME_MS = 30 * 60 * 1000L;

	/**
	 * Watches the first child of the android.R.id.content frame, so call it after setContentView;
	 * if no content view is set yet, nothing is registered.
	 */
	public final void addKeyboardVisibilityListener(final KeyboardVisibilityCallback callback) {
		final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		final View givenContentView = contentView.getChildAt(0);
		if (givenContentView != null) {
			final KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(this, givenContentView, callback);
			final ViewTreeObserver viewTreeObserver = givenContentView.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(watcher);
		}
	}

	/**
	 * Delegates with no right button label or listener; the dialog can be cancelled by back or by
	 * an outside touch.
	 */
	public void showSingleButtonDialog(String message, String btnLabel, View.OnClickListener btnListener) {
		showDualButtonDialog(message, btnLabel, btnListener, null, null);
	}

	public void showDualButtonDialog(String message, String leftBtnLabel,
			View.OnClickListener leftListener, String rightBtnLabel,
			View.OnClickListener rightListener) {
		showCancelableDialog(message, leftBtnLabel, leftListener, rightBtnLabel, rightListener, true);
	}

	/**
	 * A new dialog is built only when none exists or the current one is not showing; while one is
	 * showing, the call is ignored and its message is dropped.
	 */
	public void showCancelableDialog(String message, String leftBtnLabel, View.OnClickListener leftListener, 
			String rightBtnLabel, View.OnClickListener rightListener, boolean cancel) {
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new CustomAlertDialog(this);
			alertDialog.setMessage(message);
			alertDialog.setLeftButton(leftBtnLabel, leftListener);
			alertDialog.setRightButton(rightBtnLabel, rightListener);
			alertDialog.setCanceledOnTouchOutside(cancel);
			alertDialog.setCancelable(cancel);
			alertDialog.setOnDismissListener(new ActivityDismissListener(this));

			// removeDialog drops the cached managed dialog, so showDialog(1) calls onCreateDialog
			// again and shows this new instance instead of an old one.
			removeDialog(1);
			showDialog(1);
		}
	}

	/**
	 * Needs onCreate to have run, because the dialog is built with screenWidth and layoutInflater;
	 * back cancels it but an outside touch does not.
	 */
	public void showProgressDialog(String message) {
		if (!TextUtils.isEmpty(message)) {
			loadingMessage = message;
		}

		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(this,
					R.style.CustomProgressDialog, screenWidth, layoutInflater);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
		}
		progressDialog.setMessage(loadingMessage);
		showDialog(0);
	}

	/**
	 * The first call builds the toast with TOAST_PREFIX in front of the text. Later calls reuse it
	 * and set only the resource text, so the prefix shows on the first toast only.
	 */
	public void showToast(int resId) {
		if (toast == null) {
			toast = Toast.makeText(this, IntentKeys.TOAST_PREFIX + String.valueOf(getResources().getText(resId)),
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	/**
	 * Same reuse as the resource version: only the first toast carries TOAST_PREFIX.
	 */
	public void showToast(String message) {
		if (toast == null) {
			toast = Toast.makeText(this, IntentKeys.TOAST_PREFIX + message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public void showDefaultProgressDialog() {
		showProgressDialog(null);
	}

	public void hideProgressDialog() {
	    // removeDialog drops the managed instance, so showDialog(0) asks onCreateDialog again,
	    // which hands back the same progressDialog field. Dismissing first closes a dialog that
	    // shows, since not every host's removeDialog does.
	    if (progressDialog != null) progressDialog.dismiss();
	    removeDialog(0);
	}

	/**
	 * Dismissing runs ActivityDismissListener, which resets alertDialog to null.
	 */
	public void hideAlertDialog() {
	    if (alertDialog != null) alertDialog.dismiss();
	    removeDialog(1);
	}

	protected String getRequestTag() {
		return requestTag;
	}

	/**
	 * clearAnimation first makes the animation restart even if a previous one is still running;
	 * enterAnimation is loaded in onCreate.
	 */
	public void playEnterAnimation() {
		View containerView = findViewById(android.R.id.content);
		if (containerView != null) {
			containerView.clearAnimation();
			containerView.startAnimation(enterAnimation);
		}
	}

	public void playExitAnimation() {
		View containerView = findViewById(android.R.id.content);
		if (containerView != null) {
			containerView.clearAnimation();
			containerView.startAnimation(exitAnimation);
		}
	}

    /**
     * Offers the result to each top-level BaseFragment in order and stops at the first that
     * returns true; the support FragmentManager gives null when no fragment was ever added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                boolean responded = ((BaseFragment) fragment).dispatchActivityResult(requestCode,
                        resultCode, data);
                if (responded) {
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String name = this.getClass().getSimpleName();
        String timeStr = String.valueOf(System.currentTimeMillis());
        requestTag = name + timeStr;

        layoutInflater = LayoutInflater.from(this);

        // 获取分辨率
        windowManager = getWindowManager();
        // getWidth and getHeight report pixels of the default display.
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        requestQueue = RequestManager.getRequestQueue();
        imageLoader = RequestManager.getImageLoader();

        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.root_out);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.root_in);
        // The application's list holds weak references, so this entry does not keep a finished
        // screen in memory; onDestroy removes it.
        LineStickerApplication.getInstance().getActivities().add(new WeakReference<Activity>(this));
        dynamicTextViews = new ArrayList<WeakReference<TextView>>();
        networkImages = new ArrayList<WeakReference<NetworkImageView>>();
    }

    /**
     * Ids other than 0 and 1 get null; id 1 runs on into default, which only breaks.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = progressDialog;
                break;
            case 1:
                dialog = alertDialog;
            default:
                break;
        }
        return dialog;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// When activity destroyed, removed it from activity list.
		List<WeakReference<Activity>> list = LineStickerApplication.getInstance()
				.getActivities();
		// Finds this screen's entry, clears it and removes it. The break right after the removal
		// keeps the for-each iterator from advancing over the changed list.
		for (WeakReference<Activity> act : list) {
			if ((act.get() != null) && (act.get() == this)) {
				act.clear();
				list.remove(act);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// update dynamicTextViews;
		WeakReference<TextView> textView = null;
		// After each removal, i is decremented so the element that shifted into slot i is not
		// skipped. For example, removing index 2 of 5 sets i to 1, and ++i returns it to 2, which
		// now holds the former index 3.
		for (int i = 0; i < dynamicTextViews.size(); ++i) {
			textView = dynamicTextViews.get(i);
			if (textView != null) {
				TextView node = textView.get();
				if (node != null) {
					node.setText(AppUtils.getNickname());
				} else {
					dynamicTextViews.remove(i);
					--i;
				}
			} else {
				dynamicTextViews.remove(i);
				--i;
			}
		}

		// update networkImages;
		WeakReference<NetworkImageView> networkImage = null;
		// Uses the same remove-then-decrement indexing as the loop above.
		for (int i = 0; i < networkImages.size(); ++i) {
			networkImage = networkImages.get(i);
			if (textView != null) {
				NetworkImageView node = networkImage.get();
				if (node != null) {
					AppUtils.loadNetworkImage(imageLoader, node, AppUtils.getProfileImageUrl());
				} else {
					networkImages.remove(i);
					--i;
				}
			} else {
				networkImages.remove(i);
				--i;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		LineStickerApplication app = LineStickerApplication.getInstance();
		// Post-increment compares the old count, so the test runs only when the first screen
		// starts after none were started. backgroundSince of 0 means the app has never gone to the
		// background. Example: stopped at elapsed 1,000,000 ms and restarted at 2,900,000 ms gives
		// a gap of 1,900,000, which exceeds the 1,800,000 ms limit, so the broadcast is sent.
		if (app.startedScreens++ == 0 && app.backgroundSince > 0
				&& SystemClock.elapsedRealtime() - app.backgroundSince > BACKGROUND_OVERTIME_MS) {
			sendBroadcast(new Intent("ACTION_APPINBACKGROUD_OVERTIME"));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		LineStickerApplication app = LineStickerApplication.getInstance();
		// When moving between screens, the next activity's onStart runs before this onStop, so the
		// count reaches zero only when no app screen is visible. elapsedRealtime is not affected
		// by changes to the wall clock.
		if (--app.startedScreens == 0) {
			app.backgroundSince = SystemClock.elapsedRealtime();
		}
		// Requests survive a plain stop; they are cancelled only when the screen is really
		// finishing.
		if (isFinishing()) {
			RequestManager.getRequestQueue().cancelAll(requestTag);
		}
	}
}
