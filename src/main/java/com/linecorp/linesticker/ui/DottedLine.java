/*
 * Draws a horizontal dashed line across the view's vertical middle in one fixed grey, repeating
 * equal-length dashes and gaps from the left edge.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.linecorp.linesticker.util.AppUtils;

public class DottedLine extends View
{
    private static final int lineColor = Color.parseColor("#DCDFE3");

    /**
     * Field initializers run after the View constructor returns, so getContext() is already set
     * here.
     */
    private int dashSize = AppUtils.dpToPx(getContext(), 4.0F);

    private int gapSize  = AppUtils.dpToPx(getContext(), 4.0F);

    public DottedLine(Context context)
    {
        super(context);
    }

    public DottedLine(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        Paint paint = new Paint();
        paint.setColor(lineColor);
        // The stroke width is in raw pixels, not converted like the dash and gap sizes.
        paint.setStrokeWidth(5.0f);

        // The division is between ints, so n is floored; with width 100 and a step of 16, n is 6
        // and the loop draws 7 dashes, the last from 96 to 108, so the dashes reach the right
        // edge.
        int n = (int) Math.ceil(width / (this.dashSize + this.gapSize));
        for(int i = 0; i<= n; i++){
            int x1 = (this.dashSize + this.gapSize)*i;
            int x2 = (this.dashSize + this.gapSize)*i + this.dashSize;
            canvas.drawLine(x1, height/2, x2, height/2, paint);
        }
    }
}
