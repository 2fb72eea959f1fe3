/*
 * GET client over Apache HttpClient: each instance wraps a DefaultHttpClient built on one static
 * connection manager shared by all instances, with its own parameters cloned from cached defaults
 * plus an optional user agent. Requests pass get, getWithHeaders, executeWithHeaders and execute,
 * which append URL-encoded query values, add headers, log the URI in debug mode and unwrap gzip
 * responses when gzip is on. Connections are always kept for reuse and stay alive 10 seconds, and
 * close only drops idle connections from the shared manager. consumeQuietly releases a response
 * body without throwing.
 */
package jp.quatenex.common.android.notice.util;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.quatenex.common.android.notice.NoticeContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NoticeHttpClient implements Closeable {

    private static final Logger log = new Logger(NoticeHttpClient.class.getSimpleName());

    public static final NameValuePair NULL_PAIR = null;
    
    /**
     * Shared by all instances; close only releases its idle connections, so it stays usable for
     * everyone.
     */
    public static volatile ClientConnectionManager connectionManager = null;

    protected final DefaultHttpClient client;

    protected final boolean gzipEnabled;

    /**
     * Built on first use and then cloned per client, so the connection timeout it holds is the one
     * NoticeContext reported at that first call.
     */
    private static volatile BasicHttpParams defaultParams;

    public NoticeHttpClient() {
        this(null);
    }

    public NoticeHttpClient(final String userAgent) {
        this(userAgent, true);
    }

    public NoticeHttpClient(final String userAgent, final boolean gzip) {
        final HttpParams params = createParams(userAgent);
        // The first client to find no manager creates it from freshly built default params; later
        // clients reuse that manager.
        if (connectionManager == null) {
            connectionManager = ConnectionManagerFactory.createConnectionManager(createDefaultParams());
        }
        this.client = new DefaultHttpClient(connectionManager, params);
        this.gzipEnabled = gzip;
        if (gzipEnabled) {
            // The same flag decides in execute whether the response is unwrapped, so request and
            // response handling stay in step.
            this.client.addRequestInterceptor(GzipRequestInterceptor.getInstance());
        }
        
        // Both strategies are set per client, but the pooled connections they govern live in the
        // shared manager.
        this.client.setKeepAliveStrategy(new FixedKeepAliveStrategy(this));
        this.client.setReuseStrategy(new AlwaysReuseStrategy(this));
    }

    protected static String appendQuery(final String url, final List<NameValuePair> prmList) {
        // Capacity assumes about 30 characters per parameter; the builder grows if that is too
        // small.
        final StringBuilder sb = new StringBuilder(url.length() + prmList.size() * 30);
        sb.append(url);
        boolean hasQuery = url.indexOf('?') > 0 ? true : false;
        for (final NameValuePair prm : prmList) {
            if (hasQuery == false) {
                sb.append('?');
                hasQuery = true;
            } else {
                sb.append('&');
            }

            // Only values go through UrlEncoder; names are appended exactly as given.
            sb.append(prm.getName()).append('=').append(UrlEncoder.encode(prm.getValue()));
        }
        return sb.toString();
    }

    /**
     * Consuming the entity lets its connection return to the pool; a null entity is skipped and
     * any exception is only logged at verbose level.
     */
    public static void consumeQuietly(final HttpEntity entity) {
        try {
            if (entity != null) {
                entity.consumeContent();
            }
        } catch (final Exception e) {
            // ignore.
            log.verbose(e);
        }
    }

    public static void consumeQuietly(final HttpResponse response) {
        if (response != null) {
            consumeQuietly(response.getEntity());
        }
    }

    private static BasicHttpParams getDefaultParams() {
        if (defaultParams == null) {
            defaultParams = createDefaultParams();
        }
        return defaultParams;
    }

    private static BasicHttpParams buildParams(final String userAgent) {
        BasicHttpParams params;
        try {
            // Cloning keeps the cached defaults free of this client's user agent; if cloning or
            // setting fails, a fresh default set without the user agent is used.
            params = (BasicHttpParams) getDefaultParams().clone();

            if (StringUtils.isNotEmpty(userAgent)) {
                HttpProtocolParams.setUserAgent(params, userAgent);
            }

        } catch (Exception e) {
            log.verbose(e);
            params = createDefaultParams();
        }
        return params;
    }

    private static BasicHttpParams createDefaultParams() {
        BasicHttpParams params = new BasicHttpParams();

        // With stale checking off, a pooled connection is not tested before it is reused.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        HttpConnectionParams.setConnectionTimeout(params, NoticeContext.getConnectionTimeout());

        // The read timeout is fixed at 20 seconds, while the connect timeout comes from
        // NoticeContext.
        HttpConnectionParams.setSoTimeout(params, 20 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // redirect
        HttpClientParams.setRedirecting(params, true);

        return params;
    }

    public HttpResponse getWithHeaders(final String urlnoQuery, final List<Header> headerList,
            final List<NameValuePair> paramList) throws IOException {
        // A null or empty paramList leaves the URL exactly as passed.
        final String url = paramList == null || paramList.isEmpty() ? urlnoQuery : appendQuery(
                urlnoQuery, paramList);
        return executeWithHeaders(new HttpGet(url), headerList);
    }

    public HttpResponse execute(final HttpUriRequest request) throws IOException {
        if (NoticeContext.isDebug()) {
            log.verbose(request.getURI());
        }
        // Runs on this instance's client, through the shared connection manager.
        HttpResponse response = client.execute(request);
        // With gzip on, a gzip encoded response is unwrapped.
        return gzipEnabled ? GzipResponseWrapper.wrap(response) : response;
    }

    public HttpResponse executeWithHeaders(final HttpUriRequest request, final List<Header> headerList)
            throws IOException {
        if (headerList != null && headerList.isEmpty() == false) {
            // Headers are added, not set, so a name already on the request gets a second value.
            for (int i = 0, length = headerList.size(); i < length; i++) {
                request.addHeader(headerList.get(i));
            }
        }
        return execute(request);
    }

    /**
     * Returns the client's live parameters, so changes made through it affect later requests from
     * this instance.
     */
    public HttpParams getParams() {
        return client.getParams();
    }

    protected final HttpParams createParams(final String userAgent) {
        return customizeParams(buildParams(userAgent));
    }

    /**
     * Subclass hook that runs from the constructor through createParams, before any subclass field
     * initialisers have run.
     */
    protected HttpParams customizeParams(final HttpParams params) {
        return params;
    }

    public HttpResponse get(final String url, final List<NameValuePair> paramList) throws IOException {
        return getWithHeaders(url, null, paramList);
    }

    /**
     * The caller can call this method if needed.
     */
    @Override
    public final void close() {
        // An idle time of 0 closes every connection currently idle in the shared manager,
        // including ones released by other clients.
        client.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
        // The shared manager stays open because other clients may still be using it.
    }
}
