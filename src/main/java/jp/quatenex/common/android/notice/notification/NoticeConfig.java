/*
 * Holds process-wide static settings for the notice screens: the activity class to launch for
 * notices, whether polling is enabled, the requested orientation and a polling interval.
 */
package jp.quatenex.common.android.notice.notification;

public class NoticeConfig {

	private static Class<?> targetClass = NoticeActivity.class;
	
	public static Class<?> getTargetClass() {
		return targetClass;
	}
	
	// config
	private static volatile boolean pollingEnabled = true;
	/**
	 * Requested screen orientation of the notice activity; -1 leaves it unspecified.
	 */
	private static volatile int orientation = -1;
	private static long pollingInterval = 10;

	public static void setOrientation(int requestedOrientation) {
		orientation = requestedOrientation;
	}

	public static void setPollingInterval(long interval) {
		pollingInterval = interval;
	}

	public static void setPollingEnabled(boolean enabled) {
		pollingEnabled = enabled;
	}
	
	public static boolean getPollingEnabled() {
		return pollingEnabled;
	}
	
	public static int getOrientation() {
		return orientation;
	}

	public NoticeConfig() {

	}
}
