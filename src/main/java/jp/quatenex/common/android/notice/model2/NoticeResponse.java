/*
 * Holds a list of NotificationType values in a public field that stays null until assigned.
 */
package jp.quatenex.common.android.notice.model2;

import java.util.List;

import jp.quatenex.common.android.notice.model.NotificationType;

public class NoticeResponse {
	public List<NotificationType> types = null;
}
