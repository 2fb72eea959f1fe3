/*
 * Feeds a list view from the fragment's categories list, giving one row per category with a title
 * and a sticker image loaded from the network. A row is inflated only when no recycled view is
 * offered. The holder made at that point is stored as the view's tag and fetched on every later
 * call, so getView only rebinds the text and the image.
 */
package com.linecorp.linesticker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.CategoryModel;
import com.linecorp.linesticker.util.AppUtils;

class CategoryAdapter extends BaseAdapter {
    final CategoryFragment fragment;
    
    CategoryAdapter(final CategoryFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        return fragment.categories.size();
    }

    @Override
    public Object getItem(int location) {
        return fragment.categories.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, because no per-category id is used.
        return position;
    }

    @Override
    public View getView(int location, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_category,
               null);
            CategoryViewHolder holder = new CategoryViewHolder(fragment);
            holder.thumbnail = (NetworkImageView)convertView.findViewById(R.id.item_category_image);
            holder.titleView = (TextView)convertView.findViewById(R.id.item_category_titie_view);
            convertView.setTag(holder);
        }

        CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        // Reads the fragment's list directly, so location must be below the size that getCount
        // reported.
        CategoryModel data = fragment.categories.get(location);
        holder.titleView.setText(data.getValue());
        
        // The image is reloaded on every bind so that a recycled row shows this category's default
        // sticker and not the one it showed before.
        AppUtils.loadNetworkImage(fragment.imageLoader, holder.thumbnail, data.getDefaultStickerUrl());
        
        return convertView;
    }
}
