/*
 * Feeds the fragment's search-history keyword list into a list view, with one row per keyword
 * holding a title and a delete control. Counts and items are read from fragment.historyList on
 * every call, so that list must change before notifyDataSetChanged for the rows to match.
 */
package com.linecorp.linesticker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.linecorp.linesticker.R;

class SearchHistoryAdapter extends BaseAdapter {
	final SearchHistoryFragment fragment;

	SearchHistoryAdapter(final SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.historyList.size();
	}

	@Override
	public Object getItem(final int position) {
		return fragment.historyList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View myConvertView = convertView;
		if (myConvertView == null) {
			// Only a newly inflated row looks up its subviews, caching them in a holder set as the
			// view's tag; recycled rows reuse that holder.
			myConvertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_search_history, null);
			SearchHistoryViewHolder holder = new SearchHistoryViewHolder(fragment);
			holder.titleView = (TextView) myConvertView.findViewById(R.id.item_search_history_title_view);
			holder.deleteButton = myConvertView.findViewById(R.id.item_search_history_delete_btn);
			myConvertView.setTag(holder);
		}

		SearchHistoryViewHolder holder = (SearchHistoryViewHolder) myConvertView.getTag();
		final String keyword = fragment.historyList.get(position);

		holder.titleView.setText(keyword);
		// A new listener is attached on every bind because a recycled row may now show a different
		// keyword.
		holder.deleteButton.setOnClickListener(new SearchHistoryDeleteListener(this, keyword));

		return myConvertView;
	}
}
