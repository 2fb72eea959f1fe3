package jp.quatenex.common.android.notice;

import jp.quatenex.common.android.notice.util.Logger;

/**
 * Logger shared by the classes of the library that have none of their own.
 */
public final class NoticeLog {
	public static final Logger logger = new Logger("LAN-Notice");
}
