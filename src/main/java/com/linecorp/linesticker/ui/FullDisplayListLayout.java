/*
 * Stacks every view a ListAdapter2 supplies into a vertical layout, with no recycling or scrolling
 * of its own. setAdapter clears the children and adds getCount() item views. Each view gets the
 * shared selector background, is made clickable and is bound to a click listener object that
 * carries this layout, the view and its index.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.linecorp.linesticker.R;

public class FullDisplayListLayout extends LinearLayout
{
    ListAdapter2          adapter;
    ListItemClickListener itemClickListener;

    public FullDisplayListLayout(Context context)
    {
        super(context);
        initLayout();
    }

    public FullDisplayListLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initLayout();
    }

    private void initLayout()
    {
        this.setOrientation(LinearLayout.VERTICAL);
    }

    private void rebuildItems()
    {
        this.removeAllViews();

        // The adapter must be non-null; a count of zero leaves the layout empty.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++)
        {
            View itemView = adapter.getItemView(i);
            itemView.setBackgroundResource(R.drawable.common_item_selector);
            itemView.setClickable(true);
            itemView.setFocusable(true);
            itemView.setOnClickListener(new FullDisplayListClickListener(this, itemView, i));
            this.addView(itemView);
        }
    }

    public void setAdapter(ListAdapter2 adapter)
    {
        this.adapter = adapter;
        this.rebuildItems();
    }

    public void setOnItemClickListener(ListItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
