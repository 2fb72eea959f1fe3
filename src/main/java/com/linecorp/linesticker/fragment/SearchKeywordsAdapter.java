/*
 * Shows the fragment's keyword list as rows of text, each passed through the fragment's
 * highlightQuery and rendered as HTML.
 */
package com.linecorp.linesticker.fragment;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linecorp.linesticker.R;

class SearchKeywordsAdapter extends BaseAdapter {
	final SearchKeywordsFragment fragment;

	SearchKeywordsAdapter(final SearchKeywordsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_search_keywords, null);
			TextView titleView = (TextView) convertView.findViewById(R.id.item_search_keywords_title_view);
			// The row's tag is the title TextView itself rather than a holder object, because it
			// is the only subview bound later.
			convertView.setTag(titleView);
		}

		TextView titleView = (TextView) convertView.getTag();
		String keyword = fragment.keywords.get(position);

		// highlightQuery's result is parsed as HTML, so the markup it returns appears as styling,
		// not as literal tags.
		titleView.setText(Html.fromHtml(fragment.highlightQuery(keyword)));

		return convertView;
	}
}
