/*
 * Adapter for the list of users who liked a tag, one row per GoodUsersItemModel. getView inflates
 * a row only when no recycled view is offered, caches its views in a GoodUserViewHolder stored as
 * the view's tag, then binds avatar, name and date and switches the row between its owner and
 * non-owner look. The avatar is loaded through the Volley ImageLoader passed to the constructor.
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
import com.linecorp.linesticker.model.GoodUsersItemModel;
import com.linecorp.linesticker.util.AppUtils;

import java.util.List;

/**
 * 赞的用户列表
 */
public class GoodUsersAdapter extends BaseAdapter {

    /**
     * Inflater
     */
    private LayoutInflater inflater;
    /**
     * 赞的用户列表
     */
    private List<GoodUsersItemModel> users;
    private Context context;

    /**
     * Volley的ImageLoader
     */
    private ImageLoader imageLoader;

    public GoodUsersAdapter(Context context, List<GoodUsersItemModel> items, ImageLoader imageLoader) {

        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.users = items;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view never asks getView for a row in that case.
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int i) {

        // With a null list a new empty model is returned instead of failing; getItemId simply
        // echoes the position.
        return users == null ? new GoodUsersItemModel() : users.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        GoodUserViewHolder holder = null;
        if (view == null) {
            holder = new GoodUserViewHolder();
            // Inflated without a parent; the holder is built only on this path, so recycled rows
            // skip the findViewById calls.
            view = inflater.inflate(R.layout.item_good_user_pop, null);

            final NetworkImageView avatar = (NetworkImageView) view
                    .findViewById(R.id.item_good_user_pop_avatar);
            final ImageView ownIcon = (ImageView) view
                    .findViewById(R.id.item_good_user_praise_own);
            final ImageView likeIcon = (ImageView) view
                    .findViewById(R.id.item_good_user_praise_like);
            final TextView name = (TextView) view
                    .findViewById(R.id.item_good_user_pop_name);
            final TextView date
                    = (TextView) view.findViewById(R.id.item_good_user_pop_date);

            holder.avatar = avatar;
            holder.ownIcon = ownIcon;
            holder.likeIcon = likeIcon;
            holder.name = name;
            holder.date = date;

            view.setTag(holder);
        } else {
            holder = (GoodUserViewHolder) view.getTag();
        }

        // Reads the list directly, relying on getCount having returned 0 when the list is null.
        final GoodUsersItemModel model = users.get(i);

        final String name = model.getUser().getName();
        final String avatar = model.getUser().getUrl();
        final String date = model.getCreateTime();
        final boolean isOwnTag = model.isOwner();
        AppUtils.loadProfileImage(imageLoader, holder.avatar, avatar);
        holder.date.setText(date);
        holder.name.setText(name);
        // ownIcon and date follow isOwnTag while likeIcon gets the opposite value, so the two
        // icons never receive the same setting.
        AppUtils.setVisibilityAll(isOwnTag, new View[]{holder.ownIcon});
        AppUtils.setVisibilityAll(!isOwnTag, new View[]{holder.likeIcon});
        AppUtils.setVisibilityAll(isOwnTag, new View[]{holder.date});

        // Both branches set a background because a recycled view keeps the one from the row it
        // showed before.
        if (isOwnTag) {
            view.setBackgroundResource(R.drawable.list_item_user_selector);
        } else {
            view.setBackgroundResource(android.R.color.transparent);
        }


        return view;
    }
}
