/*
 * Loads app information in the background, answering from the preference store when it holds an
 * entry and otherwise fetching JSON from the external app URL. NoticeAsyncTask drives the order:
 * loadCache runs first, fetchResult runs only when it returns null, and onResultReady runs on
 * delivery, before the listener is called. The useCache flag links fetchResult to onResultReady,
 * so only data obtained by a fetch in this task is written back to the store.
 */
package jp.quatenex.common.android.notice.appinfo;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.appinfo.model.AppInfoData;
import jp.quatenex.common.android.notice.converter.AppVersionConverter;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.core.NoticeAsyncTask;
import jp.quatenex.common.android.notice.model2.ErrorCallbackResult;
import jp.quatenex.common.android.notice.model2.ErrorType;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;
import jp.quatenex.common.android.notice.model2.NoticeException;
import jp.quatenex.common.android.notice.url.NoticeGetter;
import jp.quatenex.common.android.notice.url.NoticeUrls;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.version.PreferenceStore;

public class AppInfoTask extends NoticeAsyncTask<AppInfoData> {

    private static Logger log = new Logger("LAN-AppInfoTask");

    /**
     * Set only by fetchResult, so it stays false when the stored copy was returned and
     * onResultReady does not save that copy again.
     */
    private boolean useCache = false;

    public AppInfoTask(ResultListener<AppInfoData> listener) {
        super(listener);
    }

    @Override
    protected NoticeCallbackResult<AppInfoData> loadCache() {
        try {
            // If getContext throws, the task returns an ILLEGAL_PARAMETER error result instead of
            // reading the preferences.
            NoticeContext.getContext();
        } catch (Exception e) {
            log.error("AppInfoTask context is null");
            final NoticeException ne = new NoticeException(ErrorType.ILLEGAL_PARAMETER, "context is null");
            return new NoticeCallbackResult<AppInfoData>(ne);
        }

        // check cache and return if cache exist
        AppInfoData data = PreferenceStore.getAppInfo(true);
        if (data != null) {
            log.debug("AppInfoTask return cache data. " + data);
            return new NoticeCallbackResult<AppInfoData>(data);
        }
        // Null tells executeRequest to call fetchResult; returning an error result here would skip
        // the network entirely.
        return null;
    }

    @Override
    protected void onResultReady(NoticeCallbackResult<AppInfoData> result) {
        // A fetch error carries no data, so the stored entry is left untouched in that case.
        if (result.hasData() && useCache) {
            AppInfoData data = result.getData();
            PreferenceStore.saveAppInfo(data);
        }
    }

    @Override
    protected ErrorCallbackResult<AppInfoData> fetchResult() {
        // Raised before the request, so onResultReady saves whatever data the fetch returns.
        useCache = true;

        NoticeGetter<AppInfoData> m = new NoticeGetter<AppInfoData>();
        // The JSON body is decoded through an AppVersionConverter wrapped in a JsonCodec before
        // fetchData returns it.
        m.setParser(new JsonCodec<AppInfoData>(new AppVersionConverter()));

        String url = NoticeUrls.getExternalAppUrl();

        return m.fetchData(url);
    }
}
