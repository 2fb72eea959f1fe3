/*
 * Fills a list of tag-reply rows, each with the poster's avatar, name and reply time, plus one
 * line made by joining the reply's values. In that line each value adds its user's nickname, or
 * its text when it has no user, followed by IntentKeys.SEPARATOR. getView records each nickname's
 * offset in a ColorModel and then colours it with a span. Tapping the avatar calls openMyPage,
 * which starts MyPageActivity for that poster. Rows are recycled through a StickerListViewHolder
 * kept in each row's tag.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.model.ColorModel;
import com.linecorp.linesticker.model.ItemReplyValueModel;
import com.linecorp.linesticker.model.ItemReplyValueUrserModel;
import com.linecorp.linesticker.model.TagReplyModel;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

public class BubblePopAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TagReplyModel> tagReplies;
	private ImageLoader imageLoader;

	public BubblePopAdapter(Context context, List<TagReplyModel> tagReplies,
			ImageLoader imageLoader) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.tagReplies = tagReplies;
		this.imageLoader = imageLoader;
	}

	/**
	 * Starts MyPageActivity with an explicit intent from the adapter's context, passing the user's
	 * suid, name and image URL under the IntentKeys extras.
	 */
	final void openMyPage(String id, String name, String image) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.EXTRA_SUID, id);
		intent.putExtra(IntentKeys.EXTRA_NAME, name);
		intent.putExtra(IntentKeys.EXTRA_URL, image);
		intent.setClass(context, MyPageActivity.class);
		context.startActivity(intent);
	}

	@Override
	public int getCount() {
		return tagReplies == null ? 0 : tagReplies.size();
	}

	@Override
	public Object getItem(int pos) {
		// With no list this returns a fresh empty model instead of failing; getCount is 0 then, so
		// no rows are requested.
		return tagReplies == null ? new TagReplyModel() : tagReplies.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View rowView, ViewGroup parent) {
		StickerListViewHolder holder;
		// Only a newly inflated row looks up its child views; a recycled row reuses the holder
		// stored in its tag, so the setTag below is required.
		if (rowView == null) {
			holder = new StickerListViewHolder();
			rowView = inflater.inflate(R.layout.item_bubble_pop, null);
			holder.root = rowView.findViewById(R.id.item_bubble_pop_root);
			holder.image = (NetworkImageView) rowView
					.findViewById(R.id.item_bubble_pop_avatar);
			holder.title = (TextView) rowView
					.findViewById(R.id.item_bubble_pop_name);
			holder.date = (TextView) rowView
					.findViewById(R.id.item_bubble_pop_date);
			holder.subtitle = (TextView) rowView
					.findViewById(R.id.item_bubble_pop_bubble);
			rowView.setTag(holder);
		} else {
			holder = (StickerListViewHolder) rowView.getTag();
		}
		TagReplyModel async = tagReplies.get(pos);
		final String url = async.getUser().getUrl();
		final String name = async.getUser().getName();
		String sayTime = async.getReply().getCreatedTime();
		final String suid = async.getUser().getSuid();

		ItemReplyValueModel[] replys = async.getReply().getValue();
		String result = IntentKeys.EMPTY;
		List<ColorModel> showModel = new ArrayList<ColorModel>();
		// A value adds its nickname when it has a user, or else its text when that is non-null; a
		// null value, or one with neither, adds nothing.
		if (replys != null && replys.length > 0) {
			for (int i = 0; i < replys.length; i++) {
				String text = null;
				String stri = "";
				String imag = "";
				String stck = "";
				ItemReplyValueUrserModel user = null;
				ItemReplyValueModel info = replys[i];

				if (info != null) {
					user = info.getUser();
					text = info.getText();
					stck = info.getStiker();
					stri = info.getSticon();
					imag = info.getImag();
				}

				int len = 0;
				String colorStr = "";
				if (user != null) {

					len = user.getNickname().length();
					String suidI = user.getSuid();
					String nickNameI = user.getNickname();
					String urlI = user.getUrl();
					ColorModel model = new ColorModel();
					// The start index is result's length before this nickname is appended, so the
					// span lands exactly on it: if result already holds 10 characters and the
					// nickname is Kim, the span covers 10 to 13.
					model.setStartIndex(result.length());
					model.setLength(len);
					model.setSuid(suidI);
					model.setNickName(nickNameI);
					model.setUrl(urlI);
					showModel.add(model);
					colorStr += user.getNickname();
					colorStr += IntentKeys.SEPARATOR;
				} else {
					if (text != null) {
						colorStr += text;
						colorStr += IntentKeys.SEPARATOR;
					}
				}
				result += colorStr;
			}
		}

		// With no nickname there is nothing to colour, so the plain string is set directly.
		if (showModel != null && showModel.size() > 0) {
			SpannableStringBuilder colorBuild = new SpannableStringBuilder(
					result);
			for (ColorModel item : showModel) {
				int startinex = item.getStartIndex();
				int size = item.getLength();
				item.getSuid();
				item.getNickName();
				item.getUrl();
				// Colours each recorded nickname with one fixed opaque colour; EXCLUSIVE_INCLUSIVE
				// means text inserted right after a nickname would take the colour, and text
				// inserted before it would not.
				colorBuild.setSpan(new ForegroundColorSpan(0xff3399CC),
						startinex, size + startinex,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.subtitle.setText(colorBuild);
		} else {
			holder.subtitle.setText(result);
		}

		holder.date.setText(sayTime);
		holder.title.setText(name);
		AppUtils.loadProfileImage(imageLoader, holder.image, url);
		// A new listener is set on every bind so that a recycled avatar opens the page of the row
		// now shown, using the captured suid, name and url.
		holder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openMyPage(suid, name, url);

			}
		});
		return rowView;
	}
}
