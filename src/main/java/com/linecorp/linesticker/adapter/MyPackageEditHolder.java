/*
 * Caches the views of one package edit row; rootLayout takes the row click, and checkBox carries
 * the row position as its tag.
 */
package com.linecorp.linesticker.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MyPackageEditHolder {
	CheckBox checkBox;
	NetworkImageView image;
	TextView wordText;
	TextView companyText;
	LinearLayout rootLayout;

}
