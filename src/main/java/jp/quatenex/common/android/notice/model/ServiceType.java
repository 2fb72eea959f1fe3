package jp.quatenex.common.android.notice.model;

/**
 * LINE uses the first-party notice hosts, LINE3RD those for other apps.
 */
public enum ServiceType {
	LINE,
	LINE3RD
}
