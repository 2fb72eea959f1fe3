/*
 * Feeds the popup's shared notice list into its ListView. Every call reads popup.notices directly,
 * so NoticePopup must change that list and then call notifyDataSetChanged for the rows to match.
 * Rows are recycled through a ViewHolder stored as the view tag, and each bind rewrites the
 * avatar, text, date, icon, click target and background.
 */
package com.linecorp.linesticker.ui.notice;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.NoticeModel;
import com.linecorp.linesticker.util.AppUtils;

class NoticeAdapter extends BaseAdapter {

    final NoticePopup popup;

    NoticeAdapter(NoticePopup popup) {
        this.popup = popup;
    }

    @Override
    public int getCount() {
        return popup.notices.size();
    }

    @Override
    public Object getItem(int position) {
        return popup.notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and get a holder; recycled rows reuse the holder in their
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(popup.context).inflate(R.layout.item_notice, null);
            ViewHolder holder = new ViewHolder(popup);
            holder.avatarImage = (NetworkImageView) convertView.findViewById(R.id.item_notice_avatar_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_notice_title_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_notice_date_view);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.item_notice_type_view);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        NoticeModel notice = popup.notices.get(position);

        holder.avatarImage.setRoundCornerImage(true);
        AppUtils.loadProfileImage(popup.imageLoader, holder.avatarImage, notice.getUser1().getKeyUrl());
        // A fresh listener on each bind ties the avatar to this row's notice, so a recycled row
        // never opens the previous user.
        holder.avatarImage.setOnClickListener(new NoticeUserClickListener(this, notice));

        String message = popup.buildMessage(notice);
        holder.titleView.setText(Html.fromHtml(message));

        holder.dateView.setText(notice.getCreatedTime());
        popup.setTypeIcon(holder.typeIcon, notice.getTypeCode());
        // Both branches set a background, so a recycled row never keeps the previous notice's read
        // state.
        if (notice.isReaded()) {
            convertView.setBackgroundResource(R.drawable.notice_item_readed_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.notice_item_un_readed_selector);
        }

        return convertView;
    }
}
