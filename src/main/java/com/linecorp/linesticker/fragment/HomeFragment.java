/*
 * Drives a home screen list of sticker items, each holding tags, loaded by encrypted GET requests
 * for one of three list types chosen in a collapsible tab header that is mirrored on a separate
 * error header. Refresh and load-more callbacks from the pull-to-refresh container set loadMode
 * and the paging fields and then call requestTagList. showStickerList or showLoadError then read
 * loadMode to replace or append items and to choose which views are visible. Like toggles update
 * the row at once and post an add or delete request. Detail-screen results are written back
 * through the item and views saved by bindTag. For list types 0 and 1, a reload schedules a
 * delayed handler message for new-tag polling, which stopNewTagPolling and onDestroy cancel.
 */
package com.linecorp.linesticker.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseFragment;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.HomeTagListAdapter;
import com.linecorp.linesticker.adapter.OnLikeToggleListener;
import com.linecorp.linesticker.adapter.OnPopupActionListener;
import com.linecorp.linesticker.adapter.OnTagBindListener;
import com.linecorp.linesticker.form.GoodAddDeleteForm;
import com.linecorp.linesticker.form.GoodAddDeleteRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.HasNewTagJsonModel;
import com.linecorp.linesticker.model.TagListResultData;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.model.TagListTagModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.InnerListView;
import com.linecorp.linesticker.ui.ListTabbarListener;
import com.linecorp.linesticker.ui.OffsetChangeListener;
import com.linecorp.linesticker.ui.OffsetLoadMoreListener;
import com.linecorp.linesticker.ui.OffsetRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshViewOffset;
import com.linecorp.linesticker.ui.RefreshAnimationHelper;
import com.linecorp.linesticker.ui.RefreshCallback;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance receives the click, popup, tag-bind, like, tabbar, offset, load-more, refresh and
 * refresh-callback events, and the handlers below coordinate through the shared fields that follow
 * (listType, loadMode, paging and the clicked item).
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnPopupActionListener,
		OnTagBindListener, OnLikeToggleListener, ListTabbarListener, OffsetChangeListener,
		OffsetLoadMoreListener, OffsetRefreshListener, RefreshCallback {
	
	/**
	 * Log tag used by the polling start and stop messages.
	 */
	static final String logTag = HomeFragment.class.getSimpleName();

	private Button retryButton;
	/**
	 * noDataView appears after a reload that returns no items, and outTimeView after a network
	 * error or timeout on a reload; the retry button hides both again.
	 */
	private View noDataView;
	private View outTimeView;
	private InnerListView listView;
	private PullToRefreshViewOffset pullRefreshLayout;
	private HomeTagListAdapter adapter;
	/**
	 * Same list instance handed to the adapter in onCreateView; showStickerList clears and refills
	 * it in place, and dispatchActivityResult indexes it by the saved sticker positions.
	 */
	private List<TagListStickerItem> stickerItems;
	/**
	 * Used only to serialize the like add or delete form into the POST body.
	 */
	private Gson gson;

	private View headerView;
	/**
	 * The new tag button: onLoadMore hides it, the tabbar animations move it, and clicking it asks
	 * for a scroll to the top after the next reload.
	 */
	Button featuredButton;

	private View headerLayout;
	/**
	 * Lives in the root layout outside the list, so its tabs stay reachable when the list is
	 * hidden for an empty result or a timeout; every tab click updates this copy and the list
	 * header copy together.
	 */
	private View errorHeaderView;
	// Header tab views.
	private LinearLayout headerAllLayout;
	private TextView headerAllText;
	private ImageView headerAllSelect;
	private LinearLayout headerFriendLayout;
	private TextView headerFriendText;
	private ImageView headerFriendSelect;
	private LinearLayout headerHotLayout;
	private TextView headerHotText;
	private ImageView headerHotSelect;
	/**
	 * Error header copies of the three tabs, kept in the same state as the list header tabs above.
	 */
	private LinearLayout errorAllLayout;
	private TextView errorAllText;
	private ImageView errorAllSelect;
	private LinearLayout errorFriendLayout;
	private TextView errorFriendText;
	private ImageView errorFriendSelect;
	private LinearLayout errorHotLayout;
	private TextView errorHotText;
	private ImageView errorHotSelect;
	
	/**
	 * Tag list type.
	 * <ul>
	 * <li>0: All tag list.</li>
	 * <li>1: Friend tag list.</li>
	 * <li>2: Hot tag list.</li>
	 * </ul>
	 */
	int listType = 2;
	
	/**
	 * Default tag list type.
	 * <ul>
	 * <li>0: All tag list.</li>
	 * <li>1: Friend tag list.</li>
	 * <li>2: Hot tag list.</li>
	 * </ul>
	 */
	int defaultListType = 2;
	
	/**
	 * Load data mode.
	 * <ul>
	 * <li>0: RELOAD.</li>
	 * <li>1: LOAD_MORE.</li>
	 * </ul>
	 */
	private int loadMode = 0;
	
	/**
	 * Paging values sent by requestTagList; resetPaging sets them to "-1" and "0", while onRefresh
	 * leaves them as they are.
	 */
	String lastTagId = "-1";
	/**
	 * A page of "-1" makes showStickerList disable load more; any other value enables it.
	 */
	String page = "0";
	// After the new tag button is clicked, the list resets its selection
	// when results return.
	private boolean scrollToTopPending;
	
	/**
	 * Receives the delayed poll message with what 1 from startNewTagPolling; stopNewTagPolling
	 * removes pending ones.
	 */
	private Handler handler = new NewTagHandler(this);
	
	// Whether new tag polling has been started.
	private boolean newTagPolling = false;
	
	/**
	 * List type captured by bindTag; dispatchActivityResult only writes a detail result back while
	 * this equals defaultListType.
	 */
	private int clickedListType = 2;
	/**
	 * Item, row views and positions recorded by bindTag, so a detail result can be shown on the
	 * same row without rebinding; the positions index stickerItems and that sticker's tag list.
	 */
	private TagListTagItem clickedTagItem;
	private ImageView clickedLikeIcon;
	private TextView clickedLikeText;
	private TextView clickedCommentText;
	private int clickedStickerPos;
	private int clickedTagPos;
	
	/**
	 * Builds the view tree and registers this fragment as the listener for the container, list,
	 * adapter and all six tab layouts, then starts the first load with beginRefresh. stickerItems
	 * must exist before the adapter is created, because the adapter receives that same list.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_home, null);
		
		gson = new GsonBuilder().create();
		stickerItems = new ArrayList<TagListStickerItem>();
		
		pullRefreshLayout = (PullToRefreshViewOffset) rootView.findViewById(R.id.fragment_home_plstContainer);
		listView = (InnerListView) rootView.findViewById(R.id.fragment_home_lst_content);
		featuredButton = (Button) rootView.findViewById(R.id.fragment_home_new_tag);

		// Header views.
		headerLayout = inflater.inflate(R.layout.view_home_list_header, null);
		headerAllLayout = (LinearLayout) headerLayout.findViewById(R.id.view_home_list_header_all);
		headerFriendLayout = (LinearLayout) headerLayout.findViewById(R.id.view_home_list_header_friend);
		headerHotLayout = (LinearLayout) headerLayout.findViewById(R.id.view_home_list_header_hot);
		headerAllText = (TextView) headerLayout.findViewById(R.id.view_home_list_header_all_txt);
		headerFriendText = (TextView) headerLayout.findViewById(R.id.view_home_list_header_friend_txt);
		headerHotText = (TextView) headerLayout.findViewById(R.id.view_home_list_header_hot_txt);
		headerAllSelect = (ImageView) headerLayout.findViewById(R.id.view_home_list_header_all_select);
		headerFriendSelect = (ImageView) headerLayout.findViewById(R.id.view_home_list_header_friend_select);
		headerHotSelect = (ImageView) headerLayout.findViewById(R.id.view_home_list_header_hot_select);
		
		// Error header views.
		errorHeaderView = rootView.findViewById(R.id.error_header);
		errorAllLayout = (LinearLayout) errorHeaderView.findViewById(R.id.view_home_error_header_all);
		errorFriendLayout = (LinearLayout) errorHeaderView.findViewById(R.id.view_home_error_header_friend);
		errorHotLayout = (LinearLayout) errorHeaderView.findViewById(R.id.view_home_error_header_hot);
		errorAllText =  (TextView) errorHeaderView.findViewById(R.id.view_home_error_header_all_txt);
		errorFriendText = (TextView) errorHeaderView.findViewById(R.id.view_home_error_header_friend_txt);
		errorHotText = (TextView) errorHeaderView.findViewById(R.id.view_home_error_header_hot_txt);
		errorAllSelect = (ImageView) errorHeaderView.findViewById(R.id.view_home_error_header_all_select);
		errorFriendSelect = (ImageView) errorHeaderView.findViewById(R.id.view_home_error_header_friend_select);
		errorHotSelect = (ImageView) errorHeaderView.findViewById(R.id.view_home_error_header_hot_select);
		// Error views.
		noDataView = rootView.findViewById(R.id.no_data);
		outTimeView = rootView.findViewById(R.id.out_time);
		// Retry button.
		retryButton = (Button) rootView.findViewById(R.id.operation_retry_btn);

		// Adapter.
		adapter = new HomeTagListAdapter(context, imageLoader, stickerItems, listView, tag);

		// The header goes in before setAdapter, because older Android ListView versions reject
		// addHeaderView once an adapter is set; the header also shifts row positions, which
		// dispatchActivityResult accounts for.
		listView.addHeaderView(headerLayout);
		listView.setAdapter(adapter);

		// Refresh list listener.
		pullRefreshLayout.setOnHeaderRefreshListener(this);
		pullRefreshLayout.setOnFooterLoadListener(this);
		
		// Show or hide tabbar listener.
		listView.setOnTabbarVisibleChangeListener(this);
		// Drag down to prepare refresh listener.
		pullRefreshLayout.setOnDragDownToPrepareRefreshListener(this);

		// Set on clicked listener.
		adapter.setOnTagListener(this);
		headerAllLayout.setOnClickListener(this);
		errorAllLayout.setOnClickListener(this);
		headerFriendLayout.setOnClickListener(this);
		errorFriendLayout.setOnClickListener(this);
		headerHotLayout.setOnClickListener(this);
		errorHotLayout.setOnClickListener(this);
		
		// Set featured tag on clicked listener.
		featuredButton.setOnClickListener(this);
		
		adapter.setOnCallbackListener(this);
		adapter.setOnStickerListener(this);
		
		// For retry button.
		retryButton.setOnClickListener(this);
		
		pullRefreshLayout.setOnPullDownLinstener(this);
		
		// First loading action
		pullRefreshLayout.beginRefresh();
		
		headerView = pullRefreshLayout.getHeaderView();
		pullRefreshLayout.setPullToRefreshDisShort(true);
		return rootView;
	}

	public PullToRefreshViewOffset getPullRefreshLayout() {
		return pullRefreshLayout;
	}

	/**
	 * Animates the main tab title view, the container, its header view and the new tag button back
	 * in; hideTabbar moves the same views out, and onDismiss animates the title container without
	 * the container itself.
	 */
	@Override
	public void showTabbar() {
		RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleView(),
				pullRefreshLayout, pullRefreshLayout.getHeaderView(),
				featuredButton);
	}

	@Override
	public void hideTabbar() {
		RefreshAnimationHelper.startHideAnimation(context, getContentFragment().getTabTitleView(),
				pullRefreshLayout, pullRefreshLayout.getHeaderView(),
				featuredButton);
	}

	@Override
	public void onDismiss() {
		RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleContainer(),
				null, pullRefreshLayout.getHeaderView(),
				featuredButton);
	}

	/**
	 * Updates the row before the server answers. The shown count is the model's goodNum plus or
	 * minus one; for example, goodNum 5 shows "6" on a like and "4" on an unlike. The model's
	 * goodNum is not changed here. requestGoodChange then posts the add or delete with the same
	 * icon, text and item.
	 */
	@Override
	public void onLikeToggled(View likeIcon, TextView likeText, boolean clickGood, TagListTagItem clickedTagItem) {
		if(clickGood) {
        	AppUtils.playGoodScaleAnimation(context, likeIcon);
		}
		
		TagListTagModel tag = clickedTagItem.getTag();
		int num = tag.getGoodNum();
		String countReal;
		if(clickGood) {
			++num;
			countReal = String.valueOf(num);// 加1
		} else {
			--num;
			countReal = String.valueOf(num);// 減1
		}
		//設置count數
		likeText.setText(countReal);
		AppUtils.setTabSelected(getActivity(),clickGood,likeIcon,likeText);
		requestGoodChange(likeIcon, likeText, clickGood,clickedTagItem);
	}
	
	/**
	 * Called by the adapter when a tag is opened, so dispatchActivityResult can find it again;
	 * each call overwrites the last, so only the most recently opened tag can receive a result.
	 */
	@Override
	public void bindTag(TagListTagItem clickedTagItem, ImageView clickedLikeIcon, TextView clickedLikeText, TextView clickedCommentText,
			int clickedStickerPos, int clickedTagPos) {
		this.clickedTagItem = clickedTagItem;
		this.clickedLikeIcon = clickedLikeIcon;
		this.clickedLikeText = clickedLikeText;
		this.clickedCommentText = clickedCommentText;
		this.clickedStickerPos = clickedStickerPos;
		this.clickedTagPos = clickedTagPos;
		clickedListType = defaultListType;
	}
    
	/**
	 * The footer's load more (the view calls its footer listener through onRefresh) sets load
	 * mode 1. showStickerList then appends the results, and showLoadError cancels the refresh.
	 * The paging fields are left as they are.
	 */
	@Override
	public void onRefresh(PullToRefreshViewOffset container) {
		// Mark load more mode, keep paging parameters.
		markLoadingMore();
		
		// Disable tab layouts while requesting.
		setTabsEnabled(false);
		
		requestTagList();
	}
	
	@Override
	public void onOffsetChanged(int offset) {
	}
	

	/**
	 * Starts over from the first page: resetPaging also sets loadMode 0, so showStickerList
	 * replaces the list, updates the empty and error views and may restart polling.
	 */
	@Override
	public void onLoadMore(PullToRefreshViewOffset container) {
    	// Reset paging parameters.
		resetPaging();
		
		// Disable tab layouts while requesting.
		setTabsEnabled(false);
		
		requestTagList();
		
		// Hide the new tag button.
		featuredButton.setVisibility(View.GONE);
	}
	
	/**
	 * Returns true when this fragment consumed the result. Other request codes, and a
	 * NullPointerException thrown in any branch, go to the base class. A detail result is applied
	 * only if the tag now at the saved positions has the same id as the bound item. A reload in
	 * between that moved other tags into those positions therefore changes nothing.
	 */
	@Override
	public boolean dispatchActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			if (requestCode == IntentKeys.REQUEST_TAG_DETAIL) {
				// Without data there is nothing to apply, but the result is still consumed.
				if (data == null) {
					return true;
				}

				// Get result data.
				boolean clickGood = data.getBooleanExtra(IntentKeys.EXTRA_CLICK_GOOD, false);
				int goodNum = data.getIntExtra(IntentKeys.EXTRA_GOOD_NUM, 0);
				int commentsNum = data.getIntExtra(IntentKeys.EXTRA_COMMENTS_NUM,0);
				
				if (clickedTagItem != null
						&& clickedListType == defaultListType) {
					// Reset the clicked tag item model data.
					try {
						// A shorter list after a reload makes get throw; the catch below swallows
						// it and the row stays unchanged.
						TagListStickerItem stickerItem = stickerItems.get(clickedStickerPos);
						
						if (stickerItem == null) {
							return true;
						}
						
						TagListTagItem tagItem = stickerItem.getTags()
								.get(clickedTagPos);
						tagItem.setClickGood(clickGood);
						
						if (tagItem != null) {
							TagListTagModel tagListTagModel = tagItem.getTag();
							String id = null;
							
							if (tagListTagModel != null) {
								id = tagListTagModel.getId();
							}

							// Compare two tags are the same tag.
							String clickedTagId = null;
							TagListTagModel clickedTagModel = clickedTagItem.getTag();
							
							if (clickedTagModel != null) {
								clickedTagId = clickedTagModel.getId();
							}
							
							// Only the bound item's model and views change; tagItem serves to
							// confirm the id at the saved position.
							if (clickedTagId != null && id != null && clickedTagId.equals(id)) {
								// Update sticker tag model.
								if (clickedTagModel != null) {
									// Keeping the model in step means later reads of goodNum and
									// commentsNum match what the row shows.
									clickedTagModel.setGoodNum(goodNum);
									clickedTagModel.setCommentsNum(commentsNum);
								}
						        // Update UI.
						        if (clickedLikeText != null && clickedLikeIcon != null) {
						        	clickedLikeText.setText(String.valueOf(goodNum));
						        	AppUtils.setTabSelected(getActivity(), clickGood, clickedLikeIcon, clickedLikeText);
						        }
						        if(clickedCommentText != null) {
						        	clickedCommentText.setText(String.valueOf(commentsNum));
						        }
							}
						}
					} catch (Exception exception) {
					}
				}
				return true;
			}
			else if(requestCode == IntentKeys.REQUEST_IGNORED_RESULT) {
    			return true;
    		}
			else if(requestCode == 19) {
				// Carries positions and a comment count in extras; a null intent here throws the
				// NullPointerException caught below, and the result then goes to the base class.
				Bundle bundle = data.getExtras();
    			int stickerPos = bundle.getInt("vPosition");
    			int tagPos = bundle.getInt("hPosition");
    			int commentsNum = bundle.getInt("commentsNum");
    			
    			TagListStickerItem stickerItem = stickerItems.get(stickerPos);
    			TagListTagItem tagItem = stickerItem.getTags().get(tagPos);
    			TagListTagModel tagListTagModel = tagItem.getTag();
    			
    			// The count is applied only when the model was flagged with wantChange; clearing
    			// the flag makes a repeated result for the same tag return early.
    			if(tagListTagModel.isWantChange()) {
    				tagListTagModel.setWantChange(false);
    				tagListTagModel.setCommentsNum(commentsNum);
    			} else {
    				return true;
    			}
    			// Converts the adapter position to an index among the visible child views by
    			// adding the header count and removing the first visible position. For example,
    			// stickerPos 5 with one header and first visible position 3 gives child 3.
    			// Off-screen rows are skipped and keep only the model change.
    			int index = stickerPos - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
    			if(index >= 0 && index < listView.getChildCount()) {
    				View currentView = listView.getChildAt(index);
    				TextView countText =(TextView) currentView.findViewById(R.id.item_home_fragment_bubble_count);
    				countText.setText(String.valueOf(commentsNum));
    			}
    			return true;
    		}
		} catch(NullPointerException exception){
			exception.printStackTrace();
		}
		return super.dispatchActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Schedules one message with what 1, 10,000 ms later; stopNewTagPolling removes messages by
	 * the same what, so the two values must match.
	 */
	final void startNewTagPolling() {
		Log.d(logTag, "startGetNewTagInfo");
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessageDelayed(msg, 10000);
	}
	
	/**
	 * Each tab works as a collapsible picker. While collapsed, only the selected tab is visible,
	 * so clicking it expands all three and marks it with the check drawable. A click while
	 * expanded selects that tab: bold text and select icon, the other two hidden, listType set to
	 * 0, 1 or 2, then beginRefresh. Every case changes the list header and error header copies
	 * together.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// All tag list.
		case R.id.view_home_list_header_all:{
			// Friend being GONE means the picker is collapsed, so this click only expands it.
			if(headerFriendLayout.getVisibility()==View.GONE){
				headerFriendLayout.setVisibility(View.VISIBLE);
				errorFriendLayout.setVisibility(View.VISIBLE);
				headerHotLayout.setVisibility(View.VISIBLE);
				errorHotLayout.setVisibility(View.VISIBLE);
				headerAllSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorAllSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerAllSelect.setVisibility(View.VISIBLE);
				errorAllSelect.setVisibility(View.VISIBLE);
				headerAllSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorAllSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerAllText.setTypeface(null, Typeface.BOLD);
				errorAllText.setTypeface(null, Typeface.BOLD);
				headerFriendLayout.setVisibility(View.GONE);
				errorFriendLayout.setVisibility(View.GONE);
				headerHotLayout.setVisibility(View.GONE);
				errorHotLayout.setVisibility(View.GONE);
				headerFriendSelect.setVisibility(View.INVISIBLE);
				errorFriendSelect.setVisibility(View.INVISIBLE);
				headerHotSelect.setVisibility(View.INVISIBLE);
				errorHotSelect.setVisibility(View.INVISIBLE);
				// Style 0 is Typeface.NORMAL, which clears the bold from the tabs that were not
				// chosen.
				headerFriendText.setTypeface(null, 0);
				errorFriendText.setTypeface(null, 0);
				headerHotText.setTypeface(null, 0);
				errorHotText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleContainer(),
						null, pullRefreshLayout.getHeaderView(),
						featuredButton);
				// Set before beginRefresh so the load it starts asks for the new type.
				listType = 0;
				pullRefreshLayout.beginRefresh();
			}
			// Analytics is sent on both the expanding and the selecting click unless tracking is
			// disabled; the error header cases below send none.
			if (!NetworkUtils.isTrackingDisabled(getActivity())) {
				GoogleAnalytics tracker = GoogleAnalytics.getInstance(getActivity());
		        tracker.getLogger().setLogLevel(Logger.LogLevel.ERROR);
		        EasyTracker mGaInstance = EasyTracker.getInstance(getActivity());
	        	mGaInstance.send(MapBuilder.createEvent
			        ("View Type","View All","", null).build());
			}
		} break;
		// Friend tag list.
		case R.id.view_home_list_header_friend: {
			// For Friend and Hot, the All layout being GONE is the collapsed signal, since All is
			// hidden whenever either of them is selected.
			if(headerAllLayout.getVisibility()==View.GONE){
				headerAllLayout.setVisibility(View.VISIBLE);
				errorAllLayout.setVisibility(View.VISIBLE);
				headerHotLayout.setVisibility(View.VISIBLE);
				errorHotLayout.setVisibility(View.VISIBLE);
				headerFriendSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorFriendSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerFriendSelect.setVisibility(View.VISIBLE);
				errorFriendSelect.setVisibility(View.VISIBLE);
				headerFriendSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorFriendSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerFriendText.setTypeface(null, Typeface.BOLD);
				errorFriendText.setTypeface(null, Typeface.BOLD);
				headerAllLayout.setVisibility(View.GONE);
				errorAllLayout.setVisibility(View.GONE);
				headerHotLayout.setVisibility(View.GONE);
				errorHotLayout.setVisibility(View.GONE);
				headerAllSelect.setVisibility(View.INVISIBLE);
				errorAllSelect.setVisibility(View.INVISIBLE);
				headerHotSelect.setVisibility(View.INVISIBLE);
				errorHotSelect.setVisibility(View.INVISIBLE);
				headerAllText.setTypeface(null, 0);
				errorAllText.setTypeface(null, 0);
				headerHotText.setTypeface(null, 0);
				errorHotText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleContainer(),
						null, pullRefreshLayout.getHeaderView(),
						featuredButton);
				listType = 1;
				pullRefreshLayout.beginRefresh();
			}
			if (!NetworkUtils.isTrackingDisabled(getActivity())) {
				GoogleAnalytics tracker = GoogleAnalytics.getInstance(getActivity());
		        tracker.getLogger().setLogLevel(Logger.LogLevel.ERROR);
		        EasyTracker mGaInstance = EasyTracker.getInstance(getActivity());
	        	mGaInstance.send(MapBuilder.createEvent
			        ("View Type","View Friend Only","", null).build());
			}
		} break;
		// HOT tag list.
		case R.id.view_home_list_header_hot: {
			if(headerAllLayout.getVisibility()==View.GONE){
				headerAllLayout.setVisibility(View.VISIBLE);
				errorAllLayout.setVisibility(View.VISIBLE);
				headerFriendLayout.setVisibility(View.VISIBLE);
				errorFriendLayout.setVisibility(View.VISIBLE);
				headerHotSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorHotSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerHotSelect.setVisibility(View.VISIBLE);
				errorHotSelect.setVisibility(View.VISIBLE);
				headerHotSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorHotSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerHotText.setTypeface(null, Typeface.BOLD);
				errorHotText.setTypeface(null, Typeface.BOLD);
				headerAllLayout.setVisibility(View.GONE);
				errorAllLayout.setVisibility(View.GONE);
				headerFriendLayout.setVisibility(View.GONE);
				errorFriendLayout.setVisibility(View.GONE);
				headerAllSelect.setVisibility(View.INVISIBLE);
				errorAllSelect.setVisibility(View.INVISIBLE);
				headerFriendSelect.setVisibility(View.INVISIBLE);
				errorFriendSelect.setVisibility(View.INVISIBLE);
				headerAllText.setTypeface(null, 0);
				errorAllText.setTypeface(null, 0);
				headerFriendText.setTypeface(null, 0);
				errorFriendText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, 
						getContentFragment().getTabTitleContainer(),
						null,
						pullRefreshLayout.getHeaderView(),
						featuredButton);
				listType = 2;
				pullRefreshLayout.beginRefresh();
			}
			if (!NetworkUtils.isTrackingDisabled(getActivity())) {
				GoogleAnalytics tracker = GoogleAnalytics.getInstance(getActivity());
		        tracker.getLogger().setLogLevel(Logger.LogLevel.ERROR);
		        EasyTracker mGaInstance = EasyTracker.getInstance(getActivity());
	        	mGaInstance.send(MapBuilder.createEvent
			        ("View Type","View HOT Tag","", null).build());
			}
		} break;
		// All tag list on error header.
		case R.id.view_home_error_header_all: {
			// Same as the list header All case, but it tests the error header's own Friend layout,
			// which every case keeps in step with the list header.
			if(errorFriendLayout.getVisibility()==View.GONE){
				headerFriendLayout.setVisibility(View.VISIBLE);
				errorFriendLayout.setVisibility(View.VISIBLE);
				headerHotLayout.setVisibility(View.VISIBLE);
				errorHotLayout.setVisibility(View.VISIBLE);
				headerAllSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorAllSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerAllSelect.setVisibility(View.VISIBLE);
				errorAllSelect.setVisibility(View.VISIBLE);
				headerAllSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorAllSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerAllText.setTypeface(null, Typeface.BOLD);
				errorAllText.setTypeface(null, Typeface.BOLD);
				headerFriendLayout.setVisibility(View.GONE);
				errorFriendLayout.setVisibility(View.GONE);
				headerHotLayout.setVisibility(View.GONE);
				errorHotLayout.setVisibility(View.GONE);
				headerFriendSelect.setVisibility(View.INVISIBLE);
				errorFriendSelect.setVisibility(View.INVISIBLE);
				headerHotSelect.setVisibility(View.INVISIBLE);
				errorHotSelect.setVisibility(View.INVISIBLE);
				headerFriendText.setTypeface(null, 0);
				errorFriendText.setTypeface(null, 0);
				headerHotText.setTypeface(null, 0);
				errorHotText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleContainer(),
						null, pullRefreshLayout.getHeaderView(),
						featuredButton);
				listType = 0;
				pullRefreshLayout.beginRefresh();
			}
		} break;
		// Friend tag list on error header.
		case R.id.view_home_error_header_friend: {
			if(errorAllLayout.getVisibility()==View.GONE){
				headerAllLayout.setVisibility(View.VISIBLE);
				errorAllLayout.setVisibility(View.VISIBLE);
				headerHotLayout.setVisibility(View.VISIBLE);
				errorHotLayout.setVisibility(View.VISIBLE);
				headerFriendSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorFriendSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerFriendSelect.setVisibility(View.VISIBLE);
				errorFriendSelect.setVisibility(View.VISIBLE);
				headerFriendSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorFriendSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerFriendText.setTypeface(null, Typeface.BOLD);
				errorFriendText.setTypeface(null, Typeface.BOLD);
				headerAllLayout.setVisibility(View.GONE);
				errorAllLayout.setVisibility(View.GONE);
				headerHotLayout.setVisibility(View.GONE);
				errorHotLayout.setVisibility(View.GONE);
				headerAllSelect.setVisibility(View.INVISIBLE);
				errorAllSelect.setVisibility(View.INVISIBLE);
				headerHotSelect.setVisibility(View.INVISIBLE);
				errorHotSelect.setVisibility(View.INVISIBLE);
				headerAllText.setTypeface(null, 0);
				errorAllText.setTypeface(null, 0);
				headerHotText.setTypeface(null, 0);
				errorHotText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, getContentFragment().getTabTitleContainer(),
						null, pullRefreshLayout.getHeaderView(),
						featuredButton);
				listType = 1;
				pullRefreshLayout.beginRefresh();
			}
		} break;
		// HOT tag list on error header.
		case R.id.view_home_error_header_hot: {
			if(errorAllLayout.getVisibility()==View.GONE){
				headerAllLayout.setVisibility(View.VISIBLE);
				errorAllLayout.setVisibility(View.VISIBLE);
				headerFriendLayout.setVisibility(View.VISIBLE);
				errorFriendLayout.setVisibility(View.VISIBLE);
				headerHotSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
				errorHotSelect.setBackgroundResource(R.drawable.ls_btn_view_check);
			}else{
				headerHotSelect.setVisibility(View.VISIBLE);
				errorHotSelect.setVisibility(View.VISIBLE);
				headerHotSelect.setBackgroundResource(R.drawable.ls_btn_view);
				errorHotSelect.setBackgroundResource(R.drawable.ls_btn_view);
				headerHotText.setTypeface(null, Typeface.BOLD);
				errorHotText.setTypeface(null, Typeface.BOLD);
				headerAllLayout.setVisibility(View.GONE);
				errorAllLayout.setVisibility(View.GONE);
				headerFriendLayout.setVisibility(View.GONE);
				errorFriendLayout.setVisibility(View.GONE);
				headerAllSelect.setVisibility(View.INVISIBLE);
				errorAllSelect.setVisibility(View.INVISIBLE);
				headerFriendSelect.setVisibility(View.INVISIBLE);
				errorFriendSelect.setVisibility(View.INVISIBLE);
				headerAllText.setTypeface(null, 0);
				errorAllText.setTypeface(null, 0);
				headerFriendText.setTypeface(null, 0);
				errorFriendText.setTypeface(null, 0);
				RefreshAnimationHelper.startRefreshAnimation(context, 
						getContentFragment().getTabTitleContainer(),
						null,
						pullRefreshLayout.getHeaderView(),
						featuredButton);
				listType = 2;
				pullRefreshLayout.beginRefresh();
			}
		} break;
		// New tag list.
		case R.id.fragment_home_new_tag:{
			// Only a flag is set here; showStickerList clears it and selects row 0 once a reload
			// result arrives.
			RefreshAnimationHelper.startRefreshAnimation(context, 
					getContentFragment().getTabTitleContainer(),
					null,
					pullRefreshLayout.getHeaderView(),
					featuredButton);
			scrollToTopPending = true;
			pullRefreshLayout.beginRefresh();
		} break;
		// Brings the container back and hides both error views before reloading; the next result
		// or error decides again what is visible.
		case R.id.operation_retry_btn: {
			// Layout change.
			AppUtils.setVisibilityAll(true, pullRefreshLayout);
			AppUtils.setVisibilityAll(false, noDataView, outTimeView);
			pullRefreshLayout.beginRefresh();
		} break;
		default:
			break;
		}
	}
	
	/**
	 * Stops polling so no poll message stays on the handler and no has_new_tag request continues
	 * after the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopNewTagPolling();
	}
	
	/**
	 * Request tag list data.
	 */
	private void requestTagList() {
		// Sends lastTagId, page and type as query parameters; for example, after resetPaging on
		// the hot list they are -1, 0 and 2.
		String url = ApiUrls.TAG_LIST_URL;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lastTagId", lastTagId);
		params.put("page", page);
		params.put("type", listType);
		url = AppUtils.appendQueryParams(url, params);
		
		EncryptedGsonRequest<TagListResultData> gsonRequest = 
			new EncryptedGsonRequest<TagListResultData>(Method.GET, url,
					TagListResultData.class, 
					new TagListSuccessListener(this),
					new TagListErrorListener(this));
		// Volley matches requests by tag in cancelAll, so this name lets tag list requests be
		// singled out in the shared queue.
		gsonRequest.setTag((Object) generateRequestTag("getTagList"));
		RequestManager.addToRequestQueue(gsonRequest);
	}
	
	/**
	 * Get last sticker tag id.
	 */
	private String getLastTagId() {
		// Yields the id of the first tag of the first item, or "-1" when the list is null or
		// empty; requestNewTagInfo sends it as lastTagId.
		String lastTagId = "-1";
		
		// No stickerItems, tag id is -1.
		if(!(stickerItems == null || stickerItems.size() == 0)) {
			// Expects the first item to hold at least one tag; get(0) on an empty tag list throws
			// IndexOutOfBoundsException.
			lastTagId = stickerItems.get(0).getTags().get(0).getTag().getId();
		}
		return lastTagId;
	}
	
	/**
	 * Reset paging info, id is -1, page index is 0.
	 */
	private void resetPaging() {
		lastTagId = "-1";
		page = "0";
		// Mode 0 makes the next result replace the list rather than append to it.
		loadMode = 0;
	}
	
	/**
	 * Mark load more action.
	 */
	private void markLoadingMore() {
		loadMode = 1;
	}
	
	/**
	 * Get main content tab frame fragment.
	 */
	private MainTabFragment getContentFragment(){
		// The fragment in the main content frame must be a MainTabFragment or the cast throws, and
		// getActivity() must be non-null, so this works only while the fragment is attached.
		return (MainTabFragment) getActivity()
		.getSupportFragmentManager()
		.findFragmentById(R.id.layout_main_content_frame);
	}
	
	/**
	 * Ends the container's refresh the same way showStickerList does: finishRefresh for a reload,
	 * cancelRefresh for load more. Server result-code errors and any other unlisted error go to
	 * showVolleyError. Network errors and timeouts show nothing during load more. On a reload they
	 * replace the list with the error header and out-time view and disable pull refresh, leaving
	 * the retry button or the error header tabs as the way back.
	 */
	void showLoadError(com.android.volley.VolleyError volleyError) {
		switch (loadMode) {
		case 0:
			pullRefreshLayout.finishRefresh();
			break;
		case 1:
			pullRefreshLayout.cancelRefresh();
			break;
		default:
			break;
		}
		
		if(volleyError instanceof com.android.volley.ResultCodeError) {
			com.android.volley.ResultCodeError show = (com.android.volley.ResultCodeError) volleyError;
			AppUtils.showVolleyError(context, volleyError);
		}  else if(volleyError instanceof com.android.volley.NetworkError
				|| volleyError instanceof com.android.volley.TimeoutError) {
			// Show out time view.
			if(loadMode == 0) {
				AppUtils.setVisibilityAll(true, errorHeaderView, outTimeView);
				AppUtils.setVisibilityAll(false, listView, noDataView);
				pullRefreshLayout.setPullRefreshEnable(false);
			}
		} else {
			AppUtils.showVolleyError(context, volleyError);
		}
	}
	
	/**
	 * The load-more switch is set from page before the mode is examined, so it applies to both
	 * reloads and load more.
	 */
	void showStickerList(List<TagListStickerItem> stickerItems) {
		if(page.equals("-1")) {
			pullRefreshLayout.setLoadMoreEnable(false);
		} else {
			pullRefreshLayout.setLoadMoreEnable(true);
		}
		switch (loadMode) {
		case 0:{// Load action
			// An empty reload shows the no-data view with the error header, whose tabs stay
			// usable, and disables pull refresh; the empty result is still copied in below, so the
			// old rows disappear.
			if(stickerItems == null || stickerItems.size() == 0) {
				AppUtils.setVisibilityAll(true, noDataView, errorHeaderView);
				AppUtils.setVisibilityAll(false, outTimeView, listView);
				pullRefreshLayout.setPullRefreshEnable(false);
			} else {
				pullRefreshLayout.setPullRefreshEnable(true);
				AppUtils.setVisibilityAll(false, noDataView, errorHeaderView, outTimeView);
				AppUtils.setVisibilityAll(true, listView);
			}
			// Update all stickerItems.
			this.stickerItems.clear();
			this.stickerItems.addAll(stickerItems);
			adapter.notifyDataSetChanged();
			pullRefreshLayout.finishRefresh();
			
			// After the new tag button click, list goes to the top item.
			if (scrollToTopPending) {
				scrollToTopPending = false;
				listView.setSelection(0);
			}
			// Restart new tag polling, except for the hot tag list.
		    if (!newTagPolling) {
		        // The following stopNewTagPolling call sets the flag back to false and drops any
		        // earlier poll, so at most one fresh 10 second poll is pending afterwards, and
		        // none for the hot list (type 2).
		        newTagPolling = true;
		        stopNewTagPolling();
		        if(listType != 2) {
		        	startNewTagPolling();
		        }
		    }
			break;
		}
		case 1: {// Load more action
			// Add data.
			this.stickerItems.addAll(stickerItems);
			adapter.notifyDataSetChanged();
			pullRefreshLayout.cancelRefresh();
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Stop new tag info polling.
	 */
	final void stopNewTagPolling() {
	    // Cancels both stages of a poll: queued or running requests tagged has_new_tag, the tag
	    // requestNewTagInfo uses, and the pending what 1 message from startNewTagPolling.
	    Log.d(logTag, "stopGetNewTagInfo");
	    newTagPolling = false;
	    RequestManager.getRequestQueue().cancelAll("has_new_tag");
	    handler.removeMessages(1);
	}
	
	final void requestNewTagInfo() {
		// Request has new tag info.
		String url = ApiUrls.HAS_NEW_TAG_URL;
		// Here lastTagId comes from the first item on screen rather than from the paging field,
		// and type is the current listType.
		Map<String, Object> params = new HashMap<String, Object>();
	    params.put("lastTagId", getLastTagId());
	    params.put("type", listType);
	    url = AppUtils.appendQueryParams(url, params);
	    
	    Log.d("getNewTagInfoToServer", url);
	    EncryptedGsonRequest<HasNewTagJsonModel> gsonRequest = 
		    new EncryptedGsonRequest<HasNewTagJsonModel>(Method.GET, url, 
				HasNewTagJsonModel.class, 
				new HasNewTagSuccessListener(this),
				new EmptyErrorListener(this));
		// Fixed tag shared with stopNewTagPolling, which cancels every request carrying it;
		// failures go to EmptyErrorListener.
		gsonRequest.setTag((Object) "has_new_tag");
		RequestManager.addToRequestQueue(gsonRequest);
	}
	
	/**
	 * Set tab layouts enabled.
	 * @param enabled true is enabled.
	 */
	void setTabsEnabled(boolean enabled) {
		// Both tab copies switch together, matching onClick, which also drives both headers at
		// once.
		headerAllLayout.setEnabled(enabled);
		errorAllLayout.setEnabled(enabled);
		headerFriendLayout.setEnabled(enabled);
		errorFriendLayout.setEnabled(enabled);
		headerHotLayout.setEnabled(enabled);
		errorHotLayout.setEnabled(enabled);
	}
	
	/**
	 * Request good add or delete.
	 */
	private void requestGoodChange(View goodimg, TextView inittext, boolean isGood, TagListTagItem tag) {
		// Get tag id.
		String[] tagIds = new String[] {
				tag.getTag().getId()
		};

		// Add is the default and unliking switches to the delete URL; both send the same form
		// holding the single tag id.
		String tagUrl = ApiUrls.GOOD_ADD_URL;

		if (!isGood) {
			tagUrl = ApiUrls.GOOD_DELETE_URL;
		}
		GoodAddDeleteForm form = new GoodAddDeleteForm();
		GoodAddDeleteRequestForm requestForm = new GoodAddDeleteRequestForm();
		requestForm.setTagIds(tagIds);
		form.setRequest(requestForm);

		// A POST with a JSON body, unlike the GET requests used for the lists. The listeners
		// receive the icon, the text and the tag so they can react to the outcome.
		EncryptedGsonRequest<GoodAddDeleteJsonModel> likeVoteRequest = 
			new EncryptedGsonRequest<GoodAddDeleteJsonModel>(Method.POST,
				tagUrl, 
				gson.toJson(form),
				GoodAddDeleteJsonModel.class,
				new GoodAddDeleteSuccessListener(this, goodimg, tag, isGood),
				new GoodAddDeleteErrorListener(this, goodimg, inittext, tag, isGood));
		// Goes through the base class's requestQueue, while the list requests use
		// RequestManager.addToRequestQueue; this request gets no tag, so cancelAll("has_new_tag")
		// in stopNewTagPolling does not reach it.
		requestQueue.add(likeVoteRequest);
	}

}
