/*
 * Adapter for the stickers listed under a tag, one image cell per TagStickerListItemModel loaded
 * from its key URL through the shared Volley ImageLoader. getView inflates a cell only when no
 * recycled view is given, fixes its aspect ratio when the root is a SquareLayout, and keeps the
 * image view in a TagStickerViewHolder stored as the view's tag.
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
import com.linecorp.linesticker.model.TagStickerListItemModel;
import com.linecorp.linesticker.model.TagsItemModel;
import com.linecorp.linesticker.ui.SquareLayout;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;

/**
 * 标签的贴图列表
 */
public class TagStickerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TagStickerListItemModel> stickers;
    private ImageLoader imageLoader;
    private Context context;
    private String tagName;

    public TagStickerListAdapter(Context mContext, List<TagStickerListItemModel> stickerItems, String tagName,
                                 ImageLoader imageLoader) {

        context = mContext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        stickers = stickerItems;
        this.imageLoader = imageLoader;
        this.tagName = tagName;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so getView, which indexes the list directly, is not asked
        // for cells.
        return stickers == null ? 0 : stickers.size();
    }

    @Override
    public Object getItem(int i) {

        return stickers == null ? new TagsItemModel() : stickers.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        TagStickerViewHolder holder = null;
        if (view == null) {
            holder = new TagStickerViewHolder();
            view = inflater.inflate(R.layout.item_tag_sticker_list, null);
            // The ratio is set only at inflation; a recycled view keeps the one it already has.
            if (view instanceof SquareLayout) {
                final SquareLayout square = (SquareLayout) view;
                square.setAspectRatio(81.0F, 75.0F);
            }
            final NetworkImageView sticker
                    = (NetworkImageView) view.findViewById(R.id.item_tag_sticker_list_avatar);

            holder.sticker = sticker;

            view.setTag(holder);
        } else {
            holder = (TagStickerViewHolder) view.getTag();
        }
        // Loaded on every bind, so a recycled cell's image is replaced by its current sticker's
        // key URL.
        final String url = stickers.get(i).getKeyUrl();
        AppUtils.loadNetworkImage(imageLoader, holder.sticker, url);

        return view;
    }
}
