/*
 * Lays out all of a GridAdapter's items at once as a vertical stack of horizontal rows, with no
 * scrolling. setAdapter removes every child and rebuilds the grid. Each row gets getColumnCount()
 * equal-weight cells, filled with adapter views in order and padded at the end with blank
 * placeholders. Each real cell gets a click listener object carrying this layout, the view, its
 * position, row and column.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.util.AppUtils;

public class FullDisplayGridLayout extends LinearLayout
{
    GridAdapter           adapter;
    GridItemClickListener itemClickListener;

    public FullDisplayGridLayout(Context context)
    {
        super(context);
        initLayout();
    }

    public FullDisplayGridLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    private void initLayout()
    {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
    }

    private void rebuildGrid()
    {
        this.removeAllViews();

        // getRowCount() is used as the item total; 7 items in 3 columns give ceil(7/3.0) = 3 rows.
        // The adapter must be set and must return a column count above zero.
        int rows = (int) Math.ceil(this.adapter.getRowCount() * 1.0 / this.adapter.getColumnCount());

        for (int i = 0; i < rows; i++)
        {
            LinearLayout gridRow = new LinearLayout(this.getContext());
            gridRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            this.addView(gridRow);

            for (int j = 0; j < this.adapter.getColumnCount(); j++)
            {
                // Positions run row by row: row 1, column 2 of a 3-column grid is item 5.
                int position = j + this.adapter.getColumnCount() * i;
                View itemView;
                // Cells past the last item, such as positions 7 and 8 in the example above, are
                // blank TextViews that keep a minimum width and take no clicks or focus.
                if (position + 1 > this.adapter.getRowCount())
                {
                    itemView = new TextView(this.getContext());

                    int minimumWidth = AppUtils.dpToPx(getContext(), 120.0F);
                    itemView.setMinimumWidth(minimumWidth);
                    itemView.setClickable(false);
                    itemView.setFocusable(false);
                }
                else
                {
                    itemView = adapter.getItemView(position, i, j);
                    itemView.setClickable(true);
                    itemView.setFocusable(true);
                    itemView.setOnClickListener(new FullDisplayGridClickListener(this, itemView, position, i, j));
                }

                // A zero width with weight 1 splits the row evenly among its cells, blank ones
                // included.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
                itemView.setBackgroundResource(R.drawable.common_item_selector);
                gridRow.addView(itemView);
            }
        }
    }

    public void setAdapter(GridAdapter adapter)
    {
        this.adapter = adapter;
        this.rebuildGrid();
    }

    public void setOnItemClickListener(GridItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
