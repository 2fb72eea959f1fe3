/*
 * Handles load events from the EventPage's WebView. It shows the spinner while a page loads and
 * the error screen when a load fails. Once a page has finished loading, it hands link clicks to
 * EventPage.handleUrl.
 */
package jp.quatenex.common.android.notice.view.event;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    /**
     * False only between onPageStarted and onPageFinished.
     */
    private boolean ready = true;
    final EventPage page;

    PageWebViewClient(EventPage eventPage) {
        this.page = eventPage;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        EventPage.logger.debug("onPageFinished " + url);
        super.onPageFinished(view, url);
        ready = true;
        this.page.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        EventPage.logger.debug("onPageStarted " + url);
        super.onPageStarted(view, url, favicon);
        ready = false;
        this.page.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Nothing in this class hides the error screen again; only reloadPage does.
        this.page.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        EventPage.logger.debug("shouldOverrideUrlLoading " + url);
        super.shouldOverrideUrlLoading(view, url);
        // While a page is loading, returning false lets the WebView follow the URL itself. After
        // that, returning true stops the navigation and handleUrl decides what happens.
        if (!ready) {
            return false;
        }
        page.handleUrl(view, url);
        return true;
    }
}
