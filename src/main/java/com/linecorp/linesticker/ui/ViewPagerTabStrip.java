/*
 * Draws a one-tab-wide bar from a stored page position and pixel offset. The owner calls
 * setViewPager, then updateIndicator as the pager scrolls; each update invalidates, so onDraw
 * recomputes the bar from the current widths and the adapter's count. Only the position survives a
 * state save, so a restored strip shows the bar at rest on that tab.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indicator under a row of equal tabs: a bar one tab wide that follows the pager, including while
 * a page is dragged half-way. The tab count is the pager adapter's count.
 */
public class ViewPagerTabStrip extends View {

    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int position;
    private int offsetPixels;

    public ViewPagerTabStrip(Context context) {
        super(context);
        indicatorPaint.setColor(Color.parseColor("#2889c7"));
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(Color.parseColor("#2889c7"));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Puts the bar at rest on the pager's current page, with no offset.
        setPosition(viewPager.getCurrentItem());
    }

    /**
     * offsetPixels is the pager's own scroll past position, so it is scaled from the pager's
     * width to one tab's width.
     */
    public void updateIndicator(int position, int offsetPixels) {
        this.position = position;
        this.offsetPixels = offsetPixels;
        invalidate();
    }

    public void setPosition(int position) {
        // A zero offset draws the bar exactly over the tab.
        updateIndicator(position, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Without a pager, adapter or pages nothing is drawn, which also keeps tabWidth from
        // dividing by zero.
        if (count == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / count;
        // A pager of width 0, as before layout, would give an infinite or NaN fraction, so the
        // fraction is 0 then.
        float fraction = viewPager.getWidth() > 0 ? (float) offsetPixels / viewPager.getWidth() : 0f;
        // Example: a 300 px strip with 3 tabs gives tabWidth 100; a 1080 px pager at position 0
        // with offset 540 gives fraction 0.5, so the bar spans 50 to 150.
        float left = (position + fraction) * tabWidth;
        canvas.drawRect(left, 0, left + tabWidth, getHeight(), indicatorPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = position;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state this class produced in onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The offset is not saved, so the bar is restored at rest.
        setPosition(savedState.position);
    }

    static class SavedState extends BaseSavedState {
        /**
         * A Parcelable needs a public static CREATOR to be read back from a parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel parcel) {
            super(parcel);
            // Reads in the order writeToParcel writes: the superclass's state first, then
            // position.
            position = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
