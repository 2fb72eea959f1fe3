/*
 * Forwards the suggestion keywords from a successful reply to accessApplySuggestions. It sends
 * them together with the keyword and request time fixed when this listener was built for that
 * request.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.SearchKeyWordsJsonModel;

/**
 * レスポンスリスナ
 *
 */
class SearchKeyWordsResponseListener implements Response.Listener<SearchKeyWordsJsonModel> {
    private final SearchActivity activity;
    private final String keyword;
    private final long requestTime;

    /**
     * コンストラクタ
     *
     * @param activity SearchActivity
     * @param keyword キーワード
     * @param requestTime リクエスト時刻
     */
    SearchKeyWordsResponseListener(SearchActivity activity, String keyword, long requestTime) {
        this.activity = activity;
        this.keyword = keyword;
        this.requestTime = requestTime;
    }

    @Override
    public void onResponse(SearchKeyWordsJsonModel response) {
        // The array is passed on exactly as getKeywords returns it, with no null check here. The
        // error listener, by contrast, always passes an empty array.
        String[] keywords = response.getKeywords();
        SearchActivity.accessApplySuggestions(activity, keyword, keywords, requestTime);
    }
}
