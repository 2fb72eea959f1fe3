/*
 * Supplies the search result rows straight from the activity's stickers list, so the adapter holds
 * no copy and changes show only after it is notified. Each row is inflated once, its header and
 * sticker image views are cached in a CategorySearchResultViewHolder stored as the row's tag, and
 * both are rebound on every getView call.
 */
package com.linecorp.linesticker.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.CategoryStickerModel;
import com.linecorp.linesticker.util.AppUtils;

class CategorySearchResultAdapter extends BaseAdapter
{
    final CategorySearchResultActivity activity;

    CategorySearchResultAdapter(CategorySearchResultActivity categorySearchResultActivity)
    {
        super();
        this.activity = categorySearchResultActivity;
    }

    @Override
    public int getCount()
    {
        return activity.stickers.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.stickers.get(position);
    }

    @Override
    public long getItemId(int arg0)
    {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // A null convertView means no recycled row is offered; recycled rows already carry a
        // holder in their tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity)
                            .inflate(R.layout.item_search_result, null);

            CategorySearchResultViewHolder holder = new CategorySearchResultViewHolder(activity);
            holder.header = convertView
                            .findViewById(R.id.item_search_result_header);
            holder.stickerImage = (NetworkImageView) convertView
                            .findViewById(R.id.item_search_result_sticker_image);
            convertView.setTag(holder);
        }

        CategorySearchResultViewHolder holder = (CategorySearchResultViewHolder) convertView
                        .getTag();

        CategoryStickerModel sticker = activity.stickers.get(position);

        // Only the first four positions show the header: position 3 shows it and position 4 hides
        // it. Setting GONE explicitly matters because a recycled top row may still have it
        // visible.
        holder.header.setVisibility(position < 4 ? View.VISIBLE : View.GONE);
        AppUtils.loadNetworkImage(activity.imageLoader,
                        holder.stickerImage,
                        sticker.getKeyUrl());

        return convertView;
    }
}
