/*
 * Maps list positions onto header cells and wrapped items: the first headerViews.size() *
 * numColumns positions are header cells, and every later position is passed to the wrapped adapter
 * after subtracting that count. For example, with 2 headers and 3 columns, positions 0 to 5 are
 * header cells, position 3 is header 1's own cell, and position 7 is wrapped item 1. Change
 * notices reach observers both from rebuild() and from the wrapped adapter, because registration
 * is forwarded to both.
 */
package com.linecorp.linesticker.ui;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * Wraps HeaderGridView's adapter so that each header takes a whole row: the header sits in the
 * row's first cell and the other cells hold invisible placeholders of the header's height. The
 * wrapped items follow the header rows.
 */
class HeaderGridAdapter implements WrapperListAdapter
{
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final ArrayList<ItemHolder> headerViews;
    private final ListAdapter           adapter;
    /**
     * Starts at 1, so before the grid reports its columns each header takes a single cell.
     */
    private int                         numColumns = 1;

    public HeaderGridAdapter(ArrayList<ItemHolder> headerViews, ListAdapter adapter)
    {
        this.headerViews = headerViews;
        this.adapter = adapter;
    }

    /**
     * Counts below 1 (the column count is not known yet) keep the current value.
     */
    public void setNumColumns(int numColumns)
    {
        // An unchanged count skips the notification, so the grid is not relaid out for nothing.
        if (numColumns >= 1 && this.numColumns != numColumns)
        {
            this.numColumns = numColumns;
            this.rebuild();
        }
    }

    /**
     * Tells the grid that the header rows or the column count changed.
     */
    public void rebuild()
    {
        this.dataSetObservable.notifyChanged();
    }

    private int getHeaderCellCount()
    {
        return this.headerViews.size() * this.numColumns;
    }

    @Override
    public ListAdapter getWrappedAdapter()
    {
        return this.adapter;
    }

    @Override
    public int getCount()
    {
        // With 2 headers, 3 columns and 10 items this gives 6 + 10 = 16.
        return this.getHeaderCellCount() + (this.adapter == null ? 0 : this.adapter.getCount());
    }

    @Override
    public boolean isEmpty()
    {
        // Empty only when there are no headers and the wrapped adapter is missing or empty.
        return (this.adapter == null || this.adapter.isEmpty()) && this.headerViews.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // False because placeholder cells are never enabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        int headerCells = this.getHeaderCellCount();
        if (position < headerCells)
        {
            // Only the header cell itself can be selected, and only if it was added as selectable.
            return position % this.numColumns == 0 && this.headerViews.get(position / this.numColumns).selected;
        }
        // Items are shifted by the header cell count: with 6 header cells, position 8 asks the
        // wrapped adapter about item 2.
        return this.adapter.isEnabled(position - headerCells);
    }

    @Override
    public Object getItem(int position)
    {
        int headerCells = this.getHeaderCellCount();
        if (position < headerCells)
        {
            // Placeholder cells have no item; the header cell returns the tag stored with its
            // header.
            return position % this.numColumns == 0 ? this.headerViews.get(position / this.numColumns).tag : null;
        }
        return this.adapter.getItem(position - headerCells);
    }

    @Override
    public long getItemId(int position)
    {
        int headerCells = this.getHeaderCellCount();
        if (position >= headerCells && this.adapter != null)
        {
            return this.adapter.getItemId(position - headerCells);
        }
        // Header cells, and positions when there is no wrapped adapter, get -1.
        return -1;
    }

    @Override
    public boolean hasStableIds()
    {
        return this.adapter != null && this.adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int headerCells = this.getHeaderCellCount();
        if (position >= headerCells)
        {
            return this.adapter.getView(position - headerCells, convertView, parent);
        }
        // The row index is position / numColumns: with 3 columns, position 4 is in header row 1
        // and, as 4 % 3 is 1, is a placeholder.
        ViewGroup headerParent = this.headerViews.get(position / this.numColumns).parent;
        if (position % this.numColumns == 0)
        {
            return headerParent;
        }
        if (convertView == null)
        {
            convertView = new View(parent.getContext());
        }
        convertView.setVisibility(View.INVISIBLE);
        // Copies the header's height so the placeholders make the row as tall as the header;
        // before layout getHeight() is 0.
        convertView.setMinimumHeight(headerParent.getHeight());
        return convertView;
    }

    /**
     * Placeholders take the type after the wrapped adapter's own types; headers are not recycled.
     */
    @Override
    public int getItemViewType(int position)
    {
        int headerCells = this.getHeaderCellCount();
        if (position < headerCells)
        {
            if (position % this.numColumns != 0)
            {
                // The wrapped adapter uses types 0 to getViewTypeCount() - 1, so this is the one
                // extra type; with no adapter it is 1, inside the count of 2.
                return this.adapter == null ? 1 : this.adapter.getViewTypeCount();
            }
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }
        return this.adapter.getItemViewType(position - headerCells);
    }

    @Override
    public int getViewTypeCount()
    {
        // The wrapped adapter's types plus one for placeholders.
        return this.adapter == null ? 2 : this.adapter.getViewTypeCount() + 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer)
    {
        // Registering on both lets the grid hear rebuild() as well as changes to the wrapped data.
        this.dataSetObservable.registerObserver(observer);
        if (this.adapter != null)
        {
            this.adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Mirrors registration, so an observer is removed from both sources.
        this.dataSetObservable.unregisterObserver(observer);
        if (this.adapter != null)
        {
            this.adapter.unregisterDataSetObserver(observer);
        }
    }
}
