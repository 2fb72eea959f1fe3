/*
 * Handles a failed suggestion request by applying an empty suggestion array for the same keyword
 * and request time. Failure therefore goes through the same accessApplySuggestions call that a
 * successful reply uses.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * レスポンスリスナ
 *
 */
class SearchKeyWordsErrorListener implements Response.ErrorListener {
    private final SearchActivity activity;
    /**
     * Captured when the listener is built for one request and passed back unchanged with the
     * result.
     */
    private final String keyword;
    private final long requestTime;

    /**
     * コンストラクタ
     *
     * @param activity SearchActivity
     * @param keyword キーワード
     * @param requestTime リクエスト時刻
     */
    SearchKeyWordsErrorListener(SearchActivity activity, String keyword, long requestTime) {
        this.activity = activity;
        this.keyword = keyword;
        this.requestTime = requestTime;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        SearchActivity.accessApplySuggestions(activity, keyword, new String[0], requestTime);
    }
}
