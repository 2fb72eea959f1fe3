/*
 * Adapter for the home feed, where each row is one TagListStickerItem showing its tags in a
 * horizontal InnerGallery with page dots. getView inflates a row only when no recycled view is
 * given, stores a TagItemHolder as the tag on the row and on each clickable child, and attaches
 * listener objects that are created once per adapter and shared by all rows; bindTagRow then fills
 * the gallery for that row. As the sticker and tag action listener it forwards sharing to
 * AppUtils.sendTagReport and turns tag messages into delayed Messages for ExtraBundleHandler.
 * openAddTag starts AddTagActivity and logs an analytics event unless tracking is disabled.
 */
package com.linecorp.linesticker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.AddTagActivity;
import com.linecorp.linesticker.model.TagListStickerItem;
import com.linecorp.linesticker.model.TagListTagItem;
import com.linecorp.linesticker.ui.CircleGuideView;
import com.linecorp.linesticker.ui.InnerGallery;
import com.linecorp.linesticker.ui.notice.OnStickerActionListener;
import com.linecorp.linesticker.ui.notice.OnTagActionListener;
import com.linecorp.linesticker.ui.notice.PopupAdapter;
import com.linecorp.linesticker.ui.notice.TagGalleryView;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页--标签列表
 */

public class HomeTagListAdapter extends BaseAdapter implements OnStickerActionListener,
        OnTagActionListener {

    private Handler messageHandler = new PopupShowHandler(this);

    /**
     * Receives the Messages built by sendTagMessage, 200 ms after each is posted.
     */
    private Handler delayHandler = new ExtraBundleHandler(this);

    private LayoutInflater inflater;
    /**
     * One entry per row; an entry's getTags list fills that row's gallery and its getPosition
     * picks the selected page.
     */
    List<TagListStickerItem> tagListItems;
    Context context;
    ImageLoader imageLoader;
    TagGalleryView tagGallery;
    PopupAdapter stickerGallery;

    private List<String> names;
    // RootView
    View view;

    OnTagBindListener stickerListener;
    OnLikeToggleListener clickListener;
    public OnPopupActionListener callback;

    private Gson gson;
    protected String packageId;
    /**
     * Each listener here is a single instance shared by every row, so it has to find the row from
     * the view it receives; getView sets the row's TagItemHolder as the tag of every view these
     * listeners are attached to.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new StickerSelectListener(this);

    private View.OnClickListener avatarClickListener = new UserProfileClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new TagItemClickListener(this);
    private android.view.View.OnClickListener praiseClickListener = new LikeClickListener(this);
    private android.view.View.OnClickListener bubbleClickListener = new CommentClickListener(this);
    private android.view.View.OnClickListener moreClickListener = new TagMenuClickListener(this);

    public HomeTagListAdapter(Context context, ImageLoader imageLoader,
                              List<TagListStickerItem> items,
                              View rootView, String packageId) {

        this.context = context;
        // Stored by reference, so later edits to the caller's list show up once the list view
        // redraws.
        tagListItems = items;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;

        names = new ArrayList<String>();
        this.view = rootView;
        gson = new GsonBuilder().create();
        this.packageId = packageId;
    }

    /**
     * Binds one row's tag gallery. An empty or null tag list clears the row's gallery and hides
     * its page dots.
     */
    private void bindTagRow(int index, TagItemHolder holder, List<TagListTagItem> list) {
        if (null == list || list.isEmpty()) {
            holder.gallery.setAdapter(null);
            holder.layout.setVisibility(View.INVISIBLE);
            return;
        }

        // Only the first row shows the top divider; every other row hides it.
        holder.divider.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        // One tag needs no page dots, so the dot row is made invisible and its container shrunk to
        // 27 dp; two or more tags show the dots in a 47 dp container.
        if (list.size() == 1) {
            holder.layout.setVisibility(View.INVISIBLE);
            holder.layout.getLayoutParams().height = AppUtils.dpToPx(context, 27.0F);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.layout.getLayoutParams().height = AppUtils.dpToPx(context, 47.0F);
        }

        // Unselected gallery items stay fully opaque, and with fling callbacks off the gallery
        // reports a selection only after a fling settles rather than for every item that passes.
        holder.gallery.setUnselectedAlpha(1.0f);
        holder.gallery.setCallbackDuringFling(false);

        // A new InnerGalleryAdapter is built on every bind, since a recycled row still holds the
        // previous row's adapter.
        InnerGalleryAdapter galleryAdapter = new InnerGalleryAdapter(context, imageLoader, list);
        holder.gallery.setAdapter(galleryAdapter);

        // The page comes from the row's model, not from the gallery, so a recycled row opens at
        // its own saved page; the dots get the tag count and the same index, e.g. 3 tags at
        // position 1 set three dots with selection 1.
        int position = tagListItems.get(index).getPosition();
        holder.gallery.setSelection(position);

        holder.guideView.setItemCounts(list.size());
        holder.guideView.setCurrentSelection(position);
    }

    /**
     * 打开添加标签页面
     *
     * @param packageId 包id
     * @param url       url
     * @param position  index
     */
    final void openAddTag(String packageId, String url, int position) {

        // Passes the packageId argument and url along with the adapter's own packageId and the
        // screen name "Home".
        AddTagActivity.start(context, packageId, url, this.packageId, "Home");
        // The event is skipped when NetworkUtils reports tracking disabled; otherwise the
        // analytics logger is set to ERROR level before each send.
        if (!NetworkUtils.isTrackingDisabled(context)) {
            GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.ERROR);
            EasyTracker.getInstance(context).send(
                    MapBuilder.createEvent("Add Tag", "Screen", "Home", null).build());
        }
    }

    public void setOnStickerListener(OnTagBindListener listener) {

        stickerListener = listener;
    }

    public void setOnTagListener(OnLikeToggleListener clickListener) {

        this.clickListener = clickListener;
    }

    public void setOnCallbackListener(OnPopupActionListener callback) {
        this.callback = callback;
    }

    @Override
    public void shareSticker(String packageId) {

        // Reports with the screen name "Home" and the adapter's single Gson instance.
        AppUtils.sendTagReport("Home", context, packageId, gson);
    }

    @Override
    public void sendTagMessage(String packageId, String position, int isFirst) {

        // The first-time flag travels under KEY_TAG_ID and the position string under
        // EXTRA_NAME_OR_ID; ExtraBundleHandler reads them back under the keys of equal value.
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString(IntentKeys.KEY_PACKAGE_ID, packageId);
        data.putString(IntentKeys.EXTRA_NAME_OR_ID, position);
        data.putInt(IntentKeys.KEY_TAG_ID, isFirst);
        msg.setData(data);
        // Posted with a 200 ms delay; each call gets its own pooled Message, so calls made within
        // that window are each delivered separately.
        delayHandler.sendMessageDelayed(msg, 200);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView, which reads the list directly, from
        // being asked for rows.
        return tagListItems == null ? 0 : tagListItems.size();
    }

    @Override
    public Object getItem(int i) {
        return tagListItems == null ? new TagListTagItem() : tagListItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Read before the holder is set up; reached only with a non-null list because getCount
        // reports 0 rows otherwise.
        final List<TagListTagItem> list = tagListItems.get(i).getTags();
        TagItemHolder holder;
        if (null == view) {
            holder = new TagItemHolder();

            view = inflater.inflate(R.layout.item_home_fragment, null);

            holder.gallery = (InnerGallery) view.findViewById(R.id.item_home_fragment_iglry);
            holder.image = (NetworkImageView) view.findViewById(R.id.item_home_fragment_avatar);
            holder.nameText = (TextView) view.findViewById(R.id.item_home_fragment_user_name);
            holder.dateText = (TextView) view.findViewById(R.id.item_home_fragment_date);
            holder.goodText = (TextView) view.findViewById(R.id.item_home_fragment_praise_count);
            holder.commentText = (TextView) view.findViewById(R.id.item_home_fragment_bubble_count);
            holder.guideView = (CircleGuideView) view.findViewById(R.id.item_home_fragment_cgdv);
            holder.goodIcon = (ImageView) view.findViewById(R.id.item_home_fragment_praise);
            holder.userIcon = (ImageView) view.findViewById(R.id.item_home_fragment_bubble);
            holder.button = (Button) view.findViewById(R.id.item_home_fragment_more);
            holder.container = (LinearLayout) view.findViewById(R.id.item_home_fragment_more_container);
            holder.divider = view.findViewById(R.id.item_home_fragment_top_divider);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_home_fragment_cgdv_parent);

            // Tags and listeners are set only at inflation; recycled rows reuse them and differ
            // only in the holder fields updated below.
            holder.gallery.setTag(holder);
            holder.goodIcon.setTag(holder);
            holder.userIcon.setTag(holder);
            holder.image.setTag(holder);
            holder.container.setTag(holder);
            holder.container.setTag(holder);

            view.setTag(holder);

            holder.gallery.setOnItemSelectedListener(itemSelectedListener);
            // 贴图点击事件
            holder.gallery.setOnItemClickListener(itemClickListener);
            // 赞点击事件
            holder.goodIcon.setOnClickListener(praiseClickListener);
            // 气泡图标点击事件
            holder.userIcon.setOnClickListener(bubbleClickListener);
            // 头像点击事件
            holder.image.setOnClickListener(avatarClickListener);
            // 更多按钮点击事件
            holder.container.setOnClickListener(moreClickListener);
        } else {
            holder = (TagItemHolder) view.getTag();
        }
        // Updated on every bind, because a recycled holder still carries the index of the row it
        // last showed; anything reading it from a recycled view then sees the current index.
        holder.position = i;

        bindTagRow(i, holder, list);

        return view;
    }

}
