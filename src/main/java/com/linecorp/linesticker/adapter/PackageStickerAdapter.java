/*
 * Adapter for a sticker grid laid out as list rows of four cells, so its row count is the sticker
 * count divided by four, rounded up. getView reuses a recycled row's PackageStickerViewHolder,
 * then fills each of the four NetworkImageViews from the sticker at the matching index through the
 * shared Volley ImageLoader. Filled cells get a TagDetailClickListener that opens the sticker's
 * detail page and reads context from this adapter.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.PackageStickerModel;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;

/**
 * 贴图一览，每行4个
 */

public class PackageStickerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<PackageStickerModel> stickers;
    Context context;
    private ImageLoader imageLoader;

    public PackageStickerAdapter(Context context, ImageLoader imageLoader, List<PackageStickerModel> items) {

        // Kept in a package-private field so TagDetailClickListener can start activities with it.
        this.context = context;
        this.imageLoader = imageLoader;
        this.stickers = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        if (stickers == null) {
            return 0;
        } else {
            // Ceiling division: 8 stickers give 8 / 4 = 2 rows, 9 give 9 / 4 + 1 = 3 rows, and 0
            // give 0 rows.
            return stickers.size() % 4 == 0 ? stickers.size() / 4 : stickers.size() / 4 + 1;
        }
    }

    @Override
    public Object getItem(int position) {

        return stickers == null ? new PackageStickerModel() : stickers.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Row position p shows the stickers at indices 4p through 4p+3. Cells past the end of the list
     * are cleared.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PackageStickerViewHolder holder = null;
        if (convertView == null) {
            holder = new PackageStickerViewHolder();
            convertView = inflater.inflate(R.layout.item_package_sticker, null);
            final NetworkImageView sticker1 = (NetworkImageView) convertView
                    .findViewById(R.id.item_package_sticker1);
            final NetworkImageView sticker2 = (NetworkImageView) convertView
                    .findViewById(R.id.item_package_sticker2);
            final NetworkImageView sticker3 = (NetworkImageView) convertView
                    .findViewById(R.id.item_package_sticker3);
            final NetworkImageView sticker4 = (NetworkImageView) convertView
                    .findViewById(R.id.item_package_sticker4);
            holder.sticker1 = sticker1;
            holder.sticker2 = sticker2;
            holder.sticker3 = sticker3;
            holder.sticker4 = sticker4;

            convertView.setTag(holder);
        } else {
            holder = (PackageStickerViewHolder) convertView.getTag();
        }

        // No else branch is needed here: row p is at most ceil(n / 4) - 1, so 4p < n and the first
        // cell always has a sticker; with n = 9 the last row is p = 2 and index 8 exists.
        if (stickers.size() > position * 4) {
            final PackageStickerModel stickerModel1 = stickers.get(position * 4);
            final String sticker1Url = stickerModel1.getUrl();
            final NetworkImageView sticker1 = holder.sticker1;
            AppUtils.loadNetworkImage(imageLoader, sticker1, sticker1Url);
            // Listeners are rebuilt per bind so a recycled cell opens its current sticker, not the
            // one it held before.
            sticker1.setOnClickListener(
                    new TagDetailClickListener(this, stickerModel1.getId(), stickerModel1.getUrl()));
        }
        // With n = 9 and p = 2 this check fails for index 9, so cells two to four of that row are
        // cleared below.
        if (stickers.size() > position * 4 + 1) {
            final PackageStickerModel stickerModel2 = stickers.get(position * 4 + 1);
            final String sticker2Url = stickerModel2.getUrl();
            final NetworkImageView sticker2 = holder.sticker2;
            AppUtils.loadNetworkImage(imageLoader, sticker2, sticker2Url);
            sticker2.setOnClickListener(
                    new TagDetailClickListener(this, stickerModel2.getId(), stickerModel2.getUrl()));
        } else {
            // A null URL cancels any pending load and clears the image, and removing the listener
            // keeps the empty cell from opening a detail page.
            holder.sticker2.setImageUrl(null, imageLoader);
            holder.sticker2.setOnClickListener(null);
        }
        if (stickers.size() > position * 4 + 2) {
            final PackageStickerModel stickerModel3 = stickers.get(position * 4 + 2);
            final String sticker3Url = stickerModel3.getUrl();
            final NetworkImageView sticker3 = holder.sticker3;
            AppUtils.loadNetworkImage(imageLoader, sticker3, sticker3Url);
            sticker3.setOnClickListener(
                    new TagDetailClickListener(this, stickerModel3.getId(), stickerModel3.getUrl()));
        } else {
            holder.sticker3.setImageUrl(null, imageLoader);
            holder.sticker3.setOnClickListener(null);
        }
        if (stickers.size() > position * 4 + 3) {
            final PackageStickerModel stickerModel4 = stickers.get(position * 4 + 3);
            final String sticker4Url = stickerModel4.getUrl();
            final NetworkImageView sticker4 = holder.sticker4;
            AppUtils.loadNetworkImage(imageLoader, sticker4, sticker4Url);
            sticker4.setOnClickListener(
                    new TagDetailClickListener(this, stickerModel4.getId(), stickerModel4.getUrl()));
        } else {
            holder.sticker4.setImageUrl(null, imageLoader);
            holder.sticker4.setOnClickListener(null);
        }

        return convertView;
    }

}
