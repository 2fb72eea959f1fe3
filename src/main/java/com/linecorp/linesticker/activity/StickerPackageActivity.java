/*
 * Shows one sticker package. The package id comes from the launching intent, and a GET request
 * loads the package into a list that has a header and a footer. The header offers back, praise and
 * open-in-shop buttons. A praise tap flips the icon and count at once, then sends an add or delete
 * request whose listeners receive the button, the direction and, for errors, the count view.
 * Pull-to-refresh and load-more are switched off, and the praise and shop buttons start disabled.
 */
package com.linecorp.linesticker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.linecorp.linesticker.BaseActivity;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.adapter.PackageStickerAdapter;
import com.linecorp.linesticker.form.PackageGoodForm;
import com.linecorp.linesticker.form.PackageGoodRequestForm;
import com.linecorp.linesticker.jsonmodel.GoodAddDeleteJsonModel;
import com.linecorp.linesticker.jsonmodel.PackageStickerJsonModel;
import com.linecorp.linesticker.model.PackageStickerModel;
import com.linecorp.linesticker.network.EncryptedGsonRequest;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.ApiUrls;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;
import com.linecorp.linesticker.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerPackageActivity extends BaseActivity implements View.OnClickListener
{
    private Gson gson_;
    private PullToRefreshView pullToRefreshView_;
    private ListView listView_;
    /**
     * Read once from EXTRA_DATA and used in the package request, the praise request and the shop
     * URI.
     */
    private String packageId;
    private View backView_;
    private View headerView_;
    private View footerView_;
    private LayoutInflater inflater_;

    /**
     * The header views are package-private, so listener classes in this package can fill them.
     */
    NetworkImageView stickerImage_;
    TextView nameText_;
    TextView companyText_;
    LinearLayout payLayout_;
    ImageView praiseIcon_;
    LinearLayout praiseContainer_;
    LinearLayout lineShopContainer_;
    TextView praiseCount_;
    TextView copyrightText_;
    
    List<PackageStickerModel> stickerModels_;
    PackageStickerAdapter adapter_;
    /**
     * Not assigned in this class; it must be set before the praise button is enabled, because
     * onClick reads its good count.
     */
    PackageStickerJsonModel packageInfo_;
    
    /**
     * isPraise chooses GOOD_ADD or GOOD_DELETE. The body wraps a one-element id array in a
     * PackageGoodForm inside a PackageGoodRequestForm. Both listeners get the button and the
     * direction, and the error listener also gets the count view.
     */
    private void sendGoodRequest(final View praiseButton, final TextView praiseCount, final boolean isPraise)
    {
        String straUrl;
        if (isPraise) {
            straUrl = ApiUrls.GOOD_ADD;
        } else {
            straUrl = ApiUrls.GOOD_DELETE;
        }
        final String[] packageIds = { packageId };
        final PackageGoodForm packageGoodForm = new PackageGoodForm();
        final PackageGoodRequestForm packageGoodRequestForm = new PackageGoodRequestForm();
        packageGoodForm.setPackageIds(packageIds);
        packageGoodRequestForm.setRequest(packageGoodForm);
        final String postParams = gson_.toJson(packageGoodRequestForm);
        final GoodAddDeleteResponseListener responseListener = new GoodAddDeleteResponseListener(this, praiseButton, isPraise);
        final GoodAddDeleteErrorListener errorListener = new GoodAddDeleteErrorListener(this, praiseButton, praiseCount, isPraise);
        final EncryptedGsonRequest goodRequest = new EncryptedGsonRequest<GoodAddDeleteJsonModel>(Method.POST, straUrl, postParams, GoodAddDeleteJsonModel.class, responseListener, errorListener);
        requestQueue.add(goodRequest);
    }
    
    private void initViews()
    {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater_ = (LayoutInflater)getSystemService("layout_inflater");
        stickerModels_ = new ArrayList<PackageStickerModel>();
        // gson_ must exist before loadPackage runs at the end, because it serializes the request
        // body.
        gson_ = (new GsonBuilder()).create();
        packageId = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        // Inflated with no parent, since the ListView attaches them as header and footer rows.
        headerView_ = inflater_.inflate(R.layout.view_package_header, null);
        footerView_ = inflater_.inflate(R.layout.view_package_footer, null);
        copyrightText_ = (TextView)footerView_.findViewById(R.id.view_package_footer_copyright);
        backView_ = findViewById(R.id.layout_sticker_package_back);
        stickerImage_ = (NetworkImageView)headerView_.findViewById(R.id.layout_sticker_package_sticker);
        companyText_ = (TextView)headerView_.findViewById(R.id.layout_sticker_package_company);
        nameText_ = (TextView)headerView_.findViewById(R.id.layout_sticker_package_name);
        payLayout_ = (LinearLayout)headerView_.findViewById(R.id.layout_sticker_package_pay);
        praiseIcon_ = (ImageView)headerView_.findViewById(R.id.layout_sticker_package_praise);
        praiseContainer_ = (LinearLayout)headerView_.findViewById(R.id.layout_sticker_package_praise_container);
        praiseCount_ = (TextView)headerView_.findViewById(R.id.layout_sticker_package_praise_count);
        lineShopContainer_ = (LinearLayout)headerView_.findViewById(R.id.layout_sticker_package_line_container);
        pullToRefreshView_ = (PullToRefreshView)findViewById(R.id.package_plstContainer);
        listView_ = (ListView)findViewById(R.id.package_lst);
        // The header and footer are added before setAdapter, as ListView requires on older platforms.
        listView_.addHeaderView(headerView_);
        listView_.addFooterView(footerView_);
        adapter_ = new PackageStickerAdapter(this, imageLoader, stickerModels_);
        listView_.setAdapter(adapter_);
        backView_.setOnClickListener(this);
        lineShopContainer_.setOnClickListener(this);
        praiseContainer_.setOnClickListener(this);
        // Only page 0 is ever requested, so pulling to refresh and loading more are turned off.
        pullToRefreshView_.setPullRefreshEnable(false);
        pullToRefreshView_.setLoadMoreEnable(false);
        // Both buttons start disabled; the praise branch of onClick depends on packageInfo_, which
        // this method does not set.
        lineShopContainer_.setEnabled(false);
        praiseContainer_.setEnabled(false);
        loadPackage();
    }
    
    private void loadPackage()
    {
        showDefaultProgressDialog();
        final String packageUrl = ApiUrls.PACKAGE_STICKER;
        // The same two entries, stickerPackageId and nextPage 0, go into the URL through
        // appendQueryParams and also into the JSON body of the GET request.
        final Map params = new HashMap<>();
        params.put("stickerPackageId", packageId);
        params.put("nextPage", 0);
        final String straUrl = AppUtils.appendQueryParams(packageUrl, params);
        final String postParams = gson_.toJson(params);
        final PackageStickerResponseListener responseListener = new PackageStickerResponseListener(this);
        final PackageStickerErrorListener errorListener = new PackageStickerErrorListener(this);
        final EncryptedGsonRequest request = new EncryptedGsonRequest<PackageStickerJsonModel>(Method.GET, straUrl, postParams, PackageStickerJsonModel.class, responseListener, errorListener);
        requestQueue.add(request);
    }
    
    @Override
    public void onClick(final View clickView)
    {
        switch (clickView.getId())
        {
            default:
                break;
            case R.id.layout_sticker_package_back:
                finish();
                break;
            case R.id.layout_sticker_package_praise_container:
                // Disabled to block a second tap while the request runs; the container is passed
                // to both listeners.
                praiseContainer_.setEnabled(false);
                // isSelected() is read after this call as the new state, so the animation, the
                // count and the request direction all follow it.
                AppUtils.setTabSelected(this, !praiseIcon_.isSelected(), praiseIcon_, praiseCount_);
                if (praiseIcon_.isSelected()) {
                    AppUtils.playGoodScaleAnimation(this, praiseIcon_);
                }
                // The count is shown changed before the server answers
                int count = packageInfo_.getGoodNum();
                final TextView praiseCount_ = this.praiseCount_;
                String text;
                // The count comes from packageInfo_, not from the text on screen. For example, a
                // stored 10 shows 11 when selected and 9 when unselected, whatever was displayed
                // before.
                if (praiseIcon_.isSelected()) {
                    ++count;
                    text = String.valueOf(count);
                }
                else {
                    --count;
                    text = String.valueOf(count);
                }
                praiseCount_.setText(text);
                // The field and the local copy above refer to the same count view.
                sendGoodRequest(praiseContainer_, this.praiseCount_, praiseIcon_.isSelected());
                break;
            case R.id.layout_sticker_package_line_container:
                try {
                    // The package id is appended to the shop URI. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the catch shows the
                    // install dialog.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("line://shop/detail/" + packageId)));
                }
                catch (Exception e) {
                    showDualButtonDialog(getResources().getString(R.string.INSTALL_LINE_MSG), getResources().getString(R.string.COMMON_OK), new InstallLineConfirmListener(this), getResources().getString(R.string.COMMON_CANCEL), new StickerPackageRetryClickListener(this));

                }
                // The event is sent even when the shop screen failed to open, unless tracking is
                // disabled.
                if (!NetworkUtils.isTrackingDisabled(this)) {
                    // Analytics logging is limited to errors before the event is sent.
                    GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.ERROR);
                    EasyTracker.getInstance(this).send(MapBuilder.createEvent("View In Line","Open Line",  "", null).build());
                }
                break;
            case R.id.operation_retry_btn:
                // Retry reloads the whole package and shows the progress dialog again.
                loadPackage();
                break;
        }
    }
    
    @Override
    protected void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must be set before initViews, which looks up views in it.
        setContentView(R.layout.layout_sticker_package);
        initViews();
    }
}
