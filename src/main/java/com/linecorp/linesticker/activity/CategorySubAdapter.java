/*
 * Supplies the sub-category list rows straight from the activity's subCategories list, so changes
 * there show only after the adapter is notified. Each row shows a category's value as its title
 * and its default sticker image, loaded through the activity's shared image loader.
 */
package com.linecorp.linesticker.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.util.AppUtils;

class CategorySubAdapter extends BaseAdapter
{
    final CategorySubActivity activity;

    CategorySubAdapter(CategorySubActivity categorySubActivity)
    {
        super();
        this.activity = categorySubActivity;
    }

    @Override
    public int getCount()
    {
        return activity.subCategories.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.subCategories.get(position);
    }

    @Override
    public long getItemId(int arg0)
    {
        // The position doubles as the row id, so ids are not stable across list changes.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // A fresh row is inflated and given a holder only when no recycled view is offered;
        // recycled rows reuse the holder kept in their tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity)
                            .inflate(R.layout.item_category, null);

            CategorySubViewHolder holder = new CategorySubViewHolder(activity);
            holder.image = (NetworkImageView) convertView
                            .findViewById(R.id.item_category_image);
            holder.title = (TextView) convertView
                            .findViewById(R.id.item_category_titie_view);
            convertView.setTag(holder);
        }

        CategorySubViewHolder holder = (CategorySubViewHolder) convertView
                        .getTag();

        CategoryModel category = activity.subCategories.get(position);

        // The title and image are set on every call, overwriting whatever a recycled row showed
        // for its previous category.
        holder.title.setText(category.getValue());

        AppUtils.loadNetworkImage(activity.imageLoader,
                        holder.image,
                        category.getDefaultStickerUrl());

        return convertView;
    }
}
