package jp.quatenex.common.android.notice.util;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public final class GzipResponseWrapper {

    /**
     * Replaces the entity with a decompressing one only when the body is gzip encoded; other
     * responses are returned as they are.
     */
    public static HttpResponse wrap(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            Header encoding = entity.getContentEncoding();
            // The value must be the single token gzip, in any letter case; a list such as "gzip,
            // deflate" passes through undecoded.
            if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
                // The response is changed in place, so the returned object is the one passed in.
                response.setEntity(new GzipResponseEntity(entity));
            }
        }
        return response;
    }
}
