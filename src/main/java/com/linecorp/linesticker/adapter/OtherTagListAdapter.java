/*
 * Adapter for the tag list on another user's page, one row per TagsItemModel showing the author's
 * avatar and name, the tag text and its like count. getView reuses a recycled row's
 * OtherTagViewHolder when given one, binds the row, and attaches a new TagPraiseClickListener
 * carrying this row's model and count view. That listener forwards like taps to the
 * PraiseClickCallback set through setOnPraiseListener, and reads context and praiseListener from
 * this adapter directly.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.TagsItemModel;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;

/**
 * 他人页面的标签列表
 */
public class OtherTagListAdapter extends BaseAdapter {

    /**
     * Inflater
     */
    private LayoutInflater inflater;
    /**
     * 标签列表
     */
    private List<TagsItemModel> tags;

    /**
     * Package-private so TagPraiseClickListener can read it.
     */
    Context context;
    /**
     * Volley的ImageLoader
     */
    private ImageLoader imageLoader;
    /**
     * 赞图标点击事件回调
     */
    PraiseClickCallback praiseListener;

    public OtherTagListAdapter(Context context, List<TagsItemModel> items, ImageLoader imageLoader) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        tags = items;
        this.imageLoader = imageLoader;
    }

    /**
     * 赞图标点击事件回调
     *
     * @param callback 回调
     */
    public void setOnPraiseListener(PraiseClickCallback callback) {

        // While this is null, TagPraiseClickListener ignores taps on the like icon.
        this.praiseListener = callback;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so getView, which indexes the list directly, is not asked
        // for rows.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int i) {

        return tags == null ? new TagsItemModel() : tags.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        OtherTagViewHolder holder = null;
        if (view == null) {
            holder = new OtherTagViewHolder();
            view = inflater.inflate(R.layout.item_other_tag_list, null);
            final NetworkImageView avatar = (NetworkImageView) view
                    .findViewById(R.id.item_other_tag_list_avatar);
            final TextView info
                    = (TextView) view.findViewById(R.id.item_other_tag_list_info);
            final TextView userName
                    = (TextView) view.findViewById(R.id.item_other_tag_list_user);
            final ImageView praiseIcon = (ImageView) view
                    .findViewById(R.id.item_other_tag_list_praise);
            final TextView praiseCount
                    = (TextView) view.findViewById(R.id.item_other_tag_list_praise_count);

            holder.avatar = avatar;
            holder.info = info;
            holder.userName = userName;
            holder.praiseIcon = praiseIcon;
            holder.praiseCount = praiseCount;

            view.setTag(holder);

        } else {
            holder = (OtherTagViewHolder) view.getTag();
        }

        final TagsItemModel model = tags.get(i);
        final String icon = model.getUser().getUrl();
        final String name = model.getUser().getName();
        final String infoText = model.getTag().getText();
        final boolean isTabSelected = model.isClickGood();
        // Like state comes from isClickGood and the count from the tag's getGoodNum.
        final int praiseCountInt = model.getTag().getGoodNum();

        AppUtils.loadProfileImage(imageLoader, holder.avatar, icon);

        holder.info.setText(infoText);
        holder.userName.setText(name);
        holder.praiseCount.setText(String.valueOf(praiseCountInt));

        AppUtils.setTabSelected(context, isTabSelected, holder.praiseIcon, holder.praiseCount);

        // A new listener per bind replaces the one the recycled icon held for its previous row.
        holder.praiseIcon.setOnClickListener(new TagPraiseClickListener(this, model, holder.praiseCount));
        // equals is called on the model's suid, so that value must be non-null; rows posted by the
        // current user get the highlight background and all others are reset to transparent,
        // because a recycled view keeps its last background.
        if (model.getUser().getSuid().equals(AppUtils.getSuid())) {
            view.setBackgroundResource(R.drawable.list_item_user_selector);
        } else {
            view.setBackgroundResource(android.R.color.transparent);
        }
        // Keeps the count's selected state matching isClickGood; TagPraiseClickListener flips it
        // on each tap it handles.
        holder.praiseCount.setSelected(isTabSelected);

        return view;
    }
}
