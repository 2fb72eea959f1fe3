/*
 * Plain field holder for one checkable list row: title, subtitle, date and count texts, a
 * checkbox, a network avatar and the row container.
 */
package com.linecorp.linesticker.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 带复选框的列表 Holder
 */
class CheckableItemHolder {
    TextView subtitle;
    TextView date;

    TextView count;
    TextView title;
    CheckBox checkBox;
    NetworkImageView avatar;
    LinearLayout container;
}
