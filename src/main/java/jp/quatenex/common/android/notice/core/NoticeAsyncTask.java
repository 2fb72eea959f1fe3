/*
 * Base for the library's background requests. doInBackground runs executeRequest, which checks the
 * context, tries loadCache, and calls fetchResult only when the cache gives null, turning its
 * ErrorCallbackResult into a NoticeCallbackResult. onPostExecute then runs deliverResult on the
 * main thread, which logs the result, lets the subclass react in onResultReady and finally hands
 * it to the listener. Subclasses must implement fetchResult; loadCache and onResultReady default
 * to no cache and no action.
 */
package jp.quatenex.common.android.notice.core;

import android.os.AsyncTask;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.model2.ErrorCallbackResult;
import jp.quatenex.common.android.notice.model2.ErrorType;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;
import jp.quatenex.common.android.notice.model2.NoticeException;
import jp.quatenex.common.android.notice.util.Logger;

public abstract class NoticeAsyncTask<T> extends AsyncTask<Void, Integer, NoticeCallbackResult<T>> {

    protected static Logger log = new Logger("NoticeAsyncTask");

    /**
     * May be null, in which case the result is only logged and passed to onResultReady.
     */
    ResultListener<T> listener;

    public NoticeAsyncTask(ResultListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Any non-null return, even an error result, skips fetchResult.
     */
    protected NoticeCallbackResult<T> loadCache() {
        return null;
    }

    protected abstract ErrorCallbackResult<T> fetchResult();

    protected void onResultReady(NoticeCallbackResult<T> result) {
    }

    protected NoticeCallbackResult<T> executeRequest(Void... params) {
        NoticeCallbackResult<T> result = null;

        try {
            // If getContext throws, the request stops with an ILLEGAL_PARAMETER error before the
            // cache or network is touched.
            NoticeContext.getContext();
        } catch (Exception e) {
            log.error("NoticeAsyncTask context is null");
            final NoticeException ne = new NoticeException(ErrorType.ILLEGAL_PARAMETER, "context is null");
            return new NoticeCallbackResult<T>(ne);
        }

        result = loadCache();
        if (result == null) {
            ErrorCallbackResult<T> r = fetchResult();
            // A null from fetchResult becomes an UNKNOWN_ERROR result, so deliverResult always has
            // a result to log.
            if (r == null) {
                result = new NoticeCallbackResult<T>(new NoticeException(ErrorType.UNKNOWN_ERROR, "api result null"));
            } else if (r.hasData()) {
                result = new NoticeCallbackResult<T>(r.getData());
            } else {
                result = new NoticeCallbackResult<T>(r.getError());
            }

        }

        return result;
    }

    protected void deliverResult(NoticeCallbackResult<T> result) {
        // Calls AsyncTask's own onPostExecute, not this class's override, which would call back
        // into this method.
        super.onPostExecute(result);
        log.debug("Notice result : " + result.toString());
        onResultReady(result);

        if (listener != null) {
            // The flag is true exactly when the result carries data, so an error result arrives
            // with false.
            listener.onResult(result.hasData(), result);
        }
    }

    @Override
    protected NoticeCallbackResult<T> doInBackground(Void... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(NoticeCallbackResult<T> result) {
        deliverResult(result);
    }
}
