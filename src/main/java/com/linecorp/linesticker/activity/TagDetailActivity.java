/*
 * Shows the detail screen for one tag on a sticker: a header whose title and sticker image shrink
 * and swap as the page scrolls, the users who liked the tag, other tags on the same sticker,
 * stickers sharing the tag, the sticker's package and recent comments. onCreate reads a tag id,
 * text, sticker URL and has-tag flag from the intent, and initViews binds the views and starts
 * loadTagDetail. bindTagDetail takes a loaded model, caches each part in fields and rebuilds every
 * section in a fixed order. Likes, new comments and comment deletions go out as encrypted Volley
 * requests whose bodies are Gson-serialised forms, and like counts change on screen before the
 * reply arrives. Header sizes are measured in measureLayout and then drive updateTitleSwitch and
 * updateTitleLayout on every scroll delta.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.GoodAddDeleteForm;
import com.linecorp.linesticker.form.GoodAddDeleteRequestForm;
import com.linecorp.linesticker.form.ReplyDeleteModel;
import com.linecorp.linesticker.form.ReplyDeleteRequestModel;
import com.linecorp.linesticker.form.TagReplyCreateToUserForm;
import com.linecorp.linesticker.form.TagReplyCreateToUserRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.TagDetailJsonModel;
import com.linecorp.linesticker.jsonmodel.TagReplyCreateJsonModel;
import com.linecorp.linesticker.model.BubbleSelectUserModel;
import com.linecorp.linesticker.model.ColorModel;
import com.linecorp.linesticker.model.ItemReplyValueModel;
import com.linecorp.linesticker.model.ItemReplyValueUrserModel;
import com.linecorp.linesticker.model.PackageStickerModel;
import com.linecorp.linesticker.model.TagDetailShowStickerModel;
import com.linecorp.linesticker.model.TagDetailShowTagModel;
import com.linecorp.linesticker.model.TagDetailShowUserModel;
import com.linecorp.linesticker.model.TagDetailShwoUsersItemModel;
import com.linecorp.linesticker.model.TagDetailStickerPackageModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemTagModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsMyTagsItemUserModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemTagModel;
import com.linecorp.linesticker.model.TagDetailStickerTagsOtherTagsItemUserModel;
import com.linecorp.linesticker.model.TagDetailTagReplyListItemModel;
import com.linecorp.linesticker.model.TagDetailTagReplyListItemUserModel;
import com.linecorp.linesticker.model.TagDetailTagReplyModel;
import com.linecorp.linesticker.model.TagDetailTagStickersItemModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.ActionListener;
import com.linecorp.linesticker.ui.CustomChildAdaptView;
import com.linecorp.linesticker.ui.CustomEditText;
import com.linecorp.linesticker.ui.CustomScrollView;
import com.linecorp.linesticker.ui.DismissCallback;
import com.linecorp.linesticker.ui.LoadCallback;
import com.linecorp.linesticker.ui.OnSpanChangeListener;
import com.linecorp.linesticker.ui.QuitListener;
import com.linecorp.linesticker.ui.SquareLayout;
import com.linecorp.linesticker.ui.notice.MoreMenuPopup;
import com.linecorp.linesticker.ui.notice.PopupAdapter;
import com.linecorp.linesticker.ui.notice.PopupDismissListener;
import com.linecorp.linesticker.ui.notice.PopupItemClickListener;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the listener for clicks, popup actions, scroll deltas, cursor changes and
 * loading, so most callbacks below are driven by the views and popup wired up in initViews and
 * showMorePopup.
 */
