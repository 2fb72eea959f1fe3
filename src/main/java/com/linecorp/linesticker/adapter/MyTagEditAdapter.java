/*
 * Shows the user's tags as checkable rows with a sticker image, text, date, good count and
 * comments count. On each bind the checkbox is tagged with its position and its state is restored
 * from the item's isCheck. A MyTagEditClickListener is set on the container; it updates checkCount
 * and calls OnTagCheckChangedListener. checkCount begins at 0 and is never recomputed from the
 * items, so callers seed it with setCheckCount.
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
import com.linecorp.linesticker.model.MyTagItemModel;
import com.linecorp.linesticker.model.MyTagsStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyTagEditAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * items, checkCount and listener are package-private so that MyTagEditClickListener can update
	 * them directly.
	 */
	List<MyTagItemModel> items;
	int checkCount=0;
	OnTagCheckChangedListener listener;
	private ImageLoader imageLoader;
	public MyTagEditAdapter(Context context, ImageLoader imageLoader, List<MyTagItemModel> items) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setCheckCount(int checkCount) {
		this.checkCount = checkCount;
	}
	
	public void setTagCheckListener(OnTagCheckChangedListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items == null ? new MyTagItemModel() : items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View rowView, ViewGroup parent) {
		CheckableItemHolder holder;
		if (rowView == null) {
			holder = new CheckableItemHolder();
			rowView = inflater.inflate(R.layout.item_my_tag_list_edit, null);
			holder.container = (LinearLayout)rowView.findViewById(R.id.my_tag_edit_root);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.my_tag_edit_chk);
			holder.avatar = (NetworkImageView) rowView.findViewById(R.id.my_tag_edit_sticker);
			holder.title = (TextView) rowView.findViewById(R.id.my_tag_edit_word);
			holder.subtitle = (TextView) rowView.findViewById(R.id.my_tag_edit_date);
			holder.date = (TextView) rowView.findViewById(R.id.my_tag_edit_praise_count);
			holder.count = (TextView) rowView.findViewById(R.id.my_tag_edit_buttle_count);
			rowView.setTag(holder);
		} else {
			holder = (CheckableItemHolder) rowView.getTag();
		}

		// Re-tagged on every bind because recycled rows move between positions; the click listener
		// reads this tag to find its item.
		holder.checkBox.setTag(pos);
		holder.container.setOnClickListener(new MyTagEditClickListener(this, holder.checkBox));
		holder.checkBox.setChecked(items.get(pos).isCheck());
		
		MyTagItemModel itemResult = items.get(pos);
		MyTagsTagModel tag = itemResult.getTag();
		MyTagsStickerModel sticker = itemResult.getSticker();
		String imageUrl = IntentKeys.EMPTY;
		String tagWord = IntentKeys.EMPTY;
		String date = IntentKeys.EMPTY;
		int praiseCount = 0;
		int battleCount = 0;

		// Without a tag the row shows empty text and zero counts; without a sticker the image URL
		// stays IntentKeys.EMPTY.
		if (tag != null) {
			tagWord = tag.getText();
			date = tag.getCreateTime();
			praiseCount = tag.getGoodNum();
			battleCount = tag.getCommentsNum();
		}

		if (sticker != null) {
			imageUrl = sticker.getKeyUrl();
		}

		AppUtils.loadNetworkImage(imageLoader, holder.avatar, imageUrl);
		holder.title.setText(tagWord);
		holder.subtitle.setText(date);
		// The holder's date field receives the good count and its count field receives the
		// comments count, matching the praise-count and buttle-count views they were bound to.
		holder.date.setText(String.valueOf(praiseCount));
		holder.count.setText(String.valueOf(battleCount));

		return rowView;
	}
}
