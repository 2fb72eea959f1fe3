/*
 * Wraps a response entity so its content is read through a GZIPInputStream, created on the first
 * getContent call and returned on later calls. consumeContent closes that stream, logging any
 * close error, and then consumes the wrapped entity.
 */
package jp.quatenex.common.android.notice.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import jp.quatenex.common.android.notice.NoticeLog;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipResponseEntity extends HttpEntityWrapper {

    private volatile GZIPInputStream zipStream;

    public GzipResponseEntity(final HttpEntity wrapped) {
        super(wrapped);
    }

    @Override
    public void consumeContent() throws IOException {
        if (zipStream != null) {
            try {
                zipStream.close();
            } catch (final Exception e) {
                NoticeLog.logger.verbose(e);
            }
        }
        this.wrappedEntity.consumeContent();
    }

    @Override
    public InputStream getContent() throws IOException {
        if (zipStream != null) {
            return zipStream;
        }
        final InputStream wrappedInS = wrappedEntity.getContent();
        // The constructor reads the gzip header at once, so content that is not gzip fails here
        // with an IOException.
        return zipStream = new GZIPInputStream(wrappedInS);
    }

    @Override
    public long getContentLength() {
        // The decompressed length is unknown, so -1 is reported instead of the wrapped, compressed
        // length.
        return -1;
    }
}
