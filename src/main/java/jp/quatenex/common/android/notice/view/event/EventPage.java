/*
 * Shows an event URL in a popup over a dimmed backdrop. Inside a container sit a WebView, a
 * progress spinner and an ErrorView, with a shadow image below and a rounded white frame drawn
 * over the container's edge. A close button sits in the top-right corner. The page starts hidden;
 * loadPage makes it visible and starts the load. PageWebViewClient shows the spinner and the error
 * screen as loads start, finish or fail, ReloadClickListener retries through reloadPage, and
 * CloseClickListener and TouchFocusListener handle closing and focus.
 */
package jp.quatenex.common.android.notice.view.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import jp.quatenex.common.android.notice.resource.ImageLoader;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.version.DisplayUtil;

public class EventPage extends BasePageView {
    static Logger logger = new Logger("LAN-EventPage");

    private WebView webView;

    private Button closeButton;


    /**
     * Package-visible so PageWebViewClient can show and hide it during loads.
     */
    ProgressBar progressBar;

    /**
     * Package-visible so PageWebViewClient can show it when a load fails.
     */
    ErrorView errorView;

    private RelativeLayout container;



    public EventPage(Context context) {
        super(context, null);
        buildLayout(context);
    }


    /**
     * Hides the error screen right after asking for a reload, so the retry starts from a plain
     * view. If the load fails again, onReceivedError shows the screen once more.
     */
    final void reloadPage() {
        webView.reload();
        errorView.setVisibility(View.GONE);
    }


    public void buildLayout(Context context) {
        // #88000000 is black with alpha 0x88, so the screen behind stays partly visible.
        setBackgroundColor(Color.parseColor("#88000000"));

        container = new RelativeLayout(context);
        LayoutParams containerLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        float shadowWidth = 3f;
        // An outer radius of 11, a 3 px inset and an inner radius of 8 make a ring. Only a 3 px
        // rounded band is painted, and the middle stays transparent.
        RoundRectShape r = new RoundRectShape(new float[] {11f, 11f, 11f, 11f,
                11f, 11f, 11f, 11f},
                new RectF(shadowWidth, shadowWidth, shadowWidth, shadowWidth),
                new float[] {8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f});
        ShapeDrawable shapeD = new ShapeDrawable(r);
        Paint backPaint = shapeD.getPaint();
        backPaint.setAntiAlias(true);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(0xffffffff);

        int innerTopMargin = DisplayUtil.dpToPx(context, 20);
        int innerRightMargin = DisplayUtil.dpToPx(context, 9);
        int innerLeftMargin = DisplayUtil.dpToPx(context, 9);
        int innerBottomMargin = DisplayUtil.dpToPx(context, 20);

        RelativeLayout backgroundLayout = new RelativeLayout(context);
        LayoutParams backgroundLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        backgroundLp.leftMargin = innerLeftMargin;
        backgroundLp.rightMargin = innerRightMargin;
        backgroundLp.bottomMargin = innerBottomMargin;
        backgroundLp.topMargin = innerTopMargin;
        backgroundLayout.setBackgroundDrawable(shapeD);

        // The container sits 3 px inside the frame's margins so its edge falls under the band. For
        // example, if dpToPx returns 40 for 20, the container's top margin is 43.
        containerLp.leftMargin = (int)shadowWidth + innerLeftMargin;
        containerLp.rightMargin = (int)shadowWidth + innerRightMargin;
        containerLp.bottomMargin = (int)shadowWidth + innerBottomMargin;
        containerLp.topMargin = (int)shadowWidth + innerTopMargin;


        // The shadow spans the full width but is inset by dpToPx(11) at the top and bottom.
        int shadowTopMargin = DisplayUtil.dpToPx(context, 11);
        int shadowBottomMargin = DisplayUtil.dpToPx(context, 11);
        RelativeLayout shadowLayout = new RelativeLayout(context);
        LayoutParams shadowLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        shadowLp.topMargin = shadowTopMargin;
        shadowLp.bottomMargin = shadowBottomMargin;
        shadowLayout.setBackgroundDrawable(ImageLoader.loadDrawable(context, "images/popup_shadow.9.png"));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LayoutParams progressLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setIndeterminate(true);

        webView = new WebView(context);
        LayoutParams webLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The spinner is added after the WebView, and the error screen after both, so each is
        // drawn over the one before it.
        container.addView(webView, webLp);
        container.addView(progressBar, progressLp);

        errorView = new ErrorView(context);
        FrameLayout.LayoutParams errorLp = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        container.addView(errorView, errorLp);

        errorView.setReloadOnClickListener(new ReloadClickListener(this));
        errorView.setVisibility(View.GONE);

        // In this RelativeLayout, later children are drawn on top: the shadow at the bottom, then
        // the content, then the frame, then the close button.
        addView(shadowLayout, shadowLp);
        addView(container, containerLp);
        addView(backgroundLayout, backgroundLp);


        closeButton = new Button(context);
        closeButton.setOnClickListener(new CloseClickListener(this));
        StateButtonDrawable btnDrawable = new StateButtonDrawable(context, "images/btn_close_normal.png", "images/btn_close_pressed.png");
        closeButton.setBackgroundDrawable(btnDrawable);
        LayoutParams closeLp = null;

        int closeButtonTop = DisplayUtil.dpToPx(context, 5);
        // A negative right margin pushes the button slightly past the parent's right edge.
        int closeButtonRight = DisplayUtil.dpToPx(context, -2);

        closeLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        closeLp.rightMargin = closeButtonRight;
        closeLp.topMargin = closeButtonTop;
        closeLp.addRule(ALIGN_PARENT_RIGHT);
        addView(closeButton, closeLp);

        // 웹뷰 설정
        WebSettings webSettings = webView.getSettings();
        // Turned on here, before loadPage can run, so the first load already has JavaScript.
        webSettings.setJavaScriptEnabled(true);

        // webClient
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PageWebViewClient(this));

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setOnTouchListener(new TouchFocusListener(this));

        // Stays hidden until loadPage is called.
        setVisibility(View.GONE);
    }


    @Override
    public void loadPage(String eventUrl) {
        // Made visible before loading so the spinner that onPageStarted shows is on screen.
        setVisibility(View.VISIBLE);
        webView.loadUrl(eventUrl);
    }
}