public class TagDetailActivity extends BaseActivity implements
		View.OnClickListener, PopupDismissListener, PopupItemClickListener,
		ActionListener, QuitListener, OnSpanChangeListener, DismissCallback,
		LoadCallback {
	/**
	 * Shared by titleMode and headerMode; for titleMode it means the small title is showing, and
	 * for headerMode it means the sticker header is pinned at its collapsed margin.
	 */
	private static final int STATUS_NO_CHANGE = 1;
	/**
	 * For titleMode it means the big title is showing, and for headerMode it means the header is
	 * following the scroll and resizing the sticker.
	 */
	private static final int STATUS_CHANGED = 2;

	private LayoutInflater inflater;
	CustomScrollView scrollRoot;
	private View backButton;
	View moreContainer;
	private View moreButton;
	private TextView smallTagTitle;

	private LinearLayout addTagContainer;
	private TextView tagTitle;
	private TextView tagTitleBlack;
	private NetworkImageView stickerImage;
	private NetworkImageView stickerImageBlack;
	
	private RelativeLayout praiseContainer;
	private View praiseOverlay;
	ImageView praiseIcon;
	TextView praiseCount;
	private LinearLayout praiseArea;
	private LinearLayout praiseMore;
	private LinearLayout praiseList;
	
	private LinearLayout otherTagArea;
	private LinearLayout otherTagMore;
	private LinearLayout otherTagList;
	private View otherTagDivider;
	
	private LinearLayout searchArea;
	private LinearLayout searchMore;
	private LinearLayout searchList;
	private CustomChildAdaptView searchListCcav;
	
	private LinearLayout stickerArea;
	private LinearLayout stickerMore;
	private LinearLayout stickerList;
	private LinearLayout stickerRow1;
	private LinearLayout stickerRow2;
	
	private LinearLayout packageArea;
	private LinearLayout packageMore;
	private LinearLayout packageList;
	private LinearLayout packageRow1;
	private LinearLayout packageRow2;
	
	private LinearLayout bubbleArea;
	private LinearLayout bubbleMore;
	private LinearLayout bubbleNoneView;
	private LinearLayout bubbleList;
	private LinearLayout bubbleListMore;
	private View bubbleListMoreLine;
	CustomEditText commentInput;
	Button commentButton;
	
	/**
	 * The measured tops and sizes below stay 0 until measureLayout reads them, and 0 is taken to
	 * mean "not yet measured", so each is read only once.
	 */
	private int smallTagTop;
	private int[] smallTagLocation;
	private int bigTagTop;
	private int[] bigTagLocation;
	private int stickerWidth;
	private int stickerHeight;
	private LinearLayout titleSmallContainer;
	private RelativeLayout titleTextContainer;
	
	/**
	 * Set to the full display width in pixels in initViews.
	 */
	private int screenWidth3;
	private LinearLayout titleStickerArea;
	private LinearLayout titleStickerAreaBlack;
	private LinearLayout headerDivider;
	private RelativeLayout.LayoutParams titleLayoutParams;
	/**
	 * Together with titleSmallContainerHeight and stickerHeight, gives scrollLimit, the scroll
	 * distance over which the header moves and the sticker shrinks.
	 */
	private int titleStickerAreaHeight;
	private int titleSmallContainerHeight;
	private int scrollLimit;
	/**
	 * Scroll delta at which the big title is swapped for the small one; computed in measureLayout.
	 */
	private int titleSwitchOffset;
	/**
	 * tagIdArg is the raw id from the intent; tagId is only set from it when the intent says a tag
	 * exists, or later from the loaded model.
	 */
	private String tagIdArg;
	private String tagId;
	private String stickerUrl;
	private String tagText;
	/**
	 * Chooses which detail URL and id loadTagDetail uses; onCreate overwrites this default from
	 * the intent, and bindTagDetail sets it to true once a tag is returned.
	 */
	private boolean hasTag = true;
	Gson gson;

	private TextView praiseTitle;
	private TextView praiseCountText;
	private TextView otherTagTitle;
	private TextView otherTagCount;
	private TextView searchTitle;
	private TextView stickerTitle;
	private TextView packageTitle;
	private TextView bubbleTitle;
	private TextView bubbleCount;
	private MoreMenuPopup actionPopup;

	PopupAdapter popupAdapter;
	String currentTagId;
	/**
	 * Read by the praise click handler to find the current like state and count before toggling.
	 */
	TagDetailJsonModel tagDetail;
	boolean isGoodClicked;
	TagDetailShowTagModel showTag;
	private TagDetailShowStickerModel showSticker;
	private TagDetailShowUserModel showUser;
	private TagDetailShwoUsersItemModel[] showUsers;

	private TagDetailTagStickersItemModel[] tagStickers;
	private String[] stickerKeywords;
	private TagDetailStickerPackageModel stickerPackage;
	private TagDetailStickerTagsModel stickerTags;
	private TagDetailTagReplyModel tagReply;
	private List<BubbleSelectUserModel> bubbleSelectUsers;
	String inputText;
	private List<Object> extraItems;
	private String packageId;
	/**
	 * Holds the sticker's id, as set in bindHeader, and is what openAddTag and openOtherTagList
	 * pass on.
	 */
	private String tagIdValue;
	private int commentsCount;

	/**
	 * Starts in the big-title state so the first crossing of titleSwitchOffset switches to the
	 * small title.
	 */
	private int titleMode = 2;
	/**
	 * Starts in the pinned state, so the first scroll below scrollLimit switches the header into
	 * following mode.
	 */
	private int headerMode = 1;

	private Handler messageHandler = new TagDetailHandler(this);

	private String pendingText = IntentKeys.EMPTY;
	/**
	 * Like count of the current tag, refreshed from showTag in bindHeader and shown in both the
	 * header and the praise section.
	 */
	private int goodCount = 0;
	/**
	 * When true, loadTagDetail shows the progress dialog before sending its request.
	 */
	boolean needsRefresh = true;
	boolean canAddTag = false;
	/**
	 * Main-thread handler used by onAction to defer work until after the current cursor event.
	 */
	private Handler uiHandler = new Handler();

	/**
	 * Lays out stickers sharing this tag in a grid of rows of four, row 2 shown only when there
	 * are more than four. Indexes 0 to 3 go into row 1 and every later index into row 2. An empty
	 * or null array hides both the header row and the grid.
	 */
	private void showTagStickers() {
		if (tagStickers == null || tagStickers.length == 0) {
			AppUtils.setVisibilityAll(false, stickerMore, stickerList);
			return;
		}
		AppUtils.setVisibilityAll(true, stickerMore, stickerList);
		// Both rows are cleared first because this runs again on every reload of the detail.
		stickerRow1.removeAllViews();
		stickerRow2.removeAllViews();
		AppUtils
				.setVisibilityAll(tagStickers.length > 4, new View[] { stickerRow2 });

		// Width 0 with weight 1 makes every cell in a row take an equal share of the row width.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		for (int i = 0; i < tagStickers.length; i++) {
			View item = inflater.inflate(
					R.layout.item_tag_detail_sticker_package, null);
			NetworkImageView stickerImage = (NetworkImageView) item
					.findViewById(R.id.item_tag_detail_sticker_package_sticker);
			View rightDivider = item
					.findViewById(R.id.item_tag_detail_sticker_package_right_divider);

			TagDetailTagStickersItemModel tagSticker = tagStickers[i];
			AppUtils.loadNetworkImage(imageLoader, stickerImage, tagSticker.getKeyUrl());
			// Index 3 and index 7 are the last cell of each row of four, the only cells whose
			// right divider is shown.
			boolean isDividerVisible = (i == 3 || i == 7);
			AppUtils.setVisibilityAll(isDividerVisible, new View[]{rightDivider});

			// Each cell opens the tag detail flow with that sticker's tag id, text and URL; the
			// last argument is true here and false for package stickers.
			item.setOnClickListener(new TagDetailReportClickListener(this,
					tagSticker.getTagId(), tagSticker.getText(),
					tagSticker.getUrl(), true));
			if (i < 4) {
				stickerRow1.addView(item, itemParams);
			} else {
				stickerRow2.addView(item, itemParams);
			}
		}

		// Pad the last row with empty views so every cell keeps the same width
		int diff = tagStickers.length % 4;
		if (diff <= 0)
			return;
		int spaceNeeded = 4 - diff;
		if (tagStickers.length <= 4) {
			for (int i = 0; i < spaceNeeded; i++) {
				stickerRow1.addView(new View(this), itemParams);
			}
		} else {
			for (int i = 0; i < spaceNeeded; i++) {
				stickerRow2.addView(new View(this), itemParams);
			}
		}
	}
	
	/**
	 * Builds the "more from this package" grid in the same two-rows-of-four layout as
	 * showTagStickers. A null package returns without changing visibility, while an empty sticker
	 * list hides the section.
	 */
	private void showStickerPackages() {
		if (stickerPackage == null) {
			return;
		}

		PackageStickerModel[] stickerItems = stickerPackage
				.getStickers();
		if (stickerItems == null || stickerItems.length == 0) {
			AppUtils
					.setVisibilityAll(false, packageMore, packageList);
			return;
		}
		AppUtils.setVisibilityAll(true, packageMore, packageList);
		packageRow1.removeAllViews();
		packageRow2.removeAllViews();

		// Saved so openStickerPackage can open this package later from the header row or the popup
		// menu.
		packageId = stickerPackage.getPackageId();

		AppUtils.setVisibilityAll(stickerItems.length > 4,
				new View[] { packageRow2 });

		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

		for (int i = 0; i < stickerItems.length; i++) {
			View item = inflater.inflate(
					R.layout.item_tag_detail_sticker_package, null);
			SquareLayout squareLayout = (SquareLayout) item
					.findViewById(R.id.square_layout);
			// Package cells use a 75:70 box ratio, unlike the tag sticker cells that reuse the
			// same layout.
			squareLayout.setAspectRatio(75.0F, 70.0F);

			NetworkImageView stickerImage = (NetworkImageView) item
					.findViewById(R.id.item_tag_detail_sticker_package_sticker);
			View rightDivider = item
					.findViewById(R.id.item_tag_detail_sticker_package_right_divider);
			PackageStickerModel sticker = stickerItems[i];
			AppUtils.loadNetworkImage(imageLoader, stickerImage, sticker.getKeyUrl());
			AppUtils.setVisibilityAll( (i == 3 || i == 7), new View[]{rightDivider});

			// Package stickers carry no tag text, so an empty string is passed and the flag is
			// false.
			item.setOnClickListener(new TagDetailReportClickListener(this,
					sticker.getId(), "", sticker.getUrl(), false));

			if (i < 4) {
				packageRow1.addView(item, itemParams);
			} else {
				packageRow2.addView(item, itemParams);
			}
		}

		// Pads the last row exactly as showTagStickers does, e.g. 5 stickers put one in row 2
		// followed by three blank cells.
		int diff = stickerItems.length % 4;
		if (diff <= 0)
			return;
		int spaceNeeded = 4 - diff;
		if (stickerItems.length <= 4) {
			for (int i = 0; i < spaceNeeded; i++)
				packageRow1.addView(new View(this), itemParams);
		} else {
			for (int i = 0; i < spaceNeeded; i++)
				packageRow2.addView(new View(this), itemParams);
		}
	}

	/**
	 * Rebuilds the comment list from tagReply. The count label is always updated first, so it
	 * still shows 0 when the list is swapped for the empty-state view. Every returned item is
	 * inflated; the "more" row only appears when there are more than five.
	 */
	private void showBubbles() {
		if (tagReply == null) {
			setBubbleListVisible(false);
			return;
		}
		commentsCount = tagReply.getCount();
		bubbleCount.setText(String.valueOf(commentsCount));
		if (commentsCount == 0) {
			setBubbleListVisible(false);
			return;
		}
		TagDetailTagReplyListItemModel[] items = tagReply.getList();
		if (items == null || items.length == 0) {
			setBubbleListVisible(false);
			return;
		}
		setBubbleListVisible(true);
		bubbleList.removeAllViews();
		if (items.length > 5) {
			bubbleListMore.setVisibility(View.VISIBLE);
			bubbleListMoreLine.setVisibility(View.VISIBLE);
		} else {
			bubbleListMore.setVisibility(View.GONE);
			bubbleListMoreLine.setVisibility(View.GONE);
		}

		for (int i = 0; i < items.length; i++) {
			View item = inflater.inflate(R.layout.item_tag_detail_bubble, null);
			TagDetailTagReplyListItemModel model = items[i];
			// Assumes each item has a user and a reply; a null user or reply throws a
			// NullPointerException here.
			String userName = model.getUser().getName();
			String mid = model.getUser().getSuid();
			String userUrl = model.getUser().getUrl();
			String replyId = model.getReply().getReplyId();
			String publishDate = model.getReply().getCreatedTime();
			ItemReplyValueModel[] values = model.getReply().getValue();
			// The comment text is rebuilt from its segments: a mention adds the nickname, a plain
			// text segment adds the text, and each is followed by IntentKeys.SEPARATOR. Segments
			// that carry only a sticker, sticon or image add nothing.
			String value = IntentKeys.EMPTY;
			List<ColorModel> colorModels = new ArrayList<ColorModel>();
			if (values != null && values.length > 0) {
				for (ItemReplyValueModel itemReplyValueModel : values) {
					String userNickName = null;
					String text = null;
					String sticker = null;
					String sticon = null;
					String imag = null;
					ItemReplyValueUrserModel userModel = null;
					if (itemReplyValueModel != null) {
						userModel = itemReplyValueModel.getUser();
						text = itemReplyValueModel.getText();
						sticker = itemReplyValueModel.getStiker();
						sticon = itemReplyValueModel.getSticon();
						imag = itemReplyValueModel.getImag();
					}
					if (userModel != null) {
						userNickName = userModel.getNickname();
						ColorModel colorModel = new ColorModel();
						// The start index is the text length before the nickname is appended. For
						// example, segments [mention "Ann", text "hi"] give a span at 0 of length
						// 3 over "Ann" + SEPARATOR + "hi" + SEPARATOR.
						colorModel.setStartIndex(value.length());
						colorModel.setLength(userNickName.length());
						colorModels.add(colorModel);
						value = value + userNickName + IntentKeys.SEPARATOR;
					} else if (text != null) {
						value = value + text + IntentKeys.SEPARATOR;
					}
				}
			}

			NetworkImageView avatar = (NetworkImageView) item
					.findViewById(R.id.item_tag_detail_bubble_avatar);
			TextView name = (TextView) item
					.findViewById(R.id.item_tag_detail_bubble_name);
			TextView info = (TextView) item
					.findViewById(R.id.item_tag_detail_bubble_info);
			TextView time = (TextView) item
					.findViewById(R.id.item_tag_detail_bubble_time);
			AppUtils.loadProfileImage(imageLoader, avatar, userUrl);
			name.setText(userName);

			time.setText(publishDate);
			// Mentions are painted in the opaque colour 0xFF3399CC; without any mentions the plain
			// string is set as-is.
			if (colorModels != null && colorModels.size() > 0) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(value);
				for (ColorModel colorModel : colorModels) {
					int startIndex = colorModel.getStartIndex();
					int len = colorModel.getLength();
					ForegroundColorSpan fCS = new ForegroundColorSpan(0xFF3399CC);
					// SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after a nickname would
					// also take the colour, while text inserted before it would not.
					ssb.setSpan(fCS, startIndex, startIndex + len,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}

				info.setText(ssb);

			} else {
				info.setText(value);
			}
			
			TagDetailTagReplyListItemUserModel user = model.getUser();
			// Tapping the avatar passes the commenter's suid, name and picture URL, the same
			// triple that openMyPage puts into its intent.
			avatar.setOnClickListener(new TagDetailTagClickListener(this, user
					.getSuid(), user.getName(), user.getUrl()));
			item.setOnClickListener(new TagDetailSuggestionClickListener(this,
					userName, mid));

			// A long press carries the commenter's id and the reply id, the values deleteReply
			// needs to remove the comment.
			item.setOnLongClickListener(new TagDetailLongClickListener(this,
					mid, replyId));

			bubbleList.addView(item);
		}
	}

	/**
	 * Fills the header from the intent values so the title and sticker show before the detail
	 * request returns.
	 */
	private void updateTitleAndImages() {
		smallTagTitle.setText(tagText);
		tagTitle.setText(tagText);
		tagTitleBlack.setText(tagText);
		AppUtils.loadNetworkImage(imageLoader, stickerImageBlack, stickerUrl);
		AppUtils.loadNetworkImage(imageLoader, stickerImage, stickerUrl);
	}

	/**
	 * Opens the more menu anchored to the window content root, offset below the status bar by 6
	 * dp, and plays the root-in animation. This activity becomes the report and package listener,
	 * so the menu's actions arrive in onReportClick and onPackageClick.
	 */
	private void showMorePopup() {
		actionPopup = new MoreMenuPopup(this);
		AppUtils.playRootInAnimation(this);
		actionPopup.showAtLocation( (View) findViewById(android.R.id.content), 53, 1,AppUtils.getStatusBarHeight(this) + AppUtils.dpToPx(this, 6.0F));
		actionPopup.setOnDismissListener(new TagDetailDismissListener(this));
		actionPopup.setReportListener(this);
		actionPopup.setPackageListener(this);
	}

	/**
	 * Does nothing until showStickerPackages has stored a package id.
	 */
	private void openStickerPackage() {
		if (TextUtils.isEmpty(packageId)) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.KEY_FIRST, packageId);
		intent.setClass(this, StickerPackageActivity.class);
		startActivity(intent);
	}

	private void addTagClicked() {
		openAddTag();
	}

	/**
	 * The add-tag screen is always started; only the analytics event is skipped when there is no
	 * network.
	 */
	private void openAddTag() {

		AddTagActivity.start(this, tagIdValue, stickerUrl, getRequestTag(),
				"Detail");
		if (!NetworkUtils.isNetworkAvailable(this)) {
			return;
		}
		// Lowers the analytics logger to errors before sending the "Add Tag" event from the Detail
		// screen.
		GoogleAnalytics.getInstance(this).getLogger()
				.setLogLevel(Logger.LogLevel.ERROR);
		EasyTracker
				.getInstance(this)
				.send(
						MapBuilder.createEvent("Add Tag", "Screen", "Detail",
								null).build());
	}

	/**
	 * Returns result code 15 with the current like flag, plus the like and comment counts only
	 * when a tag was loaded, so the caller can update its own view of this tag.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.KEY_FIRST, isGoodClicked);
		if (showTag != null) {
			intent.putExtra(IntentKeys.KEY_SECOND, showTag.getGoodNum());
			intent.putExtra(IntentKeys.KEY_THIRD, showTag.getCommentsNum());
		}
		setResult(15, intent);
		finish();
	}

	/**
	 * Builds one row of the other-tags list. Exactly one of myTag or otherTag is expected to be
	 * non-null, and that model is handed to the like listener so it can be updated.
	 */
	private View createOtherTagView(String userUrl, String text, String userId,
			final String tagId, String userName, boolean isClickGood,
			int goodNum, final TagDetailStickerTagsMyTagsItemModel myTag,
			final TagDetailStickerTagsOtherTagsItemModel otherTag) {
		View view = inflater.inflate(R.layout.item_tag_detail_other_tag, null);
		NetworkImageView avatar = (NetworkImageView) view
				.findViewById(R.id.item_tag_detail_other_tag_avatar);
		TextView info = (TextView) view
				.findViewById(R.id.item_tag_detail_other_tag_info);
		TextView user = (TextView) view
				.findViewById(R.id.item_tag_detail_other_tag_user);
		final ImageView praise = (ImageView) view
				.findViewById(R.id.item_tag_detail_other_tag_praise);
		final TextView praiseText = (TextView) view
				.findViewById(R.id.item_tag_detail_other_tag_praise_count);
		AppUtils.loadProfileImage(imageLoader, avatar, userUrl);
		avatar.setOnClickListener(new TagDetailTagClickListener(this, userId,
				userName, userUrl));
		view.setOnClickListener(new TagDetailReportClickListener(this, tagId,
				text, stickerUrl, true));
		// The listener gets the opposite of the current like state, i.e. the state a tap should
		// switch to.
		praise.setOnClickListener(new TagDetailGoodClickListener(this, praise,
				praiseText, goodNum, !isClickGood, tagId, myTag, otherTag));
		info.setText(text);
		user.setText(userName);
		AppUtils.setTabSelected(this, isClickGood, praise,
				praiseText);
		praiseText.setText(String.valueOf(goodNum));
		return view;
	}

	/**
	 * Swaps between the big and small titles as the scroll delta crosses titleSwitchOffset.
	 * titleMode makes each swap happen once per crossing: with an offset of 120, a delta of 130
	 * switches to small, 140 does nothing, and 100 switches back to big.
	 */
	private void updateTitleSwitch(int delta) {
		if (delta >= titleSwitchOffset) {
			if (titleMode == STATUS_CHANGED) {
				showSmallTitleSelected();
				titleMode = STATUS_NO_CHANGE;
			}
		} else {
			if (titleMode == STATUS_NO_CHANGE) {
				showBigTitleSelected();
				titleMode = STATUS_CHANGED;
			}
		}
	}

	/**
	 * Requests the tag detail. A known tag is fetched by tagId from TAG_DETAIL_URL; otherwise the
	 * intent's raw id is used with TAG_DETAIL_URL_ALT. preferView is passed on to the response
	 * listener.
	 */
	void loadTagDetail(View preferView) {
		if (needsRefresh) {
			showDefaultProgressDialog();
		}

		String baseUrl = hasTag ? ApiUrls.TAG_DETAIL_URL : ApiUrls.TAG_DETAIL_URL_ALT;
		Map<String, Object> params = new HashMap<String, Object>();
		if (hasTag) {
			params.put("id", tagId);
		} else {
			params.put("id", tagIdArg);
		}
		String url = AppUtils.appendQueryParams(baseUrl, params);

		EncryptedGsonRequest<TagDetailJsonModel> tagDetailRequest = new EncryptedGsonRequest<TagDetailJsonModel>(
				Request.Method.GET, url, TagDetailJsonModel.class,
				new TagDetailResponseListener(this, preferView),
				new TagDetailLoadErrorListener(this));

		requestQueue.add(tagDetailRequest);
	}

	/**
	 * Like toggle for a row in the other-tags list. The row is disabled, restyled and its count
	 * changed before the request is sent, so a tap shows at once; the success and error listeners
	 * get the same view, text and models to settle the result.
	 */
	final void onPraiseToggled(View view, TextView text, int goodNum,
			String tagId, boolean check,
			TagDetailStickerTagsMyTagsItemModel myTag,
			TagDetailStickerTagsOtherTagsItemModel otherTag) {
		view.setEnabled(false);
		AppUtils.setTabSelected(this, check, view, text);
		if (check) {
			AppUtils.playGoodScaleAnimation(this, view);
		}
		// Example: goodNum 5 with check true shows 6, and with check false shows 4.
		int newGoodNum = check ? (goodNum + 1) : (goodNum - 1);
		text.setText(String.valueOf(newGoodNum));
		sendGoodRequestForTag(view, text, check, tagId, myTag, otherTag);
	}

	/**
	 * Like toggle for the header tag. It animates and restyles the header icon and count rather
	 * than the tapped container, then sends the request.
	 */
	private void togglePraise(View view, TextView text, int goodNum,
			boolean check, String tagId) {
		view.setEnabled(false);
		if (check) {
			AppUtils.playGoodScaleAnimation(this, praiseIcon);
		}
		int newGoodNum = check ? goodNum + 1 : goodNum - 1;
		text.setText(String.valueOf(newGoodNum));
		AppUtils.setTabSelected(this, check, praiseIcon,
				praiseCount);
		sendGoodRequest(view, text, check, tagId);
	}

	/**
	 * Chooses the add or delete URL from check and sends the single tag id wrapped as {request:
	 * {tagIds: [...]}}. The error listener gets the view, text and intended state so it can undo
	 * the change shown on screen.
	 */
	private void sendGoodRequest(final View view, final TextView text,
			boolean check, String tagId) {

		String url = check ? ApiUrls.GOOD_ADD_URL : ApiUrls.GOOD_DELETE_URL;
		String[] tagIds = { tagId };
		GoodAddDeleteForm requestParam = new GoodAddDeleteForm();
		GoodAddDeleteRequestForm request = new GoodAddDeleteRequestForm();
		request.setTagIds(tagIds);
		requestParam.setRequest(request);
		String requestStr = gson.toJson(requestParam);

		EncryptedGsonRequest<GoodAddDeleteJsonModel> goodRequest = new EncryptedGsonRequest<GoodAddDeleteJsonModel>(
				Request.Method.POST, url, requestStr,
				GoodAddDeleteJsonModel.class,
				new TagDetailGoodResponseListener(this, check, view),
				new TagDetailGoodToggleErrorListener(this, view, text, check));
		// Setting the activity's request tag lets Volley cancel this request by tag; the
		// other-tags variant below sets no tag.
		goodRequest.setTag(getRequestTag());
		requestQueue.add(goodRequest);
	}

	/**
	 * Same request body and URL choice as sendGoodRequest, but with listeners that also receive
	 * the list row's model so it can be updated.
	 */
	private void sendGoodRequestForTag(final View view, final TextView text,
			boolean check, String tagId,
			TagDetailStickerTagsMyTagsItemModel myTag,
			TagDetailStickerTagsOtherTagsItemModel otherTag) {
		String url = check ? ApiUrls.GOOD_ADD_URL : ApiUrls.GOOD_DELETE_URL;
		String[] tagIds = { tagId };
		GoodAddDeleteForm requestParam = new GoodAddDeleteForm();
		GoodAddDeleteRequestForm request = new GoodAddDeleteRequestForm();
		request.setTagIds(tagIds);
		requestParam.setRequest(request);
		String requestStr = gson.toJson(requestParam);

		EncryptedGsonRequest<GoodAddDeleteJsonModel> goodRequest = new EncryptedGsonRequest<GoodAddDeleteJsonModel>(
				Request.Method.POST, url, requestStr,
				GoodAddDeleteJsonModel.class,
				new TagDetailGoodSuccessListener(this, myTag, check, view,
						otherTag), new TagDetailGoodUpdateErrorListener(this,
						view, text, myTag, check, otherTag));
		requestQueue.add(goodRequest);
	}

	/**
	 * Applies a loaded detail model: it caches every part in fields, then rebuilds each section. A
	 * null model is ignored and leaves the screen as it was.
	 */
	void bindTagDetail(TagDetailJsonModel tagDetail) {
		if (tagDetail == null) {
			return;
		}
		isGoodClicked = tagDetail.isClickGood();
		showTag = tagDetail.getShowTag();
		showSticker = tagDetail.getShowSticker();
		showUser = tagDetail.getShowUser();
		showUsers = tagDetail.getShowUsers();

		tagStickers = tagDetail.getTagStickers();
		stickerKeywords = tagDetail.getStickerKeyWords();
		stickerPackage = tagDetail.getStickerPackage();
		stickerTags = tagDetail.getStickerTags();
		tagReply = tagDetail.getTagReply();

		// Once the server returns a tag, later reloads use its id and the primary URL.
		if (showTag != null) {
			tagId = showTag.getId();
			tagText = showTag.getText();
			hasTag = true;
		}

		// bindHeader runs first because it sets goodCount, stickerUrl and tagIdValue, which
		// bindPraise and the other-tag rows read.
		bindHeader();
		bindPraise();
		bindOtherTags();
		showTagStickers();
		showStickerPackages();
		showBubbles();
	}

	/**
	 * Posts a new comment on the given tag and shows the progress dialog. Type 2 is used for plain
	 * text and type 4 when the input holds coloured mention ranges. The value is built by
	 * AppUtils.buildColoredSegments from those ranges and the text.
	 */
	private void createReply(String tagId, String text) {
		showDefaultProgressDialog();
		String url = ApiUrls.TAG_REPLY_CREATE_URL;

		String requestStr = IntentKeys.EMPTY;
		List<ColorModel> colorModels = commentInput.getColorModels();

		TagReplyCreateToUserForm requestForm = new TagReplyCreateToUserForm();
		requestForm.setTagId(tagId);

		if (colorModels == null || colorModels.size() == 0) {
            requestForm.setType(2);
		} else {

            requestForm.setType(4);
		}
		requestForm.setValue(AppUtils
				.buildColoredSegments(colorModels, text));

		TagReplyCreateToUserRequestForm requestBaseForm = new TagReplyCreateToUserRequestForm();
		requestBaseForm.setRequest(requestForm);

		requestStr = gson.toJson(requestBaseForm);

		EncryptedGsonRequest<TagReplyCreateJsonModel> createTagReplyRequest = new EncryptedGsonRequest<TagReplyCreateJsonModel>(
				Request.Method.POST, url, requestStr,
				TagReplyCreateJsonModel.class,
				new TagReplyCreateSuccessListener(this),
				new TagDetailErrorListener(this));

		// Queued through RequestManager rather than the activity's requestQueue used by the other
		// requests.
		RequestManager.addToRequestQueue(createTagReplyRequest);
	}

	/**
	 * Opens a user's page; the extras are id, name and picture URL in the first three keys.
	 */
	void openMyPage(String userId, String userName, String userUrl) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.KEY_FIRST, userId);
		intent.putExtra(IntentKeys.KEY_SECOND, userName);
		intent.putExtra(IntentKeys.KEY_THIRD, userUrl);
		intent.setClass(this, MyPageActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens another tag detail with the same extras that onCreate reads. The request code 17 makes
	 * onActivityResult reload this screen when it returns.
	 */
	void openTagDetail(String tagId, String tagText, String stickerUrl,
			boolean isClickGood) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.KEY_SECOND, tagId);
		intent.putExtra(IntentKeys.KEY_THIRD, tagText);
		intent.putExtra(IntentKeys.KEY_FOURTH, stickerUrl);
		intent.putExtra(IntentKeys.KEY_FIFTH, isClickGood);
		intent.setClass(this, TagDetailActivity.class);
		startActivityForResult(intent, 17);
	}

	/**
	 * Moves the sticker header with the scroll. Below scrollLimit, the area's top margin follows
	 * the delta and the sticker shrinks. At or past the limit, the area is pinned at -scrollLimit
	 * with the sticker at half size; this also runs when the view is scrolled to the top.
	 */
	private void updateTitleLayout(int delta) {
		titleLayoutParams = (RelativeLayout.LayoutParams) titleStickerArea
				.getLayoutParams();
		if (delta < scrollLimit) {
			// Entering following mode makes the area non-clickable and hides the divider, and this
			// is done only once per entry.
			if (headerMode == STATUS_NO_CHANGE) {
				headerMode = STATUS_CHANGED;
				titleStickerArea.setClickable(false);
				headerDivider.setVisibility(View.GONE);
			}
			// Example: with a delta of 40 the header sits 40 px above its resting place.
			titleLayoutParams.topMargin = -delta;
			titleStickerArea.setLayoutParams(titleLayoutParams);
			resizeStickerImage(delta);
		} else if (headerMode == STATUS_CHANGED
				|| (scrollRoot != null && scrollRoot.getScrollY() == 0)) {
			titleStickerArea.setClickable(true);
			headerDivider.setVisibility(View.VISIBLE);
			headerMode = STATUS_NO_CHANGE;
			titleLayoutParams.topMargin = -scrollLimit;
			titleStickerArea.setLayoutParams(titleLayoutParams);
			resetStickerImageSize();
		}
	}

	/**
	 * Opens the full comment list with the tag id, current comment count and source page. Request
	 * code 19 triggers a reload on return.
	 */
	private void openComments(View view) {
		Intent intent = new Intent();
		intent.putExtra("tagId", this.tagId);
		intent.putExtra("commentsNum", commentsCount);
		intent.putExtra("fromPage", "Detail");
		intent.setClass(getApplicationContext(), CommentListActivity.class);
		startActivityForResult(intent, 19);
		overridePendingTransition(android.R.anim.fade_in, R.anim.no_anim);
	}

	/**
	 * Shows either the comment list or the empty-state view, never both.
	 */
	private void setBubbleListVisible(boolean visible) {
		AppUtils.setVisibilityAll(!visible, new View[] { bubbleNoneView });
		AppUtils.setVisibilityAll(visible, new View[] { bubbleList });
	}

	/**
	 * Needs the tag creator from the loaded model and does nothing before it arrives. The creation
	 * time falls back to an empty string when there is no tag, and request code 21 is ignored on
	 * return.
	 */
	private void openPraiseList(View view) {
		if (showUser == null) {
			return;
		}
		startActivityForResult(PraiseListActivity.createIntent(
				getApplicationContext(), tagId, showUser.getUrl(), showUser
						.getName(), (showTag == null ? IntentKeys.EMPTY : showTag
						.getCreateTime()), showUser.getSuid(), goodCount), 21);

		overridePendingTransition(android.R.anim.fade_in, R.anim.no_anim);
	}

	/**
	 * Shrinks the sticker linearly from full size at delta 0 to half size at delta scrollLimit.
	 * Example: width 200, scrollLimit 100, delta 50 give ratio 0.5, so 200 - 100 * 0.5 = 150.
	 * BigDecimal.divide throws ArithmeticException if scrollLimit is still 0.
	 */
	private void resizeStickerImage(int delta) {
		BigDecimal total = new BigDecimal(delta);
		BigDecimal limit = new BigDecimal(scrollLimit);
		BigDecimal ratio = total.divide(limit, 10, BigDecimal.ROUND_HALF_UP);
		BigDecimal widthHalf = new BigDecimal(stickerWidth / 2);
		BigDecimal heightHalf = new BigDecimal(stickerHeight / 2);
		BigDecimal scaledHalfWidth = widthHalf.multiply(ratio);
		BigDecimal scaledHalfHeight = heightHalf.multiply(ratio);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				stickerWidth - scaledHalfWidth.intValue(), stickerHeight
						- scaledHalfHeight.intValue());
		stickerImage.setLayoutParams(params);
	}

	/**
	 * Lists the other tags for the sticker id held in tagIdValue; request code 22 reloads this
	 * screen on return.
	 */
	private void openOtherTagList(View view) {
		startActivityForResult(
				OtherTagListActivity.createIntent(this, this.tagIdValue,
						stickerUrl), 22);
		overridePendingTransition(android.R.anim.fade_in, R.anim.no_anim);
	}

	/**
	 * Deletes one of this tag's comments by reply id, using the same {request: ...} wrapper as the
	 * other posts.
	 */
	void deleteReply(String replyId) {
		String url = ApiUrls.REPLY_DELETE_URL;

		ReplyDeleteModel deleteModel = new ReplyDeleteModel();
		deleteModel.setReplyId(replyId);
		deleteModel.setTagId(this.tagId);

		ReplyDeleteRequestModel requestModel = new ReplyDeleteRequestModel();
		requestModel.setRequest(deleteModel);
		String requestStr = gson.toJson(requestModel);

		EncryptedGsonRequest<ReplyDeleteRequestModel> request = new EncryptedGsonRequest<ReplyDeleteRequestModel>(
				Request.Method.POST, url, requestStr,
				ReplyDeleteRequestModel.class,
				new ReplyDeleteResponseListener(this),
				new TagDetailReplyErrorListener(this));
		this.requestQueue.add(request);
	}

	/**
	 * Opens the list of related tags by tag id and text; request code 20 is ignored on return.
	 */
	private void openRelatedTags(View view) {
		Intent intent = new Intent();
		intent.putExtra("tagId", tagId);
		intent.putExtra("tagName", tagText);
		intent.setClass(this, RelatedTagListActivity.class);
		startActivityForResult(intent, 20);
		overridePendingTransition(android.R.anim.fade_in, R.anim.no_anim);
	}

	/**
	 * Binds every view and listener, shows the intent's title and image, then starts the first
	 * load. It must run after setContentView, and the order matters: gson and inflater are needed
	 * by everything that follows, and loadTagDetail comes last so the listeners are in place when
	 * results arrive.
	 */
	private void initViews() {
		gson = new GsonBuilder().create();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		bubbleSelectUsers = new ArrayList<BubbleSelectUserModel>();
		extraItems = new ArrayList<Object>();
		screenWidth3 = metrics.widthPixels;
		smallTagLocation = new int[2];
		bigTagLocation = new int[2];
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) getSystemService("layout_inflater");
		scrollRoot = (CustomScrollView) findViewById(R.id.layout_tag_detail_csv_root);
		backButton = findViewById(R.id.layout_tag_detail_back);
		moreContainer = findViewById(R.id.layout_tag_detail_more_container);
		moreButton = findViewById(R.id.layout_tag_detail_more);
		smallTagTitle = (TextView) findViewById(R.id.layout_tag_detail_tag2);
		tagTitle = (TextView) findViewById(R.id.layout_tag_detail_tag);
		tagTitleBlack = (TextView) findViewById(R.id.layout_tag_detail_tag_black);
		stickerImage = (NetworkImageView) findViewById(R.id.layout_tag_detail_sticker);
		stickerImageBlack = (NetworkImageView) findViewById(R.id.layout_tag_detail_sticker_black);
		praiseContainer = (RelativeLayout) findViewById(R.id.layout_tag_detail_praise_container);
		praiseOverlay = findViewById(R.id.layout_tag_detail_praise_overlay);
		praiseIcon = (ImageView) findViewById(R.id.layout_tag_detail_praise);
		praiseCount = (TextView) findViewById(R.id.layout_tag_detail_praise_count);
		addTagContainer = (LinearLayout) findViewById(R.id.layout_tag_detail_addtag_container);
        titleSmallContainer = (LinearLayout) findViewById(R.id.layout_tag_detail_title_small_container);
		titleTextContainer = (RelativeLayout) findViewById(R.id.layout_tag_detail_title_txt_container);
        titleStickerArea = (LinearLayout) findViewById(R.id.layout_tag_detail_title_sticker_area);
        titleStickerAreaBlack = (LinearLayout) findViewById(R.id.layout_tag_detail_title_sticker_area_black);
        headerDivider = (LinearLayout) findViewById(R.id.layout_tag_detail_header_divider);
		praiseArea = (LinearLayout) findViewById(R.id.layout_tag_detail_praise_area);
		praiseMore = (LinearLayout) findViewById(R.id.layout_tag_detail_praise_more);
		// Each section's header row reuses one title-area layout, so its title and count are found
		// inside that row rather than by a unique id.
		praiseTitle = (TextView) praiseMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		praiseCountText = (TextView) praiseMore
				.findViewById(R.id.view_tag_detail_every_title_area_count);
		praiseList = (LinearLayout) findViewById(R.id.layout_tag_detail_praise_list);
		otherTagArea = (LinearLayout) findViewById(R.id.layout_tag_detail_other_tag_area);
		otherTagMore = (LinearLayout) findViewById(R.id.layout_tag_detail_other_tag_more);
		otherTagTitle = (TextView) otherTagMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		otherTagCount = (TextView) otherTagMore
				.findViewById(R.id.view_tag_detail_every_title_area_count);
		otherTagList = (LinearLayout) findViewById(R.id.layout_tag_detail_other_tag_list);
		otherTagDivider = findViewById(R.id.tag_detail_othertag_divider);
		searchArea = (LinearLayout) findViewById(R.id.layout_tag_detail_search_area);
		searchMore = (LinearLayout) findViewById(R.id.layout_tag_detail_search_more);
		searchTitle = (TextView) searchMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		searchList = (LinearLayout) findViewById(R.id.layout_tag_detail_search_list);
		searchListCcav = (CustomChildAdaptView) findViewById(R.id.layout_tag_detail_search_list_ccav);
		stickerArea = (LinearLayout) findViewById(R.id.layout_tag_detail_sticker_area);
		stickerMore = (LinearLayout) findViewById(R.id.layout_tag_detail_sticker_more);
		stickerTitle = (TextView) stickerMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		stickerList = (LinearLayout) findViewById(R.id.layout_tag_detail_sticker_list);
		stickerRow1 = (LinearLayout) findViewById(R.id.layout_tag_detail_sticker_list_row1);
		stickerRow2 = (LinearLayout) findViewById(R.id.layout_tag_detail_sticker_list_row2);
		packageArea = (LinearLayout) findViewById(R.id.layout_tag_detail_package_area);
		packageMore = (LinearLayout) findViewById(R.id.layout_tag_detail_package_more);
		packageTitle = (TextView) packageMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		packageList = (LinearLayout) findViewById(R.id.layout_tag_detail_package_list);
		packageRow1 = (LinearLayout) findViewById(R.id.layout_tag_detail_package_list_row1);
		packageRow2 = (LinearLayout) findViewById(R.id.layout_tag_detail_package_list_row2);
		bubbleArea = (LinearLayout) findViewById(R.id.layout_tag_detail_bubble_area);
		bubbleMore = (LinearLayout) findViewById(R.id.layout_tag_detail_bubble_more);
		bubbleTitle = (TextView) bubbleMore
				.findViewById(R.id.view_tag_detail_every_title_area_title);
		bubbleCount = (TextView) bubbleMore
				.findViewById(R.id.view_tag_detail_every_title_area_count);
		bubbleNoneView = (LinearLayout) findViewById(R.id.layout_tag_detail_bubble_list_none);
		bubbleList = (LinearLayout) findViewById(R.id.layout_tag_detail_bubble_list);
		bubbleListMore = (LinearLayout) findViewById(R.id.layout_tag_detail_bubble_list_more);
		bubbleListMoreLine = findViewById(R.id.layout_tag_detail_bubble_list_more_line);
		// The "more" row stays hidden until showBubbles finds more than five comments.
		bubbleListMore.setVisibility(View.GONE);
		bubbleListMoreLine.setVisibility(View.GONE);
		commentInput = (CustomEditText) findViewById(R.id.view_tag_detail_bubble_input);
		commentButton = (Button) findViewById(R.id.view_tag_detail_bubble_commit);

		scrollRoot.setOnScrollDeltaYChangeListener(this);
		scrollRoot.setOnWillBeScrollListener(this);
		praiseMore.setOnClickListener(this);
		otherTagMore.setOnClickListener(this);
		searchMore.setOnClickListener(this);
		stickerMore.setOnClickListener(this);
		packageMore.setOnClickListener(this);
		bubbleMore.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		moreContainer.setOnClickListener(this);
		addTagContainer.setOnClickListener(this);
		praiseContainer.setOnClickListener(this);
		commentInput.addTextChangedListener(new CommentInputWatcher(this));
		bubbleListMore.setOnClickListener(this);
		scrollRoot.setOnScrollListener(this);
		scrollRoot.setOnScrollByDragListener(this);
		tagTitle.setOnClickListener(this);
        titleStickerArea.setOnClickListener(this);
        // Stays non-clickable until updateTitleLayout pins the header again.
        titleStickerArea.setClickable(false);
		commentInput.setOnCursorChangeListener(this);
		addKeyboardVisibilityListener(new TagDetailKeyboardListener(this));
		updateTitleAndImages();
		setTitles();
		// The more button starts disabled.
		moreContainer.setEnabled(false);
		loadTagDetail((View) null);
	}

	/**
	 * Section titles are set from string resources rather than from the server data.
	 */
	private void setTitles() {
		praiseTitle.setText(R.string.DETAIL_LIKE_MORE_TITLE);
		otherTagTitle.setText(R.string.TAGDETAIL_OTHERS_TAGS);
		searchTitle.setText(R.string.TAGDETAIL_SEARCH_RECOMMEND);
		stickerTitle.setText(R.string.TAGDETAIL_SAME_TAG_STICKERS);
		packageTitle.setText(R.string.TAG_DETAIL_MORE_PACKAGE_MSG);
		bubbleTitle.setText(R.string.TAGDETAIL_COMMENTS_MSG);
	}

	/**
	 * Shows the small title. When no tag exists it uses the hint colour, and the hidden big title
	 * is made fully transparent.
	 */
	private void showSmallTitleSelected() {
		smallTagTitle.setVisibility(View.VISIBLE);
		tagTitle.setVisibility(View.INVISIBLE);

		if (showTag != null) {
			smallTagTitle.setTextColor(Color.parseColor(getString(R.color.black)));
			smallTagTitle.setVisibility(View.VISIBLE);
			tagTitle.setTextColor(Color.parseColor("#00000000"));
		} else {
			smallTagTitle.setTextColor(Color.parseColor(getString(R.color.hint)));
			tagTitle.setTextColor(Color.parseColor("#00000000"));
		}
	}

	/**
	 * Mirror of showSmallTitleSelected: the big title is shown, black for a real tag or
	 * hint-coloured otherwise, and the small title is transparent.
	 */
	private void showBigTitleSelected() {
		smallTagTitle.setVisibility(View.INVISIBLE);
		tagTitle.setVisibility(View.VISIBLE);

		if (showTag != null) {
			smallTagTitle.setTextColor(Color.parseColor("#00000000"));
			tagTitle.setTextColor(Color.parseColor(getString(R.color.black)));
		} else {
			smallTagTitle.setTextColor(Color.parseColor("#00000000"));
			tagTitle.setTextColor(Color.parseColor(getString(R.color.hint)));
		}
	}

	/**
	 * Half the measured size, the same size resizeStickerImage reaches at delta == scrollLimit, so
	 * pinning the header causes no jump.
	 */
	private void resetStickerImageSize() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				stickerWidth / 2, stickerHeight / 2);
		stickerImage.setLayoutParams(params);
	}

	/**
	 * Reads header geometry once layout is done. It is called from onReady and must run before
	 * scroll callbacks rely on scrollLimit and titleSwitchOffset.
	 */
	private void measureLayout() {
		if (smallTagTop == 0) {
			smallTagTitle.getLocationInWindow(smallTagLocation);
			smallTagTop = smallTagLocation[1];
		}

		if (bigTagTop == 0) {
			tagTitle.getLocationInWindow(bigTagLocation);
			bigTagTop = bigTagLocation[1];
		}

		if (stickerHeight == 0) {
			stickerHeight = stickerImage.getHeight();
		}
		if (stickerWidth == 0) {
			stickerWidth = stickerImage.getWidth();
		}

        if (titleStickerAreaHeight == 0) {
            titleStickerAreaHeight = titleStickerArea.getHeight();
        }
        if (titleSmallContainerHeight == 0) {
            titleSmallContainerHeight = titleSmallContainer.getHeight();
        }

		if (tagTitle.getLineCount() == 0) {
		}
		// Scroll distance until the big title's last line reaches the small title. Example: big
		// top 400, small top 100, height 120 with 2 lines: 300 + 120 - 60 = 360. A line count of 0
		// makes this integer division throw.
		titleSwitchOffset = bigTagTop - smallTagTop
				+ tagTitle.getHeight() - tagTitle.getHeight()
				/ tagTitle.getLineCount();

        // Example: area 500 px, small container 100 px, sticker 200 px (half 100) and 10 dp as 30
        // px give a scrollLimit of 270.
        scrollLimit = titleStickerAreaHeight - titleSmallContainerHeight - stickerHeight / 2 - AppUtils.dpToPx(this, 10.0F);

		titleLayoutParams = (RelativeLayout.LayoutParams) titleStickerArea.getLayoutParams();
	}

	/**
	 * Binds the header from showTag and showSticker. Without a tag, the like section and comments
	 * are hidden, the overlay is shown and a hint message replaces the title. showSticker must be
	 * present, since it is read without a null check.
	 */
	private void bindHeader() {
		String tagText = IntentKeys.EMPTY;
		if (showTag != null) {
			tagText = showTag.getText();
			// goodCount keeps its previous value when no tag is returned.
			goodCount = showTag.getGoodNum();
			AppUtils.setVisibilityAll(true, new View[]{ praiseArea, bubbleArea, praiseCount });
			AppUtils.setVisibilityAll(false, new View[]{ praiseOverlay });
			currentTagId = showTag.getId();
		} else {
			AppUtils.setVisibilityAll(false, new View[]{ praiseArea, bubbleArea, praiseCount });
			AppUtils.setVisibilityAll(true, new View[]{ praiseOverlay });
		}

		String stickerUrl = showSticker.getUrl();
		this.stickerUrl = stickerUrl;
		// tagIdValue holds the sticker's id, not the tag's.
		tagIdValue = showSticker.getId();

		praiseIcon.setSelected(isGoodClicked);

		smallTagTitle.setText(tagText);
		if (showTag != null) {
			tagTitle.setText(tagText);
			tagTitleBlack.setText(tagText);
			tagTitle.setTextColor(Color.parseColor(getString(R.color.black)));
		} else {
			tagTitle.setText(R.string.TAG_DETAIL_NEWTAG_EMPTY_MESSAGE);
			tagTitleBlack.setText(R.string.TAG_DETAIL_NEWTAG_EMPTY_MESSAGE);
			tagTitle.setTextColor(Color.parseColor(getString(R.color.hint)));
		}

		praiseCount.setText(String.valueOf(goodCount));
		if (isGoodClicked) {
			praiseCount.setTextColor(getResources().getColor(R.color.light_blue1));
		} else {
			praiseCount.setTextColor(getResources().getColor(R.color.tansei1));
		}

		AppUtils.loadNetworkImage(imageLoader, stickerImageBlack, stickerUrl);
		AppUtils.loadNetworkImage(imageLoader, stickerImage, stickerUrl);

		// Reapplies whichever title state the scroll has reached, so a reload does not reset it.
		if (titleMode == STATUS_NO_CHANGE) {
			showSmallTitleSelected();
		} else if (titleMode == STATUS_CHANGED) {
			showBigTitleSelected();
		}

		if (showTag == null) {
			tagTitleBlack.setText(R.string.TAG_DETAIL_NEWTAG_EMPTY_MESSAGE);
			tagTitle.setTextColor(Color.parseColor(getString(R.color.hint)));
		}
	}

	/**
	 * Lists the tag creator's avatar first, followed by one avatar per user who liked the tag.
	 * With no likers, the creator's name and the tag's creation time are shown instead. Without a
	 * creator, nothing is rebuilt.
	 */
	private void bindPraise() {
		if (showUser == null) {
            AppUtils.setVisibilityAll(false, new View[] { packageMore });
			return;
		}
        AppUtils.setVisibilityAll(true, new View[] { packageMore });
		praiseList.removeAllViews();

		View selfView = inflater.inflate(
				R.layout.item_tag_detail_praise_avatar, null);
		NetworkImageView avatar = (NetworkImageView) selfView
				.findViewById(R.id.item_tag_detail_praise_avatar);
		AppUtils.loadProfileImage(imageLoader, avatar, showUser
						.getUrl());
		ImageView own = (ImageView) selfView
				.findViewById(R.id.item_tag_detail_praise_like);
		avatar.setOnClickListener(new TagDetailTagClickListener(this, showUser
				.getSuid(), showUser.getName(), showUser.getUrl()));
		// The creator's cell hides its like badge.
		own.setVisibility(View.GONE);
		praiseList.addView(selfView);
		if (showUsers == null || showUsers.length == 0) {
			View blankView = inflater.inflate(R.layout.view_tag_detail_no_praise, null);
			TextView name = (TextView) blankView
					.findViewById(R.id.view_tag_detail_no_praise_name);
			TextView time = (TextView) blankView
					.findViewById(R.id.view_tag_detail_no_praise_time);
			name.setText(showUser.getName());
			time.setText(showTag == null ? IntentKeys.EMPTY : showTag.getCreateTime());
			praiseList.addView(blankView);
		} else {
			for (int i = 0; i < showUsers.length; i++) {
				TagDetailShwoUsersItemModel tagUser = showUsers[i];
				View view = inflater.inflate(
						R.layout.item_tag_detail_praise_avatar, null);
				NetworkImageView imageView = (NetworkImageView) view
						.findViewById(R.id.item_tag_detail_praise_avatar);
				ImageView likeView = (ImageView) view
						.findViewById(R.id.item_tag_detail_praise_own);
				imageView.setOnClickListener(new TagDetailTagClickListener(
						this, tagUser.getSuid(), tagUser.getName(), tagUser
								.getUrl()));
				likeView.setVisibility(View.GONE);
				AppUtils.loadProfileImage(imageLoader, imageView, tagUser.getUrl());
				praiseList.addView(view);
			}
		}
		// The section count shows goodCount, which bindHeader set just before.
		praiseCountText.setText(String.valueOf(goodCount));
	}

	/**
	 * Shows the other-tags section only when the sticker has at least 2 tags in total. It lists
	 * the current user's tags before everyone else's. An item without its tag or user model ends
	 * the method there, so no rows after it are added.
	 */
	private void bindOtherTags() {
		if (stickerTags != null && stickerTags.getTotalCount() >= 2) {
            AppUtils.setVisibilityAll(true, otherTagMore, otherTagArea, otherTagDivider);
		} else {
            AppUtils.setVisibilityAll(false, otherTagMore, otherTagArea, otherTagDivider);
			return;
		}

		int otherTagCountValue = stickerTags.getTotalCount();
		TagDetailStickerTagsMyTagsItemModel[] myTags = stickerTags
				.getMyTags();
		TagDetailStickerTagsOtherTagsItemModel[] otherTags = stickerTags
				.getOtherTags();
		otherTagList.removeAllViews();
		otherTagCount.setText(String.valueOf(otherTagCountValue));

		if (myTags != null && myTags.length != 0) {
			for (int i = 0; i < myTags.length; i++) {
				View view;
				TagDetailStickerTagsMyTagsItemModel myTagItem = myTags[i];
				TagDetailStickerTagsMyTagsItemTagModel myTagModel = myTagItem
						.getTag();
				TagDetailStickerTagsMyTagsItemUserModel myTagUserModel = myTagItem
						.getUser();
				if (myTagModel == null || myTagUserModel == null) {
					return;
				}
				view = createOtherTagView(myTagUserModel.getKeyUrl(),
						myTagModel.getText(), myTagUserModel.getSuid(),
						myTagModel.getId(), myTagUserModel.getName(),
						myTagItem.isClickGood(), myTagModel.getGoodNum(),
						myTagItem, null);
				otherTagList.addView(view);
			}
		}
		if (otherTags != null && otherTags.length != 0) {
			for (int i = 0; i < otherTags.length; i++) {
				View view;
				TagDetailStickerTagsOtherTagsItemModel otherTagItem = otherTags[i];
				TagDetailStickerTagsOtherTagsItemTagModel otherTagModel = otherTagItem
						.getTag();
				TagDetailStickerTagsOtherTagsItemUserModel otherTagUserModel = otherTagItem
						.getUser();
				if (otherTagModel == null || otherTagUserModel == null) {
					return;
				}
				view = createOtherTagView(otherTagUserModel.getKeyUrl(),
						otherTagModel.getText(), otherTagUserModel.getSuid(),
						otherTagModel.getId(), otherTagUserModel.getName(),
						otherTagItem.isClickGood(), otherTagModel.getGoodNum(),
						null, otherTagItem);
				otherTagList.addView(view);
			}
		}
	}
	
	/**
	 * positionDelta is treated as the vertical scroll offset; the title swap and the header layout
	 * both follow it.
	 */
	@Override
	public void onItemRangeChanged(int positionStart, int itemCount,
			int positionDelta) {
		updateTitleSwitch(positionDelta);
		updateTitleLayout(positionDelta);
	}

	/**
	 * Layout-ready callback; the measuring here is what the scroll handlers depend on.
	 */
	@Override
	public void onReady() {
		measureLayout();
	}

	/**
	 * Report from the more menu, only possible for an existing tag; otherwise a toast says there
	 * is no tag.
	 */
	@Override
	public void onReportClick() {
		if (hasTag) {
            AppUtils.sendTagReport("Detail", this,
					tagId, gson);
		} else {
			showToast(R.string.REPORT_NOTAG);
		}
	}

	@Override
	public void onPackageClick() {
		openStickerPackage();
	}

	@Override
	public void onCompleted() {
	}

	/**
	 * The result code is not checked. Returning from comments (19), other tags (22), a nested tag
	 * detail (17) or request 23 reloads the detail. Related tags (20) and the praise list (21) do
	 * not.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 19) {
			loadTagDetail((View) null);
		} else if (requestCode == 20) {
		} else if (requestCode == 21) {
		} else if (requestCode == 22) {
			loadTagDetail((View) null);
		} else if (requestCode == 17) {
			loadTagDetail((View) null);
		} else if (requestCode == 23) {
			loadTagDetail((View) null);
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.operation_retry_btn:
			loadTagDetail((View) null);
			break;
        case R.id.layout_tag_detail_praise_container:
            // Uses the like state and count stored in tagDetail, and sends the negation of the
            // current state as the new one.
            if (tagDetail != null) {
                if (showTag == null) {
                    showToast(R.string.TAP_NOTAG_LIKE_ERROR_MSG);
                    return;
                }
                TagDetailShowTagModel tagDetailModel = tagDetail
                        .getShowTag();
                if (tagDetailModel != null) {
                    int goodNum = tagDetailModel.getGoodNum();
                    boolean check = tagDetail.isClickGood();
                    togglePraise(view, praiseCount, goodNum, !check, tagId);
                }
            }
            break;
        case R.id.layout_tag_detail_addtag_container:
            commentInput.clearFocus();
            addTagClicked();
            break;
        case R.id.layout_tag_detail_praise_more:
            openPraiseList(view);
            break;
        case R.id.layout_tag_detail_other_tag_more:
            openOtherTagList(view);
            break;
		case R.id.layout_tag_detail_title_sticker_area:
			AppUtils.hideKeyboard(this, commentInput);
			break;
        case R.id.layout_tag_detail_sticker_more:
            openRelatedTags(view);
			break;
		case R.id.layout_tag_detail_tag:
			if (!hasTag && canAddTag) {
				openAddTag();
			}
			break;
		case R.id.layout_tag_detail_package_more:
            openStickerPackage();
			break;
        // Ignores a comment that is empty after trimming trailing whitespace, and rejects one over
        // 1000 characters with a toast. Exactly 1000 is accepted, 1001 is not.
        case R.id.view_tag_detail_bubble_commit: {
            Editable text1 = commentInput.getText();
            String text = AppUtils.trimTrailingWhitespace(text1
                    .toString());
            if (TextUtils.isEmpty(text))
                return;
            if (1000 < text.length()) {
                showToast(R.string.NOTI_RESTRICTION_REPLY);
                return;
            }
            AppUtils.hideKeyboard(this, commentInput);
            createReply(tagId, text);
            break;
        }
        case R.id.layout_tag_detail_bubble_more:
        case R.id.layout_tag_detail_bubble_list_more:
            openComments(view);
            break;
        case R.id.layout_tag_detail_back:
            AppUtils.hideKeyboard(this, commentInput);
            finishWithResult();
            break;
        case R.id.layout_tag_detail_more_container:
            AppUtils.hideKeyboard(this, commentInput);
            showMorePopup();
            break;
        default:
            break;
        }
    }

	/**
	 * Reads the launch extras before initViews, which displays them at once. A missing has-tag
	 * extra counts as false, so the id is then used only as the alternate lookup id.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tag_detail);
		Intent intent = getIntent();
		if (intent != null) {
			tagIdArg = intent.getStringExtra(IntentKeys.KEY_SECOND);
			tagText = intent.getStringExtra(IntentKeys.KEY_THIRD);
			stickerUrl = intent.getStringExtra(IntentKeys.KEY_FOURTH);
			hasTag = intent.getBooleanExtra(IntentKeys.KEY_FIFTH, false);
			if (hasTag) {
				tagId = tagIdArg;
			}
		}
        // Empty strings replace missing extras so the header setters and image loads never get
        // null.
        if (tagText == null) {
            tagText = IntentKeys.EMPTY;
        }
        if (stickerUrl == null) {
            stickerUrl = IntentKeys.EMPTY;
        }
        initViews();
	}

	/**
	 * Cursor-change callback from the comment input. The runnable is posted to run after the
	 * current event finishes, not inside it.
	 */
	@Override
	public void onAction() {
		Log.d("OnCursorChange", "OnCursorChange");
		if (commentInput != null) {
			uiHandler.post(new TagDetailEmptyRunnable(this));
		}
	}

	/**
	 * Quit callback; its only effect is to hide the keyboard for the comment input.
	 */
	@Override
	public void onQuit() {
		AppUtils.hideKeyboard(this, commentInput);
	}
}
