/*
 * Binds a list of MyTagItemModel rows, each showing a sticker image, the tag's text, its creation
 * date, its good count and its comments count. getView reuses views through MyPageMyTagHolder.
 * When the tag or sticker is missing, it falls back to empty text, zero counts and an
 * IntentKeys.EMPTY image URL. It then stretches an overlay to the row's full height and passes
 * true to AppUtils.setVisibilityAll only for items outside the current country. The measure specs
 * used for that sizing are built once in the constructor.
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
import com.linecorp.linesticker.model.MyTagItemModel;
import com.linecorp.linesticker.model.MyTagsStickerModel;
import com.linecorp.linesticker.model.MyTagsTagModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.List;

public class MyPageMyTagAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<MyTagItemModel> items;
	private ImageLoader imageLoader;
	private int widthSpec;
	private int heightSpec;

	public MyPageMyTagAdapter(Context context, ImageLoader imageLoader, List<MyTagItemModel> items) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Width may grow up to the screen's pixel width and height is unconstrained, so measuring
		// gives the row's natural height at full width.
		widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
		heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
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
		MyPageMyTagHolder holder;

		if (rowView == null) {
			holder = new MyPageMyTagHolder();

			// Inflating against the parent without attaching it keeps the layout params of the
			// row's root as declared in the XML.
			rowView = inflater.inflate(R.layout.item_my_page_my_tag, parent, false);

			holder.stickerImage = (NetworkImageView) rowView.findViewById(R.id.item_my_page_my_tag_sticker);
			holder.wordView = (TextView) rowView.findViewById(R.id.item_my_page_my_tag_word);
			holder.dateView = (TextView) rowView.findViewById(R.id.item_my_page_my_tag_date);

			holder.praiseCountView = (TextView) rowView.findViewById(R.id.item_my_page_my_tag_praise_count);
			holder.battleCountView = (TextView) rowView.findViewById(R.id.item_my_page_my_tag_buttle_count);

			holder.overlay = (LinearLayout) rowView.findViewById(R.id.item_my_page_my_tag_overlay);
			rowView.setTag(holder);
		} else {
			holder = (MyPageMyTagHolder) rowView.getTag();
		}

		MyTagItemModel itemResult = items.get(pos);
		MyTagsTagModel tag = itemResult.getTag();
		MyTagsStickerModel sticker = itemResult.getSticker();
		String imageUrl = IntentKeys.EMPTY;
		String tagWord = IntentKeys.EMPTY;
		String date = IntentKeys.EMPTY;
		int praiseCount = 0;
		int battleCount = 0;

		if (tag != null) {
			tagWord = tag.getText();
			date = tag.getCreateTime();
			praiseCount = tag.getGoodNum();
			battleCount = tag.getCommentsNum();
		}

		if (sticker != null) {
			imageUrl = sticker.getKeyUrl();
		}

		AppUtils.loadNetworkImage(imageLoader, holder.stickerImage, imageUrl);

		holder.wordView.setText(tagWord);
		holder.dateView.setText(date);
		holder.praiseCountView.setText(String.valueOf(praiseCount));
		holder.battleCountView.setText(String.valueOf(battleCount));

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.overlay.getLayoutParams();
		// The overlay goes back to wrap content before measuring, so a fixed height left over from
		// a recycled row cannot make the measured row taller. The measured height then becomes the
		// overlay's height, so the overlay covers the whole row.
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		rowView.measure(widthSpec, heightSpec);
		layoutParams.height = rowView.getMeasuredHeight();

		boolean isOtherCountry = !itemResult.isCurrentCountry();
		AppUtils.setVisibilityAll(isOtherCountry, new View[]{holder.overlay});

		return rowView;
	}
}
