/*
 * Keep-alive strategy that lets an idle pooled connection stay open for 10000 milliseconds
 * regardless of any Keep-Alive header in the response.
 */
package jp.quatenex.common.android.notice.util;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

class FixedKeepAliveStrategy implements ConnectionKeepAliveStrategy {

    final NoticeHttpClient owner;

    FixedKeepAliveStrategy(NoticeHttpClient owner) {
        this.owner = owner;
    }

    @Override
    public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
        return 10000;
    }
}
