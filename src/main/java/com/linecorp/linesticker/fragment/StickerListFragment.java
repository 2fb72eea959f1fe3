/*
 * Loads a page of stickers from the sticker-list API, shows them in a grid and keeps each
 * sticker's tag. loadData queues an encrypted GET carrying nextStickerId and shows a progress
 * dialog; StickerListSuccessListener then calls showStickers, which swaps in the list, resets
 * tagMap and the adapter, and switches between the data, empty and network-error views. Added tags
 * arrive through onActivityResult. Deletes go through confirmDeleteTag, deleteTag and
 * TagDeleteSuccessListener, and each path writes tagMap before refreshing the adapter. The root
 * view is built once and kept across view destruction.
 */
package com.linecorp.linesticker.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.AddTagActivity;
import com.linecorp.linesticker.form.DeleteTagForm;
import com.linecorp.linesticker.jsonmodel.StickerListJsonModel;
import com.linecorp.linesticker.model.StickerModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.GridTabbarListener;
import com.linecorp.linesticker.ui.InnerGridView;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.ui.notice.OnTabbarVisibleChangeListener;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StickerListFragment extends BaseFragment implements OnTabbarVisibleChangeListener, GridTabbarListener {

	/**
	 * Results with this request code are handled here; any other code goes to the superclass.
	 */
	private static final int REQ_CODE_ADD_TAG = 23;

	private Dialog progressDialog;

	/**
	 * Sent as the nextStickerId query parameter. It starts as "-1" and is replaced by the value
	 * from each non-empty response.
	 */
	private String nextStickerId = "-1";
	private InnerGridView gridView;
	private Button refreshButton;
	private View dataContainer;
	private View networkErrorView;
	private View noDataView;
	private Button retryButton;

	/**
	 * Set once a response with at least one sticker has been shown. loadIfNeeded loads only while
	 * it is false.
	 */
	private boolean loaded;

	/**
	 * Maps a sticker id to its tag. A null value and a missing key both mean untagged, because
	 * getTagInfo returns null for either.
	 */
	HashMap<String, TagInfo> tagMap = new HashMap<String, TagInfo>();

	private View rootView;

	List<StickerModel> stickers;

	StickerListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated only on the first call. Later calls return the same view, which
		// onDestroyView removed from its old parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_sticker_list, null);
			initViews();
		}

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == REQ_CODE_ADD_TAG && data != null) {
			String stickerId = data.getStringExtra("stickerid");
			String tagId = data.getStringExtra("tagid");
			String tagText = data.getStringExtra("tagtext");
			if (stickerId != null) {
				// Result code 0 records the returned tag and turns a null id or text into an empty
				// string. Any other code stores null, marking the sticker untagged.
				if (resultCode == 0) {
					TagInfo tagInfo = new TagInfo(this);
					tagInfo.tagId = (tagId == null ? "" : tagId);
					tagInfo.tagText = (tagText == null ? "" : tagText);
					tagMap.put(stickerId, tagInfo);
					// The adapter is null until the first non-empty list is shown, so the refresh
					// is skipped before then.
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				} else {
					tagMap.put(stickerId, null);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}

		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			// Detaching the kept rootView lets onCreateView return it to a new container, because
			// a view can have only one parent.
			parent.removeView(rootView);
		}
		hideProgress();
	}

	private void initViews() {
		gridView = (InnerGridView) rootView.findViewById(R.id.fragment_sticker_list_gridview);
		gridView.setOnTabbarVisibleChangeListener(this);

		refreshButton = (Button) rootView.findViewById(R.id.fragment_sticker_list_refresh_btn);
		refreshButton.setOnClickListener(new StickerListRefreshListener(this));

		dataContainer = rootView.findViewById(R.id.fragmet_sticker_list_data_container);
		noDataView = rootView.findViewById(R.id.fragment_sticker_list_no_data_view);
		networkErrorView = rootView.findViewById(R.id.fragment_sticker_list_network_error_view);
		retryButton = (Button) rootView.findViewById(R.id.operation_retry_btn);
		retryButton.setOnClickListener(new StickerListRetryListener(this));
	}

	final void loadData() {
		// No request is sent once the host activity is finishing.
		if (getActivity().isFinishing()) {
			return;
		}

		String url = ApiUrls.STICKER_LIST_URL + "?nextStickerId=" + nextStickerId;
		EncryptedGsonRequest<StickerListJsonModel> req = new EncryptedGsonRequest<>(Request.Method.GET, url, "",
				StickerListJsonModel.class, new StickerListSuccessListener(this),
				new StickerListErrorListener(this));
		req.setTag(generateRequestTag("loadData"));
		RequestManager.addToRequestQueue(req);

		// The dialog is shown after queuing, and both listeners of this request hide it again.
		showProgress();
	}

	final void showNetworkError() {
		dataContainer.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);
		networkErrorView.setVisibility(View.VISIBLE);
	}

	private void showNoData() {
		dataContainer.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		networkErrorView.setVisibility(View.GONE);
	}

	private void showData() {
		dataContainer.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		networkErrorView.setVisibility(View.GONE);
	}

	private MainTabFragment getMainContent() {
		return (MainTabFragment) getActivity().getSupportFragmentManager()
				.findFragmentById(R.id.layout_main_content_frame);
	}

	private void showProgress() {
		// The dialog is created lazily and shown only if not already showing, so overlapping
		// requests share one dialog.
		if (progressDialog == null) {
			progressDialog = DialogHelper.createProgressDialog(getActivity());
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	void showStickers(StickerListJsonModel response) {
		List<StickerModel> list = Arrays.asList(response.getStickers());
		// An empty response leaves the previous stickers, adapter, nextStickerId and loaded flag
		// untouched, and only the empty view is shown. Any exception here is caught by
		// StickerListSuccessListener and shown as a network error.
		if (list.size() == 0) {
			showNoData();
		} else {
			stickers = list;
			// Tags recorded for the old list are cleared and a new adapter is made, so no row
			// shows a tag left over from the previous page.
			tagMap.clear();
			adapter = new StickerListAdapter(this);
			gridView.setAdapter(adapter);
			nextStickerId = response.getNextStickerId();
			loaded = true;
			showData();
		}
	}

	void addTag(StickerModel sticker) {
		AddTagActivity.start(this, sticker.getId(), sticker.getUrl(), tag, "Add Tag");
		//GA
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// Only reached when the network check passes. The logger is set to report errors only
			// before the event is sent.
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(getActivity());
			analytics.getLogger().setLogLevel(Logger.LogLevel.ERROR);
			EasyTracker.getInstance(getActivity())
					.send(MapBuilder.createEvent("Add Tag", "Screen", "Add Tag", null).build());
		}
	}

	void confirmDeleteTag(String stickerId, String tagId) {
		String message = getString(R.string.TAG_DELETE_ALERT_MSG);
		String okLabel = getString(R.string.COMMON_OK);
		// OK dismisses the dialog and calls deleteTag with these ids; Cancel only dismisses it.
		View.OnClickListener okListener = new TagDeleteConfirmListener(this, stickerId, tagId);
		String cancelLabel = getString(R.string.COMMON_CANCEL);
		View.OnClickListener cancelListener = new TagDeleteCancelListener(this);
		DialogHelper.showAlertDialog(getActivity(), message, okLabel, okListener, cancelLabel, cancelListener, true,
				true);
	}

	TagInfo getTagInfo(String id) {
		return tagMap.get(id);
	}

	void deleteTag(String stickerId, String tagId) {
		Gson mGson = new GsonBuilder().create();
		// The body is a DeleteTagForm holding just this one tag id, serialized to JSON and sent by
		// POST. tagMap changes only when the success listener runs.
		DeleteTagForm form = createDeleteForm(tagId);
		String json = mGson.toJson(form);
		String url = ApiUrls.DELETE_TAG_URL;
		EncryptedGsonRequest<Object> req = new EncryptedGsonRequest<>(Request.Method.POST, url, json, Object.class,
				new TagDeleteSuccessListener(this, stickerId), new TagDeleteErrorListener(this));
		req.setTag(generateRequestTag("deleteTag"));
		RequestManager.addToRequestQueue(req);

		showProgress();
	}

	private DeleteTagForm createDeleteForm(String tagId) {
		DeleteTagForm form = new DeleteTagForm();
		DeleteTagForm.Request request = form.getRequest();
		request.setTagIds(new String[] { tagId, });
		return form;
	}

	public void loadIfNeeded() {
		// Once a non-empty list has loaded, later calls do nothing; the refresh and retry buttons
		// call loadData directly instead.
		if (loaded == false) {
			loadData();
		}
	}

	@Override
	public void showTabbar() {
		MainTabFragment f = getMainContent();
		// Both tab-bar callbacks animate the title view of the MainTabFragment found in the main
		// content frame, passing null for the remaining arguments.
		RefreshAnimationHelper.startRefreshAnimation(context, f.getTabTitleView(), null, null, null);
	}

	@Override
	public void hideTabbar() {
		MainTabFragment f = getMainContent();
		RefreshAnimationHelper.startHideAnimation(context, f.getTabTitleView(), null, null, null);
	}
}
