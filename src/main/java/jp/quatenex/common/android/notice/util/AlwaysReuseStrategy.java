/*
 * Connection reuse strategy that tells the HTTP client to keep a connection open after every
 * response, whatever that response's headers say.
 */
package jp.quatenex.common.android.notice.util;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpResponse;
import org.apache.http.protocol.HttpContext;

class AlwaysReuseStrategy implements ConnectionReuseStrategy {

    final NoticeHttpClient owner;

    AlwaysReuseStrategy(NoticeHttpClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean keepAlive(HttpResponse response, HttpContext context) {
        return true;
    }
}
