/*
 * Popup that shows notices in a pull-to-refresh list with paging, an empty view and a retry view.
 * The constructor builds the views and immediately requests page 0. Every list request goes
 * through fetchNotices, whose listeners call back into handleListResponse, showNetworkError and
 * dismissLoading. Pull-down reloads page 0, pull-up asks for currentPage + 1 from nextId, and
 * retry repeats the request saved in pageState. Helper classes in this package share state by
 * reading its package-private fields.
 */
package com.linecorp.linesticker.ui.notice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.form.NoticeListForm;
import com.linecorp.linesticker.form.NoticeReadedForm;
import com.linecorp.linesticker.jsonmodel.NoticeListJsonModel;
import com.linecorp.linesticker.model.NoticeModel;
import com.linecorp.linesticker.model.NoticeUserModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.network.RequestManager;
import com.linecorp.linesticker.ui.DialogHelper;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticePopup extends BasePopup {

	Context context;
    PullToRefreshView refreshView;
    private ListView listView;
    private View noDataView;
    private View networkErrorView;
    private Button retryButton;

    NoticeAdapter adapter;
    /**
     * Null until the first non-empty reply; it is replaced on page 0 and appended to on later
     * pages.
     */
    List<NoticeModel> notices;
    PageState pageState;

    private Dialog loadingDialog;
    private String requestTag;
    ImageLoader imageLoader;

    /**
     * Page of the last reply that had items; the footer asks for the page after it.
     */
    int currentPage;
    /**
     * Id of the last notice in the last non-empty reply, sent as the cursor for the next page; it
     * is 0 before any reply arrives.
     */
    int nextId;
    private int arrowRightPadding;
    private LinearLayout arrowContainer;

    /**
     * initViews runs here and already sends the first request before setRequestTag can be called,
     * so that request carries a null tag.
     */
    public NoticePopup(Context context, ImageLoader imageLoader, int width, int height, int rightPadding) {
        super(width, height);
        this.context = context;
        this.imageLoader = imageLoader;
        this.arrowRightPadding = rightPadding;
        initViews();
    }

    private NoticeListForm createListForm(int nextId) {
        NoticeListForm form = new NoticeListForm();
        form.setId(nextId);
        return form;
    }

    // Fills the "%@" placeholders with highlighted nicknames, or with the first nickname and the count
    String buildMessage(NoticeModel notice) {
        String message = notice.getMessage();
        int count = notice.getCount();
        NoticeUserModel u1 = notice.getUser1();
        NoticeUserModel u2 = notice.getUser2();
        NoticeUserModel u3 = notice.getUser3();

        // The count decides how many names fill the message: 0 gives one name, 1 gives two names
        // and 2 gives three names. From 3 on, only the first name and then the count are used, so
        // a count of 5 puts the first nickname and then "5". A negative count leaves the message
        // unchanged.
        if (count == 0) {
            message = message.replaceFirst("%@", highlight(u1.getNickname()));
        } else if (count == 1) {
            message = message.replaceFirst("%@", highlight(u1.getNickname()));
            message = message.replaceFirst("%@", highlight(u2.getNickname()));
        } else if (count == 2) {
            message = message.replaceFirst("%@", highlight(u1.getNickname()));
            message = message.replaceFirst("%@", highlight(u2.getNickname()));
            message = message.replaceFirst("%@", highlight(u3.getNickname()));
        } else if (count >= 3) {
            message = message.replaceFirst("%@", highlight(u1.getNickname()));
            message = message.replaceFirst("%@", String.valueOf(count));
        }

        return message;
    }

    void loadNoticePage(int page, int nextId, Runnable callback) {
        fetchNotices(page, nextId, true, callback);
    }

    /**
     * Sends one POST with only the cursor id in the form; the page is not in the body and is only
     * kept in the listeners and pageState to decide how the reply is applied.
     */
    final void fetchNotices(final int page, final int nextId, final boolean showLoadingDialog, final Runnable callback) {
        Gson gson = new GsonBuilder().create();
        final String jsonString = gson.toJson(createListForm(nextId));

        String url = ApiUrls.noticeListUrl;
        EncryptedGsonRequest<NoticeListJsonModel> requestGetTagDetail = new EncryptedGsonRequest<NoticeListJsonModel>(Method.POST, url,
                jsonString, NoticeListJsonModel.class, new NoticeListResponseListener(this, showLoadingDialog, callback, page, nextId),
                new NoticeErrorListener(this, showLoadingDialog, callback));
        requestGetTagDetail.setTag((Object) requestTag);
        RequestManager.addToRequestQueue(requestGetTagDetail);

        // The dialog opens after queuing; the listeners close it only when showLoadingDialog is
        // true, matching this branch.
        if (showLoadingDialog) {
            showLoading();
        }
        // Remembered so the retry button can repeat the last request
        pageState = new PageState(this);
        // This is stored on every call, including pull loads without the dialog, so retry repeats
        // whichever request was sent last.
        pageState.page = page;
        pageState.nextId = nextId;
    }

    /**
     * Maps typeCode 0, 1 and 2 to their icons; any other code leaves the view's current image as
     * it is.
     */
    void setTypeIcon(ImageView typeIcon, int typeCode) {
        if (typeCode == 0) {
            typeIcon.setImageResource(R.drawable.ls_btn_popup_like);
        } else if (typeCode == 1) {
            typeIcon.setImageResource(R.drawable.ls_icon_alarm_bubble);
        } else if (typeCode == 2) {
            typeIcon.setImageResource(R.drawable.ls_icon_alarm_ex);
        }
    }
    void handleListResponse(NoticeListJsonModel response, int page, int requestNext) {
        // A negative nextId in the reply disables pulling up for more; zero or above enables it.
        if (response.getNextId() >= 0) {
            refreshView.setLoadMoreEnable(true);
        } else {
            refreshView.setLoadMoreEnable(false);
        }

        // Exceptions thrown from here reach NoticeListResponseListener, which shows the retry
        // view.
        List<NoticeModel> dataList = Arrays.asList(response.getList());
        // An empty first page shows the empty view. An empty later page keeps the current rows and
        // only shows a server-error toast.
        if (dataList.size() == 0) {
            if (page == 0) {
                showNoData();
            } else {
                Toast.makeText(context, R.string.COMMON_SERVER_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else {
            appendNotices(dataList, page);
            updateAdapter();
            showContent();
            // currentPage and nextId advance only on non-empty replies. For example, a page 1
            // reply ending at id 42 sets currentPage to 1 and nextId to 42 for the next footer
            // load.
            currentPage = page;
            nextId = dataList.get(dataList.size() - 1).getId();
        }
    }

    private void appendNotices(List<NoticeModel> notices, int page) {
        // Page 0 starts a new list, so a pull-down reload replaces the rows instead of appending
        // to them.
        if (notices == null || page == 0) {
            this.notices = new ArrayList<NoticeModel>();
        }
        this.notices.addAll(notices);
    }

    private String highlight(String content) {
        // Nicknames are HTML-escaped before wrapping, so a name cannot add markup to the text that
        // NoticeAdapter passes to Html.fromHtml.
        return "<font color='#2889c7'>" + (content == null ? null : TextUtils.htmlEncode(content)) + "</font>";
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_notice, null);
        setContentView(customView);

        refreshView = (PullToRefreshView) customView.findViewById(R.id.popup_notice_ptrv_container);
        refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
        refreshView.setOnFooterLoadListener(new FooterLoadListener(this));

        listView = (ListView) customView.findViewById(R.id.popup_notice_listview);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        noDataView = customView.findViewById(R.id.popup_notice_no_data_view);
        networkErrorView = customView.findViewById(R.id.popup_notice_network_error_view);
        retryButton = (Button) customView.findViewById(R.id.operation_retry_btn);
        retryButton.setOnClickListener(new RetryClickListener(this));
        arrowContainer = (LinearLayout) customView.findViewById(R.id.popup_notice_arrow_container);

        // Centers the arrow under the anchor
        this.arrowRightPadding = this.arrowRightPadding - AppUtils.dpToPx(context, 19.0F) / 2;
        // For example, a rightPadding of 100 px with dpToPx(19) = 38 gives 100 - 19 = 81 px of
        // right padding.
        arrowContainer.setPadding(0, 0, this.arrowRightPadding, 0);

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        // nextId is still 0 here, so the first request asks for page 0 with id 0, like a pull-down
        // reload but with the loading dialog.
        loadNoticePage(0, this.nextId, null);
    }

    private void updateAdapter() {
        if (adapter == null) {
            adapter = new NoticeAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Fire-and-forget POST; both listeners ignore the outcome, so a failure leaves the notice
     * marked read only locally.
     */
    final void sendReadMark(String tagId) {
        Gson gson = new GsonBuilder().create();
        final String jsonString = gson.toJson(createReadedForm(tagId));

        String url = ApiUrls.noticeReadUrl;
        EncryptedGsonRequest<Object> request = new EncryptedGsonRequest<Object>(Method.POST, url,
                jsonString, Object.class, new EmptyResponseListener(this), new EmptyErrorListener(this));
        request.setTag((Object) requestTag);
        RequestManager.addToRequestQueue(request);
    }

    private NoticeReadedForm createReadedForm(String tagId) {
        NoticeReadedForm form = new NoticeReadedForm();
        form.setId(tagId);
        return form;
    }

    /**
     * Each of the three show methods makes exactly one of the list, the empty view and the retry
     * view visible.
     */
    final void showNetworkError() {
        refreshView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void showNoData() {
        refreshView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void showContent() {
        refreshView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createProgressDialog(context);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        // Clearing the field after dismissing makes the next showLoading build a new dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void release() {
        dismissLoading();
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }
}
