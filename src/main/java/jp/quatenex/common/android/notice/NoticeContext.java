package jp.quatenex.common.android.notice;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.common.android.notice.appinfo.AppInfoCacheSettings;
import jp.quatenex.common.android.notice.board.NoticeBoardActivity;
import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.model.Phase;
import jp.quatenex.common.android.notice.model.ServiceType;
import jp.quatenex.common.android.notice.notification.NoticeConfig;
import jp.quatenex.common.android.notice.version.LocaleUtil;

/**
 * The one static store of the notice settings. The defaults are enough for a request to pass
 * validation; the app overrides them at start.
 */
public final class NoticeContext {

	/**
	 * System property holding the scheme and authority that replace all four notice hosts, e.g.
	 * "http://host:port"; unset, the hosts of the phase are used.
	 */
	public static final String BASE_URL_PROPERTY = "notice.base.url";

	private static Context context;
	private static NoticeListener listener;
	// The app sets no handler and no user id; their readers take null as none.
	private static NoticeHandler noticeHandler;

	// The app id is also the client id that every URL and the user agent carry.
	private static String appId = "";
	private static Phase phase = Phase.REAL;
	private static ServiceType serviceType = ServiceType.LINE;
	// One market value, read as market, market code and market id.
	private static String market = "googleplay";
	private static String language = LocaleUtil.getCurrentLanguage();
	private static String country = LocaleUtil.getCurrentCountry();
	private static String userId;
	private static boolean debug = false;
	private static boolean newly = false;
	private static int connectionTimeout = 20 * 1000;
	private static long newCountCacheInterval = 60;
	private static final Map<String, String> extraParams = new HashMap<String, String>();
	private static final Map<String, BoardInfo> boardInfos = new HashMap<String, BoardInfo>();
	private static final List<String> whitelist = new ArrayList<String>();
	private static Class<? extends NoticeBoardActivity> boardActivityClass = NoticeBoardActivity.class;

	private NoticeContext() {
	}

	static void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * Throws when no context has been set; several callers rely on that to detect a missing init.
	 */
	public static Context getContext() {
		if (context == null) {
			throw new IllegalStateException("notice context is not set");
		}
		return context;
	}

	static void setNoticeListener(NoticeListener noticeListener) {
		listener = noticeListener;
	}

	public static NoticeListener getNoticeListener() {
		return listener;
	}

	public static NoticeListener getListener() {
		return listener;
	}

	public static NoticeHandler getNoticeHandler() {
		return noticeHandler;
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getClientId() {
		return appId;
	}

	public static void setPhase(Phase p) {
		phase = p;
	}

	public static Phase getPhase() {
		return phase;
	}

	public static void setServiceType(ServiceType type) {
		serviceType = type;
	}

	public static ServiceType getServiceType() {
		return serviceType;
	}

	public static String getHostOverride() {
		return System.getProperty(BASE_URL_PROPERTY);
	}

	public static void setMarket(String m) {
		market = m;
	}

	public static String getMarket() {
		return market;
	}

	public static String getMarketCode() {
		return market;
	}

	public static String getMarketId() {
		return market;
	}

	public static void setLanguage(String lang) {
		language = lang;
	}

	public static String getLanguage() {
		return language;
	}

	public static String getDeviceLanguage() {
		return LocaleUtil.getCurrentLanguage();
	}

	public static void setCountry(String c) {
		country = c;
	}

	public static String getCountry() {
		return country;
	}

	public static String getUserId() {
		return userId;
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static boolean isNewly() {
		return newly;
	}

	public static Map<String, String> getExtraParams() {
		return extraParams;
	}

	public static int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Null makes the properties loader fall back to line.notice.properties, but the loader returns
	 * early on an empty name, so the default name is given here.
	 */
	public static String getPropertiesFileName() {
		return "line.notice.properties";
	}

	public static String getResourceRoot() {
		return "/jp/quatenex/common/android/notice/res/";
	}

	/**
	 * Notice images and strings are class path resources; a missing one gives null.
	 */
	public static InputStream getResourceAsStream(String path) {
		return NoticeContext.class.getResourceAsStream(path);
	}

	/**
	 * Screen orientation of the notice activity; -1 leaves it unspecified.
	 */
	public static void setOrientation(int orientation) {
		NoticeConfig.setOrientation(orientation);
	}

	public static void setPollingInterval(long interval) {
		NoticeConfig.setPollingInterval(interval);
	}

	public static void setNewCountCacheInterval(long minutes) {
		newCountCacheInterval = minutes;
	}

	public static long getNewCountCacheInterval() {
		return newCountCacheInterval;
	}

	public static void setAppInfoCacheInterval(long minutes) {
		AppInfoCacheSettings.setCacheDuration(minutes);
	}

	public static void putBoardInfo(BoardInfo info) {
		boardInfos.put(info.category, info);
	}

	/**
	 * A category without loaded settings gets the defaults of BoardInfo.
	 */
	public static BoardInfo getBoardInfo(String category) {
		BoardInfo info = boardInfos.get(category);
		return info != null ? info : new BoardInfo(category);
	}

	/**
	 * Adds a host that board pages may load besides the notice, help and terms hosts.
	 */
	public static void addWhitelist(String host) {
		whitelist.add(host);
	}

	public static List<String> getWhitelist() {
		return whitelist;
	}

	public static void setBoardActivityClass(Class<? extends NoticeBoardActivity> cls) {
		boardActivityClass = cls;
	}

	public static Class<? extends NoticeBoardActivity> getBoardActivityClass() {
		return boardActivityClass;
	}
}
