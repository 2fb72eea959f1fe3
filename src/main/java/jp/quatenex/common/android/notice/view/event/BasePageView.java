/*
 * Base for page views that load a URL through loadPage and share the close listener and link
 * routing below.
 */
package jp.quatenex.common.android.notice.view.event;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import jp.quatenex.common.android.notice.version.LanLinkUtil;

public abstract class BasePageView extends RelativeLayout {
    public CloseListener listener = null;


    public abstract void loadPage(String eventUrl);

    public BasePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(CloseListener listener) {
        this.listener = listener;
    }

    /**
     * Tries LanLinkUtil.openHttpUrl, then handleLanScheme; the first one that returns true ends
     * the chain. Only when both return false does the url go to notifyListener.
     */
    public void handleUrl(WebView view, String url) {
        Context context = view.getContext();
        if (LanLinkUtil.openHttpUrl(context, url)) {
        } else if (LanLinkUtil.handleLanScheme(context, url)) {
        } else {
            LanLinkUtil.notifyListener(url);
        }
    }

}
