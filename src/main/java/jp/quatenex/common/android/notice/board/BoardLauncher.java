package jp.quatenex.common.android.notice.board;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.version.PreferenceStore;

/**
 * Starts the app's board activity for a category, or for one document of it.
 */
public class BoardLauncher {

    public static void openBoard(String category) {
        openBoard(category, null);
    }

    /**
     * Opening a board stores the time, so the next new-count request counts only documents
     * published after it.
     */
    public static void openBoard(String category, String documentId) {
        Context context = NoticeContext.getContext();
        Intent intent = new Intent(context, NoticeContext.getBoardActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category", category);
        intent.putExtra("documentId", documentId);
        PreferenceStore.putLong("board_request_timestamp_" + category, System.currentTimeMillis());
        context.startActivity(intent);
    }
}
