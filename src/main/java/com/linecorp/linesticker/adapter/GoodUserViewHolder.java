/*
 * Holds the views of one row in the liked-by user list; GoodUsersAdapter fills it when it inflates
 * a row and reads it back from the row's tag when the row is recycled.
 */
package com.linecorp.linesticker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GoodUserViewHolder {
    /**
     * 赞的用户列表的头像
     */
    NetworkImageView avatar;
    /**
     * 赞的用户列表的自己的标签
     */
    ImageView ownIcon;
    /**
     * 赞的用户列表的已经赞过的标签
     */
    ImageView likeIcon;
    /**
     * 赞的用户列表的用户昵称
     */
    TextView name;
    /**
     * 赞的用户列表的时间
     */
    TextView date;
}
