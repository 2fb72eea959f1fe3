package jp.quatenex.common.android.notice.board;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.url.NoticeUrls;

/**
 * Board settings, read from NoticeContext.
 */
public class BoardConfig {

    /**
     * The notice, help and terms hosts, then the hosts the app added.
     */
    public static List<String> getWhitelist() {
        List<String> hosts = new ArrayList<String>();
        hosts.add(NoticeUrls.getNoticeHost());
        hosts.add(NoticeUrls.getHelpHost());
        hosts.add(NoticeUrls.getTermsHost());
        hosts.addAll(NoticeContext.getWhitelist());
        return hosts;
    }

    /**
     * Minutes a saved new-document count stays valid.
     */
    public static long getNewCountCacheDuration() {
        return NoticeContext.getNewCountCacheInterval();
    }
}
