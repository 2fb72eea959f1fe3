/*
 * A GridView that can show header views above its items. Each header is wrapped in a
 * HeaderGridMeasureFrame and held in an ItemHolder together with its tag and selected flag. Once
 * any header exists, setAdapter wraps the given adapter in a HeaderGridAdapter built from that
 * list. Headers must be added before setAdapter, or while a HeaderGridAdapter is set, and every
 * measure pass pushes the current column count into that adapter.
 */
package com.linecorp.linesticker.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView
{
    private ArrayList<ItemHolder> headerViews = new ArrayList<ItemHolder>();
    private int                   customNumColumns;

    public HeaderGridView(Context context)
    {
        super(context);
        this.initView();
    }

    public HeaderGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initView();
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView()
    {
        // The super call is needed because this class's own setClipChildren ignores every call;
        // this keeps child clipping off.
        super.setClipChildren(false);
    }

    public void addHeaderView(View v, Object tag, boolean onSelected)
    {
        final ListAdapter adapter = this.getAdapter();
        // A plain adapter set while there were no headers has no wrapper to take the new header.
        if (adapter != null && !(adapter instanceof HeaderGridAdapter))
        {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }

        ItemHolder item = new ItemHolder();

        FrameLayout parent = new HeaderGridMeasureFrame(this, this.getContext());
        parent.addView(v);

        item.view = v;
        item.parent = parent;
        item.tag = tag;
        item.selected = onSelected;

        this.headerViews.add(item);

        // With a wrapper already set, it is asked to rebuild so the new header appears.
        if (adapter != null)
        {
            ((HeaderGridAdapter) adapter).rebuild();
        }
    }

    public int getCustomNumColumns()
    {
        int numColumns = 0;

        // From API level 11 the grid reports its own column count. On older levels an explicit
        // setCustomNumColumns value is used; failing that, the count is estimated from the first
        // child's measured width (width 720 and child 240 give 3), and -1 marks it as unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            numColumns = this.getNumColumns();
        }
        else if (this.customNumColumns != 0)
        {
            numColumns = this.customNumColumns;
        }
        else
        {
            if (this.getChildCount() > 0)
            {
                int columnWidth = this.getChildAt(0).getMeasuredWidth();
                if (columnWidth > 0)
                {
                    numColumns = this.getWidth() / columnWidth;
                }
            }
            if (numColumns <= 0)
            {
                numColumns = -1;
            }
        }
        return numColumns;
    }

    public int getHeaderViewCount()
    {
        return this.headerViews.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final ListAdapter adapter = this.getAdapter();
        // Runs after super.onMeasure so the column count reflects this pass.
        if (adapter != null && adapter instanceof HeaderGridAdapter)
        {
            ((HeaderGridAdapter) adapter).setNumColumns(this.getCustomNumColumns());
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (this.headerViews.size() > 0)
        {
            HeaderGridAdapter headerGridAdapter = new HeaderGridAdapter(this.headerViews, adapter);

            int customNumColumns = this.getCustomNumColumns();
            // Values of 1, 0 or -1 are not passed to the wrapper here; onMeasure supplies the
            // count later.
            if (customNumColumns > 1)
            {
                headerGridAdapter.setNumColumns(customNumColumns);
            }
            super.setAdapter(headerGridAdapter);
        }
        else
        {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setClipChildren(boolean clipChildren)
    {}

    public void setCustomNumColumns(int customNumColumns)
    {
        this.customNumColumns = customNumColumns;
    }
}
