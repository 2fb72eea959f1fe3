/*
 * Header for a pull-to-refresh list that inflates its layout into itself and shows an arrow scaled
 * to 33dp. It rotates the arrow according to pull progress and spins it continuously while in
 * state 2. setPullProgress turns the arrow through the shared arrowMatrix, and setState starts or
 * stops the spin. setVisiableHeight resizes the header as the user pulls. The natural height is
 * measured once at construction.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class PullToRefreshHeader extends LinearLayout {

    /**
     * A linear interpolator keeps the spin at constant speed; the static instance is shared by all
     * headers.
     */
    static final Interpolator interpolator;

    static {
        interpolator = new LinearInterpolator();
    }

    private Context context;
    private int headerHeight;
    private LinearLayout headerView;
    private LayoutInflater inflater;
    private ImageView arrowView;
    private View dividerView;
    private LinearLayout rootLayout;
    private Animation rotateAnimation;
    /**
     * Built with the scale in createArrowBitmap and then reused by setPullProgress, whose
     * setRotate replaces that scale with a pure rotation.
     */
    private Matrix arrowMatrix;
    private TextView refreshTimeView;
    /**
     * Stays -1 until init calls setState(0), so that first call counts as a change.
     */
    private int state;
    private final int flipDegrees;
    private String refreshTime;


    public PullToRefreshHeader(Context context) {
        super(context);
        state = -1;
        flipDegrees = 180;
        refreshTime = null;
        init(context);
    }

    private void clearArrowAnimation() {
        arrowView.clearAnimation();
    }

    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root returns this view, so headerView is the header itself.
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_refresh_header, this);
        arrowView = (ImageView) headerView.findViewById(R.id.tag);
        rootLayout = (LinearLayout) headerView.findViewById(R.id.pull_listview_header_root);
        dividerView = headerView.findViewById(R.id.pull_listview_header_bottom_divider);

        arrowView.setImageBitmap(createArrowBitmap());

        // Two full turns around the arrow's center every 400ms, repeating until the animation is
        // cleared.
        rotateAnimation = new RotateAnimation(0.0F, 720.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(400L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // Measured after the arrow bitmap is set, so headerHeight includes the scaled arrow.
        AppUtils.measureView(this);
        headerHeight = getMeasuredHeight();
        setState(0);
    }

    private Bitmap createArrowBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ls_img_refresh);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        arrowMatrix = new Matrix();
        // Scales the arrow to 33dp square; for example, a 66px source where 33dp is 99px scales by
        // 1.5.
        arrowMatrix.postScale(AppUtils.dpToPx(context, 33) / (float)w, AppUtils.dpToPx(context, 33) / (float)h);

        // The bitmap is scaled once here, so later matrix updates only need to rotate it.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, arrowMatrix, true);
    }

    public void setPullProgress(float progress) {
        if (progress > 1)
            progress = 1;
        // Rotation runs from 405 degrees at progress 0 down to 0 at progress 1; 0.5 gives 202.5.
        // Negative values are not clamped, so -1 gives 810.
        float rotate = 405 - progress * 405;
        // The pivot is the view's center, which is 0,0 before layout; the image matrix applies
        // only when the ImageView scale type is MATRIX.
        arrowMatrix.setRotate(rotate, arrowView.getWidth()/2, arrowView.getHeight()/2);
        arrowView.setImageMatrix(arrowMatrix);
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public LinearLayout getHeaderView() {
        return headerView;
    }

    public int getState() {
        return state;
    }

    public int getVisiableHeight() {
        // headerView is this view, so this reads the height its parent assigned; the cast needs
        // LinearLayout.LayoutParams.
        return ((android.widget.LinearLayout.LayoutParams) (headerView.getLayoutParams())).height;
    }

    public void setBgColor(int resId) {
        // The int is used as a color value, not looked up as a resource id.
        rootLayout.setBackgroundColor(resId);
    }

    public void setBottomDividerGone(boolean gone) {
        if (gone) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public void setRefreshTime(String time) {
        refreshTimeView.setText(time);
    }

    public void setState(int state) {
        // Repeating the current state only clears the arrow animation, so a second setState(2)
        // stops the spin and keeps the state.
        if (state == this.state) {
            clearArrowAnimation();
        } else {
            switch (state) {
                case 2:
                    // Clearing first makes the spin restart from zero rotation.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateAnimation);
                    break;
                case 0:
                    clearArrowAnimation();
                    break;
                default:
                    clearArrowAnimation();
                    break;
            }
            this.state = state;
        }
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0; for example, -20 hides the header completely.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        layoutparams.height = height;
        headerView.setLayoutParams(layoutparams);
    }
}
