package jp.quatenex.common.android.notice.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeLog;

public class AppInfo {
	
	/**
	 * volatile makes a value written on one thread visible to others. Check-then-load is not
	 * atomic, so two threads may both run the same load.
	 */
	private volatile static String moduleVersion = "";

	private volatile static String appVersion = "";
	private volatile static String platformVersion = "";
	private volatile static String deviceModel = "";
	
	private static final Logger logger = NoticeLog.logger;
	
	public static void refresh() {
		loadAppVersion();
		loadPlatformVersion();
		loadDeviceModel();
		initModuleVersion();
	}
	
	public static void setAppVersion(String srcAppVersion) {
		appVersion = srcAppVersion;
		logger.debug("setAppVer : " + appVersion);
	}
	
	public static String getAppVersion() {
		if (StringUtils.isEmpty(appVersion) || "0.0.0.0".equals(appVersion)) {
			loadAppVersion();
		}
		return appVersion;
	}
	
	public static void setPlatformVersion(String srcPlatformVersion) {
		platformVersion = srcPlatformVersion;
		logger.debug("setPlatfromVer : " + platformVersion);
	}
	
	public static String getModuleVersion() {
		if(StringUtils.isEmpty(moduleVersion)) {
			initModuleVersion();
		}
		return moduleVersion;
	}
	
	public static void initModuleVersion() {
		// Always overwrites the field with the same constant, so calling it again is harmless.
		moduleVersion = "0.3.4";
	}
	
	public static String getPlatformVersion() {
		if (StringUtils.isEmpty(platformVersion)) {
			loadPlatformVersion();
		}
		return platformVersion;
	}
	
	public static String getDeviceModel() {
		if (StringUtils.isEmpty(deviceModel)) {
			loadDeviceModel();
		}
		return deviceModel;
	}
	
	private static void loadAppVersion() {
		Context context;
		try {
			context = NoticeContext.getContext();
		} catch (Exception e) {
			setAppVersion("0.0.0.0");
			logger.error("setAppVer", e);
			return;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			setAppVersion(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			setAppVersion("0.0.0.0");
			logger.error("setAppVer", e);
		} catch (Exception e) {
			setAppVersion("0.0.0.0");
			logger.error("setAppVer", e);
		}
	}
	
	private static void loadPlatformVersion() {
		setPlatformVersion(android.os.Build.VERSION.RELEASE);
	}
	
	private static void loadDeviceModel() {
		// Writes the field directly; unlike the other loaders, it does not go through a setter.
		deviceModel = Build.MODEL;
		logger.debug("setDevice : " + deviceModel);
	}

}
