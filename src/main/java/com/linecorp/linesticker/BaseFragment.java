/*
 * Base fragment for the app. onCreateView loads the shared Volley queue and image loader, the host
 * context and inflater, the display size and the animations, then returns the default view from
 * super. onActivityCreated copies the host BaseActivity's request tag. Activity results arrive
 * through dispatchActivityResult and are passed depth-first to child BaseFragments. The alert
 * dialog is shown directly rather than as a managed dialog, and FragmentDismissListener resets the
 * field to null when it is dismissed.
 */
package com.linecorp.linesticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.notice.CustomAlertDialog;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Tracks its own request tags and cancels all of them in onDestroy(); requestTags exists only
 * after onCreate(Bundle) has run.
 */
public class BaseFragment extends Fragment {
    protected RequestQueue requestQueue;
    public com.android.volley.toolbox.ImageLoader imageLoader;

    CustomAlertDialog alertDialog;

    protected String tag;

    private Set<String> requestTags;

    public Context context;

    public LayoutInflater layoutInflater;

    private String loadingMessage = "努力加载中...";

    public int screenWidth = 320;
    public int screenHeight = 480;

    private Animation exitAnimation;
    private Animation enterAnimation;

    private WindowManager windowManager = null;

    private Toast toast = null;

    /**
     * Call only while a dialog is set; after a dismiss the listener has set alertDialog to null.
     */
    public void dismissAlertDialog() {
        alertDialog.dismiss();
    }

    /**
     * Subclasses that override this must call super, or the fields set here stay unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        requestQueue = RequestManager.getRequestQueue();
        imageLoader = RequestManager.getImageLoader();
        context = getActivity();
        layoutInflater = LayoutInflater.from(context);

        // 获取分辨率
        windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.root_out);
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.root_in);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The tag is the full class name plus subTag. If that exact tag is already recorded, the
     * current millisecond time is appended, so a second "list" request gets a tag like
     * name+"list"+millis.
     */
    public String generateRequestTag(String subTag) {
        String tag = this.getClass().getName() + subTag;
        // 去重
        if (requestTags.contains(tag)) {
            tag += String.valueOf(System.currentTimeMillis());
        }
        requestTags.add(tag);
        return tag;
    }

    /**
     * Unlike the activity version, this dialog is never cancelable and is shown with show()
     * instead of the managed showDialog.
     */
    public void showDualButtonDialog(String message, String leftBtnLabel,
            View.OnClickListener leftListener, String rightBtnLabel,
            View.OnClickListener rightListener) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setMessage(message);
            alertDialog.setLeftButton(leftBtnLabel, leftListener);
            alertDialog.setRightButton(rightBtnLabel, rightListener);
            alertDialog.setCancelable(false);
            alertDialog.setOnDismissListener(new FragmentDismissListener(this));
            alertDialog.show();
        }
    }

    /**
     * Asks each child BaseFragment in turn and returns true at the first one that handles the
     * result. The base version itself handles nothing and returns false, so subclasses override it
     * to claim results.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    boolean responded = ((BaseFragment) fragment).dispatchActivityResult(requestCode,
                            resultCode, data);
                    if (responded) {
                        return responded;
                    }
                }
            }
        }
        return false;
    }

    /**
     * While toast is null, each call shows a new short toast with TOAST_PREFIX in front of the
     * text.
     */
    public void showToast(final int resId) {
        if (toast == null) {
            Toast.makeText(getActivity(), IntentKeys.TOAST_PREFIX
                    + String.valueOf(getResources().getText(resId)),
                    Toast.LENGTH_SHORT).show();
        } else {
            toast.setText(resId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestTags = new HashSet<String>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity for this cast to succeed.
        tag = ((BaseActivity) getActivity()).getRequestTag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove all requests.
        Iterator<String> iterator = requestTags.iterator();
        while (iterator.hasNext()) {
            requestQueue.cancelAll(iterator.next());
        }
        requestTags.clear();
    }
}
