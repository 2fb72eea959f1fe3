package jp.quatenex.common.android.notice.notification;

public class NoticeConfig {

	/**
	 * Activity launched by tryShowNotice when a notice can be displayed; the only assignment is
	 * this initializer.
	 */
	private static Class<?> targetClass = NoticeActivity.class;
	
	public static Class<?> getTargetClass() {
		return targetClass;
	}
	
	// config
	private static volatile boolean pollingEnabled = true;
	/**
	 * Starts at -1; the shown code only stores and returns it, giving it no meaning here.
	 */
	private static volatile int pollingStatus = -1;
	private static long pollingInterval = 10;

	public static void setPollingStatus(int pollStatus) {
		pollingStatus = pollStatus;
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
	
	public static int getPollingStatus() {
		return pollingStatus;
	}

	public NoticeConfig() {

	}
}
