/*
 * Applies one page of related tag stickers to RelatedTagListActivity. It updates the load-more
 * switch and nextPage from the reply, hands the stickers to accessUpdateList and then clears
 * firstLoad.
 */
package com.linecorp.linesticker.activity;

import com.android.volley.Response;
import com.linecorp.linesticker.jsonmodel.TagStickerListJsonModel;
import com.linecorp.linesticker.model.TagStickerListItemModel;

import java.util.Arrays;

/**
 * レスポンスリスナ
 *
 */
class RelatedTagListLoadListener implements Response.Listener<TagStickerListJsonModel> {
    private final RelatedTagListActivity activity;

    /**
     * コンストラクタ
     *
     * @param activity RelatedTagListActivity
     */
    RelatedTagListLoadListener(RelatedTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(TagStickerListJsonModel apiResult) {
        // A next page of -1 turns load-more off, and any other value turns it back on.
        if (apiResult.getNextPage() == -1) {
            activity.refreshView.setLoadMoreEnable(false);
        } else {
            activity.refreshView.setLoadMoreEnable(true);
        }
        activity.nextPage = apiResult.getNextPage();
        // Negative values are clamped to 0, so after the last page nextPage holds 0 (for example,
        // -1 becomes 0).
        activity.nextPage = activity.nextPage < 0 ? 0 : activity.nextPage;
        TagStickerListItemModel[] stickers = apiResult.getStickers();
        // A null array and a zero-length array both become a null list, so accessUpdateList
        // receives a single form of "no stickers".
        if (stickers != null && stickers.length >= 1) {
            RelatedTagListActivity.accessUpdateList(activity, Arrays.asList(stickers));
        } else {
            RelatedTagListActivity.accessUpdateList(activity, null);
        }
        // firstLoad is cleared only here, on success; the error listener does not touch it.
        activity.firstLoad = false;
    }
}
