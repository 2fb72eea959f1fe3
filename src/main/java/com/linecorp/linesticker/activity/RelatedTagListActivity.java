/*
 * Lists stickers that share a tag in a four-column grid inside a pull-to-refresh container, and
 * opens TagDetailActivity for a tapped sticker. onCreate reads tagId and tagName from the intent,
 * then wires the grid, the adapter over tagStickers and the refresh listeners. It then disables
 * the pull gesture and starts a refresh in code. Each refresh or load-more sets loadMode and sends
 * one request for the tag. updateList, reached through accessUpdateList, then replaces or extends
 * tagStickers according to loadMode and stops the matching indicator.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.linecorp.linesticker.DialogActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.TagStickerListAdapter;
import com.linecorp.linesticker.jsonmodel.TagStickerListJsonModel;
import com.linecorp.linesticker.model.TagStickerListItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.HeaderGridView;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatedTagListActivity extends DialogActivity implements AdapterView.OnItemClickListener,
		OnRefreshListener, OnLoadMoreListener {

	private GridView gridView;
	private TagStickerListAdapter stickerAdapter;
	private TextView titleView;
	PullToRefreshView refreshView;
	private String tagId;
	private String tagName;
	/**
	 * Handed to the adapter in onCreate. updateList changes this same list in place and then
	 * notifies the adapter.
	 */
	private List<TagStickerListItemModel> tagStickers;
	boolean firstLoad;
	/**
	 * Sent as the nextPage query parameter, and this class never changes it from 0.
	 */
	int nextPage = 0;
	/**
	 * Static, so one value is shared by every instance of this activity. 0 means replace the list,
	 * 1 means append, and any other value makes updateList do nothing.
	 */
	private static int loadMode = 0;

	static void accessUpdateList(RelatedTagListActivity activity, List<TagStickerListItemModel> items) {
		activity.updateList(items);
	}

	/**
	 * In mode 0, with 12 items shown and 8 arriving, 8 remain, while mode 1 would leave 20. A null
	 * items list leaves the data untouched, but the adapter is still notified and the indicator
	 * still stopped, so it does not stay on when nothing comes back.
	 */
	private void updateList(List<TagStickerListItemModel> items) {
		switch (loadMode) {
		case 0:
			if (items != null) {
				tagStickers.clear();
				tagStickers.addAll(items);
			}
			stickerAdapter.notifyDataSetChanged();
			refreshView.finishRefresh();
			break;
		case 1:
			if (items != null) {
				tagStickers.addAll(items);
			}
			stickerAdapter.notifyDataSetChanged();
			refreshView.cancelLoadMore();
			break;

		// Any other mode leaves the data and both indicators as they are.
		default:
			break;
		}
	}

	private void setLoadModeRefresh() {
		loadMode = 0;
	}

	private void setLoadModeMore() {
		loadMode = 1;
	}

	private void requestTagStickers() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tagId", tagId);
		params.put("nextPage", nextPage);
		// Both values are appended as query parameters to the GET URL built by AppUtils.
		String url = AppUtils.appendQueryParams(ApiUrls.RELATED_TAG_URL, params);
		EncryptedGsonRequest<TagStickerListJsonModel> request = new EncryptedGsonRequest<TagStickerListJsonModel>(
				Method.GET, url, TagStickerListJsonModel.class,
				new RelatedTagListLoadListener(RelatedTagListActivity.this),
				new RelatedTagListErrorListener(RelatedTagListActivity.this));
		// The request is tagged with the activity's request tag, so a Volley cancelAll on that tag
		// also drops it.
		request.setTag((Object) getRequestTag());
		RequestManager.addToRequestQueue(request);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// A header refresh sets mode 1, so updateList appends the reply and calls cancelLoadMore.
		setLoadModeMore();
		requestTagStickers();
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// A footer load sets mode 0, so updateList replaces the list and calls finishRefresh.
		setLoadModeRefresh();
		requestTagStickers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_related_tag_list);

		Intent intent = getIntent();
		tagId = intent.getStringExtra("tagId");
		tagName = intent.getStringExtra("tagName");
		firstLoad = true;
		tagStickers = new ArrayList<TagStickerListItemModel>();

		refreshView = (PullToRefreshView) findViewById(R.id.view_tag_list_pop_ptrfv);
		// The color resource is read as a string and then parsed. parseColor throws
		// IllegalArgumentException if the string is not a color format it recognizes.
		refreshView.setHeaderBgColor(Color.parseColor(getResources().getString(R.color.white)));
		refreshView.setFooterBgColor(Color.parseColor(getResources().getString(R.color.white)));
		gridView = (GridView) findViewById(R.id.view_tag_list_pop_lst);
		titleView = (TextView) findViewById(R.id.view_tag_list_pop_title);

		// A zero-height black view is added below as a grid header with null data and marked not
		// selectable, so it takes no visible space.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
		View tempHeaderView = new View(this);
		tempHeaderView.setBackgroundColor(Color.BLACK);
		tempHeaderView.setLayoutParams(params);
		((HeaderGridView) gridView).setCustomNumColumns(4);
		((HeaderGridView) gridView).addHeaderView(tempHeaderView, null, false);

		stickerAdapter = new TagStickerListAdapter(
				this.getApplicationContext(), tagStickers, tagName, imageLoader);

		gridView.setAdapter(stickerAdapter);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterLoadListener(this);
		gridView.setOnItemClickListener(this);

		titleView.setText(getString(R.string.TAGDETAIL_SAME_TAG_STICKERS));

		// The pull gesture is turned off, yet a refresh is begun in code straight away, after the
		// listeners above are registered.
		refreshView.setPullRefreshEnable(false);
		refreshView.beginRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is looked up through the grid's own adapter rather than stickerAdapter, and the
		// click is ignored when that lookup returns null.
		TagStickerListItemModel tagItem = (TagStickerListItemModel) ((Adapter) parent
				.getAdapter()).getItem(position);
		if (tagItem != null) {
			Intent intent = new Intent();
			intent.putExtra(IntentKeys.TAG_ID, tagItem.getTagId());
			// The detail screen gets the tapped item's tag id and url, but this screen's tagName,
			// and FROM_RELATED_TAG set to true.
			intent.putExtra(IntentKeys.TAG_NAME, tagName);
			intent.putExtra(IntentKeys.TAG_URL, tagItem.getUrl());

			intent.putExtra(IntentKeys.FROM_RELATED_TAG, true);
			intent.setClass(RelatedTagListActivity.this, TagDetailActivity.class);
			startActivity(intent);
		}
	}

}
