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

import com.android.volley.s;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.notice.CustomAlertDialog;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Tracks its own request tags and cancels all of them in q(); requestTags exists only after
 * d(Bundle) has run.
 */
public class BaseFragment extends Fragment {
    protected s requestQueue;
    public com.android.volley.toolbox.k imageLoader;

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

    public void dismissAlertDialog() {
        // This throws NullPointerException when no dialog is open, since FragmentDismissListener
        // sets the field to null on dismiss.
        alertDialog.dismiss();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        requestQueue = RequestManager.getRequestQueue();
        imageLoader = RequestManager.getImageLoader();
        context = c();
        layoutInflater = LayoutInflater.from(context);

        // 获取分辨率
        windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.root_out);
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.root_in);
        return super.a(inflater, container, savedInstanceState);
    }

    public String generateRequestTag(String subTag) {
        String tag = this.getClass().getName() + subTag;
        // 去重
        if (requestTags.contains(tag)) {
            tag += String.valueOf(System.currentTimeMillis());
        }
        requestTags.add(tag);
        return tag;
    }

    public void showDualButtonDialog(String message, String leftBtnLabel,
            View.OnClickListener leftListener, String rightBtnLabel,
            View.OnClickListener rightListener) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new CustomAlertDialog(c());
            alertDialog.setMessage(message);
            alertDialog.setLeftButton(leftBtnLabel, leftListener);
            alertDialog.setRightButton(rightBtnLabel, rightListener);
            alertDialog.setCancelable(false);
            alertDialog.setOnDismissListener(new FragmentDismissListener(this));
            alertDialog.show();
        }
    }

    /**
     * Walks child fragments depth first and returns true as soon as one of them handles the
     * result; the base version itself never handles anything.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = f().c();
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

    public void showToast(final int resId) {
        if (toast == null) {
            // This toast is not kept in the field, so the else branch is never reached and each
            // call makes a new toast.
            Toast.makeText(c(), IntentKeys.TOAST_PREFIX
                    + String.valueOf(d().getText(resId)),
                    Toast.LENGTH_SHORT).show();
        } else {
            toast.setText(resId);
        }
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        requestTags = new HashSet<String>();
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        tag = ((BaseActivity) c()).getRequestTag();
    }

    @Override
    public void q() {
        super.q();
        // Remove all requests.
        Iterator<String> iterator = requestTags.iterator();
        // Cancels every tag this fragment generated, then clears the set so the tags can be used
        // again.
        while (iterator.hasNext()) {
            requestQueue.a(iterator.next());
        }
        requestTags.clear();
    }
}
