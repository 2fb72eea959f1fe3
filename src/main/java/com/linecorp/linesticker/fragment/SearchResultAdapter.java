/*
 * Binds the fragment's sticker search results to grid cells. Each cell has a header view and a
 * sticker image fetched through the fragment's image loader.
 */
package com.linecorp.linesticker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.util.AppUtils;

class SearchResultAdapter extends BaseAdapter {
	final SearchResultFragment fragment;

	SearchResultAdapter(final SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_search_result, null);
			// Subviews are looked up only when a cell is first inflated, and are kept in a holder
			// tag for recycled cells.
			SearchResultViewHolder holder = new SearchResultViewHolder(fragment);
			holder.header = convertView.findViewById(R.id.item_search_result_header);
			holder.stickerImage = (NetworkImageView) convertView.findViewById(R.id.item_search_result_sticker_image);
			convertView.setTag(holder);
		}

		SearchResultViewHolder holder = (SearchResultViewHolder) convertView.getTag();
		StickerModel sticker = fragment.stickers.get(position);

		// Only positions 0 to 3 show the header. Visibility is set both ways because a recycled
		// cell keeps whatever it had before.
		holder.header.setVisibility(position < 4 ? View.VISIBLE : View.GONE);
		// The image URL comes from the sticker's getKeyUrl, not getUrl.
		AppUtils.loadNetworkImage(fragment.imageLoader, holder.stickerImage, sticker.getKeyUrl());

		return convertView;
	}
}
