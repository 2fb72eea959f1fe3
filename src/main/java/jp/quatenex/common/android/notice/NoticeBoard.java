package jp.quatenex.common.android.notice;

import jp.quatenex.common.android.notice.board.BoardLauncher;

/**
 * Opens one document of a board, such as a terms page.
 */
public final class NoticeBoard {
	public static void showDocument(String category, String documentId) {
		BoardLauncher.openBoard(category, documentId);
	}
}
