/*
 * Volley success callback for the rank request. It hands the response to applyRankData() and shows
 * the network-error view if that throws. In every case it then closes the loading dialog and
 * clears loading, so later loads can run.
 */
package com.linecorp.linesticker.fragment;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.RankAllJsonModel;

class RankLoadListener implements Response.Listener<RankAllJsonModel> {
    final RankFragment fragment;

    RankLoadListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RankAllJsonModel jsonModel) {
        // Any exception while applying, such as a missing array in the response, ends in the
        // network-error view instead of escaping the callback.
        try {
            fragment.applyRankData(jsonModel);
        } catch (Exception e) {
            fragment.showNetworkError();
        } finally {
            fragment.dismissLoadingDialog();
            fragment.loading = false;
        }
    }
}
