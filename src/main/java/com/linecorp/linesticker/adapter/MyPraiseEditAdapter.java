/*
 * Shows praised items as checkable rows for editing. On each bind the row's checkbox is tagged
 * with its position and its checked state is restored from the item's isCheck. A
 * MyPraiseEditClickListener is installed on the row; it flips the box, writes the new state back
 * to the item and updates checkCount. checkCount starts at 0 and changes only through those
 * clicks, so a caller that starts with checked items needs to seed it with setCheckCount.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.MyGoodItemModel;
import com.linecorp.linesticker.model.MyGoodStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.model.SampleModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyPraiseEditAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private, like checkCount and listener, so that MyPraiseEditClickListener can read
	 * and update them.
	 */
	List<MyGoodItemModel> items;
	private ImageLoader imageLoader;
	int checkCount=0;
	OnPraiseCheckChangedListener listener;
	
	public MyPraiseEditAdapter(Context context, ImageLoader imageLoader, List<MyGoodItemModel> items) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setCheckCount(int checkCount) {
		this.checkCount = checkCount;
	}
	
	public void setPraiseCheckListener(OnPraiseCheckChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items == null ? new SampleModel() : items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View rowView, ViewGroup parent) {
		MyPraiseEditHolder holder;
		if (rowView == null) {
			holder = new MyPraiseEditHolder();
			rowView = inflater.inflate(R.layout.item_my_praise_list_edit, null);
			holder.overlay = (LinearLayout) rowView.findViewById(R.id.my_praise_edit_root);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.my_praise_edit_chk);
			holder.wordView = (TextView) rowView.findViewById(R.id.my_praise_edit_word);
			holder.stickerImage =  (NetworkImageView) rowView.findViewById(R.id.my_praise_edit_sticker);
			rowView.setTag(holder);
		} else {
			holder = (MyPraiseEditHolder) rowView.getTag();
		}

		// Set on every bind, because a recycled checkbox would otherwise still carry the position
		// of the row it showed before.
		holder.checkBox.setTag(pos);
		holder.overlay.setOnClickListener(new MyPraiseEditClickListener(this, holder.checkBox));
		// Calling setChecked here does not go through the click listener, so restoring the state
		// leaves checkCount unchanged.
		holder.checkBox.setChecked(items.get(pos).isCheck());
		
		
		MyGoodItemModel itemResult = items.get(pos);
		MyTagsTagModel tag = itemResult.getTag();
		MyGoodStickerModel sticker = itemResult.getSticker();
		String imageUrl = IntentKeys.EMPTY;
		String tagWord = IntentKeys.EMPTY;

		if (tag != null) {
			tag.getId();
			tagWord = tag.getText();
		}

		if (sticker != null) {
			imageUrl = sticker.getKeyUrl();
		}

		AppUtils.loadNetworkImage(imageLoader, holder.stickerImage, imageUrl);
		holder.wordView.setText(tagWord);
		return rowView;
	}
}
