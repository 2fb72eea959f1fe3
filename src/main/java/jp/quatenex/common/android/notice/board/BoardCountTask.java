package jp.quatenex.common.android.notice.board;

import jp.quatenex.common.android.notice.ResultListener;
import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.board.request.BoardApiRequest;
import jp.quatenex.common.android.notice.converter.BoardCountConverter;
import jp.quatenex.common.android.notice.converter.JsonCodec;
import jp.quatenex.common.android.notice.core.NoticeAsyncTask;
import jp.quatenex.common.android.notice.model2.ErrorCallbackResult;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;
import jp.quatenex.common.android.notice.url.NoticeUrls;
import jp.quatenex.common.android.notice.version.PreferenceStore;

/**
 * Gets the count of new documents of one board, from the saved count while it is within the
 * cache duration, otherwise from the server, saving what the server returns.
 */
public class BoardCountTask extends NoticeAsyncTask<BoardNewCount> {

    private final String category;

    public BoardCountTask(String category, ResultListener<BoardNewCount> listener) {
        super(listener);
        this.category = category;
    }

    @Override
    protected NoticeCallbackResult<BoardNewCount> loadCache() {
        BoardNewCount count = PreferenceStore.getDocumentCount(category, true);
        return count != null ? new NoticeCallbackResult<BoardNewCount>(count) : null;
    }

    @Override
    protected ErrorCallbackResult<BoardNewCount> fetchResult() {
        BoardApiRequest<BoardNewCount> request = new BoardApiRequest<BoardNewCount>();
        request.setParser(new JsonCodec<BoardNewCount>(new BoardCountConverter()));
        request.setCategory(category);
        ErrorCallbackResult<BoardNewCount> result = request.fetchData(NoticeUrls.getCountUrl(category));
        if (result.hasData()) {
            PreferenceStore.saveDocumentCount(category, result.getData());
        }
        return result;
    }
}
