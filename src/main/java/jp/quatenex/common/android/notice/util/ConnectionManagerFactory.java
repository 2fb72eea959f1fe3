package jp.quatenex.common.android.notice.util;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public final class ConnectionManagerFactory {

    /**
     * A thread-safe manager for http on 80 and https on 443, the latter through
     * HostNameSocketFactory.
     */
    public static ClientConnectionManager createConnectionManager(HttpParams params) {
        SchemeRegistry registry = new SchemeRegistry();
        // The ports are the defaults for URLs that give none; a URL with any other scheme is
        // refused.
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", new HostNameSocketFactory(), 443));
        // The manager pools connections so one client can serve several threads at once; params
        // set the pool limits.
        return new ThreadSafeClientConnManager(params, registry);
    }
}
