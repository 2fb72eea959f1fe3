/*
 * Shows the replies of one tag in a pull-to-refresh list and lets the user post a new reply; long
 * clicks, item clicks, deletes and network results are handled by listener objects of this
 * package. onCreate reads the tag id, comment count and scroll positions from the intent extras,
 * and initViews wires the views and starts the first load. Each load sends an encrypted JSON POST
 * whose success or error listener calls back through the static access methods into showReplies or
 * handleError. onRefresh and onLoadMore set the static loadMode and the nextTimeStamp cursor
 * before the request is sent, and both values are read again when the result arrives. The
 * overridden finish hands the scroll positions and comment count back to the caller as the result.
 */
package com.linecorp.linesticker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.DialogActivity;
import com.linecorp.linesticker.KeyboardVisibilityCallback;
import com.linecorp.linesticker.LineStickerApplication;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.BubblePopAdapter;
import com.linecorp.linesticker.form.ReplyDeleteModel;
import com.linecorp.linesticker.form.ReplyDeleteRequestModel;
import com.linecorp.linesticker.form.ReplyListForm;
import com.linecorp.linesticker.form.ReplyListRequestForm;
import com.linecorp.linesticker.form.TagReplyCreateToUserForm;
import com.linecorp.linesticker.form.TagReplyCreateToUserRequestForm;
import com.linecorp.linesticker.jsonmodel.TagReplyCreateJsonModel;
import com.linecorp.linesticker.model.BubbleSelectUserModel;
import com.linecorp.linesticker.model.ColorModel;
import com.linecorp.linesticker.model.ItemReplyValueModel;
import com.linecorp.linesticker.model.TagReplyInfoModel;
import com.linecorp.linesticker.model.TagReplyJsonModel;
import com.linecorp.linesticker.model.TagReplyModel;
import com.linecorp.linesticker.model.TagReplyUserModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.CustomEditText;
import com.linecorp.linesticker.ui.DragListener;
import com.linecorp.linesticker.ui.InnerListView;
import com.linecorp.linesticker.ui.OnLoadMoreListener;
import com.linecorp.linesticker.ui.OnRefreshListener;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends DialogActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, DragListener {

    /**
     * Read from the "vPosition" and "hPosition" extras (0 when absent) and returned in finish;
     * nothing else in this class changes them.
     */
    private int scrollVPosition, scrollHPosition;
    /**
     * Shown in countView once during initViews and returned in finish; it defaults to 0 when the
     * extra is missing.
     */
    int commentsNum;
    String fromPage;
    private String tagId;
    private boolean isInitialLoad;

    private PullToRefreshView refreshView;
    InnerListView listView;
    private LinearLayout titleParent;
    TextView countView;
    private View noneView;
    CustomEditText editText;
    Button commitButton;

    List<TagReplyModel> replies;
    BubblePopAdapter adapter;
    private List<BubbleSelectUserModel> bubbleUsers;
    private List<Object> placeholderList;
    /**
     * Paging cursor sent with every list request. "-1" is the start value, setRefreshMode restores
     * it, and showReplies treats "-1" as the signal to turn pull refresh off.
     */
    String nextTimeStamp = "-1";
    String replyDraft = "";

    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comment_list);
        gson = new GsonBuilder().create();

        Intent intent = getIntent();
        // Without extras, tagId and fromPage stay null and the int fields keep their default of 0.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            scrollVPosition = extras.getInt("vPosition");
            scrollHPosition = extras.getInt("hPosition");
            tagId = extras.getString("tagId");
            commentsNum = extras.getInt("commentsNum", 0);
            fromPage = extras.getString("fromPage");
        }

        // Cleared at the end of the first showReplies call, so only the first result gets
        // initial-load handling.
        isInitialLoad = true;

        initViews();
    }

    private void initViews() {

        // Created before the adapter, which is given replies; showReplies later adds to and clears
        // this same list object and then calls notifyDataSetChanged.
        replies = new ArrayList<TagReplyModel>();
        placeholderList = new ArrayList<Object>();
        bubbleUsers = new ArrayList<BubbleSelectUserModel>();

        titleParent = (LinearLayout) findViewById(R.id.view_bubble_pop_title_parent);
        refreshView = (PullToRefreshView) findViewById(R.id.view_bubble_pop_ptrfv);
        // The color resource is read as a string and parsed, so parseColor throws
        // IllegalArgumentException if that string is not a color it accepts.
        refreshView.setHeaderBgColor(Color.parseColor(getResources().getString(R.color.white)));
        refreshView.setFooterBgColor(Color.parseColor(getResources().getString(R.color.white)));

        listView = (InnerListView) findViewById(R.id.view_bubble_pop_lst);
        countView = (TextView) findViewById(R.id.view_bubble_pop_count);
        editText = (CustomEditText) findViewById(R.id.view_bubble_pop_edt_bubble);
        commitButton = (Button) findViewById(R.id.view_bubble_pop_commit);
        noneView = findViewById(R.id.view_bubble_pop_none);

        adapter = new BubblePopAdapter(this, replies, imageLoader);

        // Top spacing above the first list item
        View paddingView = new View(this);
        paddingView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 10.0F)));
        // The header is not selectable and has no data, but it takes list position 0, so positions
        // seen by setSelection and the item listeners count it.
        listView.addHeaderView(paddingView, null, false);

        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        commitButton.setOnClickListener(this);
        listView.setOnItemLongClickListener(itemLongClickListener);
        editText.addTextChangedListener(new ReplyTextWatcher(this));
        titleParent.setOnClickListener(this);
        listView.setOnDragListener(this);
        listView.setOnItemClickListener(new TagReplyItemClickListener(this));
        countView.setText(String.valueOf(commentsNum));

        // The first load is started through the refresh view, whose header listener is called
        // through onLoadMore, so it begins in load-more mode from the initial cursor "-1".
        refreshView.beginRefresh();

        // activityCallback is set by its field initializer before onCreate runs, so it is already
        // non-null here.
        addKeyboardVisibilityListener(activityCallback);
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // Refresh resets the cursor to "-1" before the request is built, so the list starts over
        // from the beginning.
        setRefreshMode();
        loadReplies();
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        // Load more leaves nextTimeStamp as it is, so the request continues from the current
        // cursor.
        setLoadMoreMode();
        loadReplies();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();

        intent.putExtra("vPosition", scrollVPosition);
        intent.putExtra("hPosition", scrollHPosition);
        intent.putExtra("commentsNum", commentsNum);
        // The result is set just before super.finish, so the caller receives these extras however
        // the activity is closed.
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    private void loadReplies() {

        String url = ApiUrls.REPLY_LIST_URL;
        ReplyListForm form = new ReplyListForm();
        ReplyListRequestForm requestForm = new ReplyListRequestForm();
        form.setTagId(tagId);
        form.setNextTimeStamp(nextTimeStamp);
        form.setType(1);
        requestForm.setRequest(form);

        EncryptedGsonRequest<TagReplyJsonModel> request = new EncryptedGsonRequest<TagReplyJsonModel>(Method.POST, url, gson.toJson(requestForm), TagReplyJsonModel.class, new CommentListSuccessListener(
            this),
                new CommentListErrorListener2(this));

        // A Volley tag lets every request carrying it be cancelled together through the queue's
        // cancelAll; the create and delete requests get no tag.
        request.setTag(getRequestTag());
        RequestManager.addToRequestQueue(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.view_bubble_pop_commit:
            // Only trailing whitespace is removed, so text made only of spaces becomes empty and
            // the click does nothing.
            String reply = AppUtils.trimTrailingWhitespace(editText.getText().toString());
            if (!TextUtils.isEmpty(reply)) {
                // Text longer than 1000 characters shows a toast and sends nothing, and the text
                // stays in the box; exactly 1000 characters is still accepted.
                if (1000 < reply.length()) {
                    showToast(R.string.NOTI_RESTRICTION_REPLY);
                    return;
                }
                AppUtils.hideKeyboard(this, editText);
                createReply(tagId, reply);
            }
            break;
        case R.id.view_bubble_pop_title_parent:
            AppUtils.hideKeyboard(this, editText);
            break;
        // Retry starts loading again through the same beginRefresh entry used by initViews.
        case R.id.operation_retry_btn:
            refreshView.beginRefresh();
            break;
        default:
            break;
        }
    }

    @Override
    public void onDrag() {

        AppUtils.hideKeyboard(this, editText);
    }

    public void showKeyboard(EditText et) {

        // The soft keyboard is requested only when the field actually takes focus; otherwise the
        // call does nothing.
        if (et.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private KeyboardVisibilityCallback activityCallback = new CommentListScrollListener(this);

    /**
     * Value 0 is set by setLoadMoreMode and 1 by setRefreshMode. Because the field is static, all
     * instances of this class share one value.
     */
    private static int loadMode = 0;

    private void setRefreshMode() {
        nextTimeStamp = "-1";
        loadMode = 1;
    }

    private void setLoadMoreMode() {
        loadMode = 0;
    }

    private void showLoading(boolean isLoading) {
        AppUtils.setVisibilityAll(isLoading, new View[]{refreshView});
        AppUtils.setVisibilityAll(!isLoading, new View[]{noneView});
    }

    // Static accessors used by the listener classes of this package
    static void access$1800(CommentListActivity activity, boolean isLoading) {
        activity.showLoading(isLoading);
    }

    private void showReplies(List<TagReplyModel> resultList) {
        // For example, after a refresh the cursor is "-1" and pull refresh is turned off; any
        // other cursor turns it back on.
        if (nextTimeStamp.equals("-1"))
            refreshView.setPullRefreshEnable(false);
        else
            refreshView.setPullRefreshEnable(true);

        // Example for mode 0: with 5 replies held and 3 arriving, the 3 go in front for 8 in
        // total; the first load selects position 7, and later loads select position 2. Mode 1
        // replaces the whole list instead.
        switch (loadMode) {
        case 0:
            replies.addAll(0, resultList);
            adapter.notifyDataSetChanged();
            if (isInitialLoad)
                listView.setSelection(replies.size() - 1);
            else
                listView.setSelection(resultList.size() - 1);
            refreshView.finishRefresh();
            break;
        case 1:
            replies.clear();
            replies.addAll(resultList);
            adapter.notifyDataSetChanged();
            refreshView.cancelLoadMore();
            break;
        }
        // The keyboard opens by itself only when the first load finishes with no replies, so the
        // user can start typing at once.
        if (replies.size() == 0 && isInitialLoad) {
            showKeyboard(editText);
        }
        isInitialLoad = false;
    }

    static void access$1700(CommentListActivity activity, List list) {
        activity.showReplies(list);
    }

    private void createReply(String tagId, String text) {

        showDefaultProgressDialog();

        String url = ApiUrls.REPLY_CREATE_URL;
        String repliedUserSuid = IntentKeys.DEFAULT_VALUE;
        List<ColorModel> colorModels = editText.getColorModels();

        TagReplyCreateToUserForm form = new TagReplyCreateToUserForm();
        form.setTagId(tagId);

        // A null or empty color list sends type 2; any color span sends type 4.
        if (colorModels == null || colorModels.size() == 0)
            form.setType(2);
        else
            form.setType(4);

        // The text and the color models, null included, are passed together to
        // buildColoredSegments to form the value sent.
        form.setValue(AppUtils.buildColoredSegments(colorModels, text));

        TagReplyCreateToUserRequestForm requestForm = new TagReplyCreateToUserRequestForm();
        requestForm.setRequest(form);

        String json = gson.toJson(requestForm);

        // A progress dialog was shown at the start; a success goes to CommentCreateListener and a
        // failure to CommentListErrorListener.
        RequestManager.addToRequestQueue(new EncryptedGsonRequest(Method.POST, url, json, TagReplyCreateJsonModel.class, new CommentCreateListener(this), new CommentListErrorListener(this)));
    }

    private void deleteReply(String replyId, int position) {

        String url = ApiUrls.REPLY_DELETE_URL;

        ReplyDeleteModel deleteModel = new ReplyDeleteModel();
        deleteModel.setReplyId(replyId);
        deleteModel.setTagId(tagId);

        ReplyDeleteRequestModel requestModel = new ReplyDeleteRequestModel();
        requestModel.setRequest(deleteModel);

        // The response is parsed as ReplyDeleteRequestModel, and the row position is handed to
        // ReplyDeleteListener together with this activity.
        EncryptedGsonRequest<ReplyDeleteRequestModel> request = new EncryptedGsonRequest<ReplyDeleteRequestModel>(Method.POST, url, gson.toJson(requestModel), ReplyDeleteRequestModel.class, new ReplyDeleteListener(this,
            position),
                new CommentListSimpleErrorListener(this));

        // Added straight to requestQueue rather than through RequestManager and without a tag, so
        // cancelling by getRequestTag does not reach this request.
        requestQueue.add(request);

    }

    static void access$1600(CommentListActivity activity, String replyId, int position) {
        activity.deleteReply(replyId, position);
    }

    private AdapterView.OnItemLongClickListener itemLongClickListener = new CommentListLongClickListener(this);

    private TagReplyModel buildReplyModel(TagReplyCreateJsonModel obj) {

        TagReplyModel model = new TagReplyModel();
        String userSuid = IntentKeys.DEFAULT_VALUE;
        String createdTime = IntentKeys.DEFAULT_VALUE;
        int status = 0;
        ItemReplyValueModel[] values = null;
        String type = IntentKeys.DEFAULT_VALUE;
        String replyId = IntentKeys.DEFAULT_VALUE;
        String tagId = IntentKeys.DEFAULT_VALUE;
        // With a null response every string stays IntentKeys.DEFAULT_VALUE, status stays 0 and
        // values stays null, but a model is still returned.
        if (obj != null) {
            userSuid = obj.getSuid();
            createdTime = obj.getCreatedTime();
            values = obj.getValue();
            type = obj.getType();
            replyId = obj.getReplyId();
            tagId = obj.getTagId();
            status = obj.getStatus();
        }

        TagReplyInfoModel reply = new TagReplyInfoModel();
        TagReplyUserModel user = new TagReplyUserModel();

        reply.setReplyId(replyId);
        reply.setCreatedTime(createdTime);
        reply.setStatus(status);
        reply.setSuid(userSuid);
        reply.setTagId(tagId);
        reply.setType(type);
        reply.setValue(values);

        // The user entry is filled from the application instance, not from the response: name gets
        // getNickname() and url gets getProfileImageUrl(). Only suid comes from obj.
        user.setName(LineStickerApplication.getInstance().getNickname());
        user.setSuid(userSuid);
        user.setUrl(LineStickerApplication.getInstance().getProfileImageUrl());

        model.setReply(reply);
        model.setUser(user);

        return model;
    }

    static TagReplyModel access$1100(CommentListActivity activity, TagReplyCreateJsonModel model) {
        return activity.buildReplyModel(model);
    }

    private void handleError(VolleyError error) {

        // Ends the same indicator the matching success branch of showReplies ends: finishRefresh
        // for mode 0 and cancelLoadMore for mode 1.
        switch (loadMode) {
        case 0:
            refreshView.finishRefresh();
            break;
        case 1:
            refreshView.cancelLoadMore();
            break;
        }
        // Result-code errors, and any error that is neither a network nor a timeout error, are
        // shown through showVolleyError.
        if (error instanceof com.android.volley.ResultCodeError) {
            AppUtils.showVolleyError(this, error);
        }
        else if (!(error instanceof com.android.volley.NetworkError) && !(error instanceof com.android.volley.TimeoutError)) {
            AppUtils.showVolleyError(this, error);
        }
        else if (loadMode == 0) {
            showDualButtonDialog(getResources().getString(R.string.COMMON_NO_NETWORK_MSG), getResources().getString(R.string.COMMON_CLOSE),
                    new CommentListCloseClickListener(this), null, null);
        }
    }

    static void access$1400(CommentListActivity activity, VolleyError error) {
        activity.handleError(error);
    }

}
