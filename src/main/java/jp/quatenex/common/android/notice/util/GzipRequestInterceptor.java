package jp.quatenex.common.android.notice.util;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks the server for a gzip body.
 */
public final class GzipRequestInterceptor implements HttpRequestInterceptor {

    /**
     * The interceptor keeps no state, so one shared instance serves every client and thread.
     */
    private static final GzipRequestInterceptor INSTANCE = new GzipRequestInterceptor();

    public static GzipRequestInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        // A header the caller set is kept, so a request can still ask for another encoding.
        if (!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }
    }
}
