/*
 * Task kinds that decide whether a NoticeTask reports to its callback, displays notices, or both.
 */
package jp.quatenex.common.android.notice.notification;

enum NoticeTaskType {
	SHOW,
	GET,
	POLLING
}
