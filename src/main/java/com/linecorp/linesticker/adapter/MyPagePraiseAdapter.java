/*
 * Binds a list of MyGoodItemModel rows to a sticker image and the tag's text, reusing views
 * through MyPagePraiseHolder. As in MyPageMyTagAdapter, it stretches an overlay to the row's
 * measured height. It passes true to AppUtils.setVisibilityAll only for items that are not in the
 * current country.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.MyGoodItemModel;
import com.linecorp.linesticker.model.MyGoodStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyPagePraiseAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyGoodItemModel> items;
	private ImageLoader imageLoader;
	private int widthSpec;
	private int heightSpec;
	public MyPagePraiseAdapter(Context context, ImageLoader imageLoader, List<MyGoodItemModel> items) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Built once: width at most the screen's pixel width and height unconstrained, which gives
		// each row's natural height when it is measured.
		widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
		heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items == null ? new MyGoodItemModel() : items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View rowView, ViewGroup parent) {
		MyPagePraiseHolder holder;

		if (rowView == null) {
			holder = new MyPagePraiseHolder();

			rowView = inflater.inflate(R.layout.item_my_page_praise, null);

			holder.stickerImage = (NetworkImageView) rowView.findViewById(R.id.item_my_page_praise_sticker);
			holder.wordView = (TextView) rowView.findViewById(R.id.item_my_page_praise_word);

			holder.overlay = (LinearLayout) rowView.findViewById(R.id.item_my_page_my_praise_overlay);
			rowView.setTag(holder);

		} else {
			holder = (MyPagePraiseHolder) rowView.getTag();
		}

		MyGoodItemModel itemResult = items.get(pos);
		MyTagsTagModel tag = itemResult.getTag();
		MyGoodStickerModel sticker = itemResult.getSticker();
		String imageUrl = IntentKeys.EMPTY;
		String tagWord = IntentKeys.EMPTY;

		// A missing tag or sticker leaves the text or the image URL at IntentKeys.EMPTY instead of
		// failing.
		if (tag != null) {
			tag.getId();
			tagWord = tag.getText();
		}

		if(sticker != null) {
			imageUrl = sticker.getKeyUrl();
		}

		AppUtils.loadNetworkImage(imageLoader, holder.stickerImage, imageUrl);
		holder.wordView.setText(tagWord);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.overlay.getLayoutParams();
		// Reset to wrap content first, so a height carried over from a recycled row does not
		// enlarge the measurement. The row's measured height then becomes the overlay height, so
		// the overlay covers the full row.
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		rowView.measure(widthSpec, heightSpec);
		layoutParams.height = rowView.getMeasuredHeight();


		// isCurrentCountry false means the item belongs to another country, and that is the case
		// passed as true to setVisibilityAll.
		boolean isOtherCountry = !itemResult.isCurrentCountry();
		AppUtils.setVisibilityAll(isOtherCountry, new View[]{holder.overlay});

		return rowView;
	}
}
