/*
 * Application singleton. The constructor stores the instance for getInstance. It holds the user's
 * profile fields through plain setters and getters, a weak-reference list of live activities that
 * BaseActivity adds to and removes from, and the started-screen count and background time that
 * BaseActivity updates. onCreate initialises an SDK context manager, RequestManager, the notice
 * library and the crash log library, in that order.
 */
package com.linecorp.linesticker;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.linecorp.linesticker.activity.LANCustomBoardActivity;
import com.linecorp.linesticker.network.RequestManager;
import com.nhncorp.nelo2.android.CrashReportMode;
import com.nhncorp.nelo2.android.NeloLog;
import com.nhncorp.nelo2.android.NeloSendMode;
import com.nhncorp.nelo2.annotation.NeloConf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.NoticeListener;
import jp.quatenex.common.android.notice.NoticeManager;
import jp.quatenex.common.android.notice.model.Phase;
import jp.quatenex.common.android.notice.model.ServiceType;
import jp.quatenex.common.android.notice.version.LocaleUtil;

@NeloConf(collectorUrl = "log-collector.example", enableSendLogCatEvents = true, enableSendLogCatMain = true, enableSendLogCatRadio = true, mode = CrashReportMode.SLIENT
, projectName = "line_stickers_android",
projectVersion = "1.0.0", serverPort = 10006)
public class LineStickerApplication extends Application {

	/**
	 * Set in the constructor, so getInstance returns null only before the platform has created the
	 * Application.
	 */
	public LineStickerApplication() {
		instance = this;
	}

	private static LineStickerApplication instance;

	public static LineStickerApplication getInstance() {
		return instance;
	}

	private String nickname;

	private String profileImageUrl;

	private String suid;

	private String publicKey;

	private String lineUserId;

	/**
	 * A plain ArrayList of weak references, changed directly by BaseActivity's onCreate and
	 * onDestroy through getActivities.
	 */
	private List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	/**
	 * Built when the application is constructed; initNoticeSdk registers it later with
	 * NoticeManager.
	 */
	public NoticeListener noticeListener = new AppNoticeListener(this);

	/** The app's started screens, and when the last of them stopped; BaseActivity counts them. */
	int startedScreens;
	/**
	 * Holds 0 until the first time no screen is started; BaseActivity.onStart treats 0 as never
	 * backgrounded.
	 */
	long backgroundSince;

	/**
	 * Initialises NoticeManager and sets its listener, configures NoticeContext, and calls
	 * showNotices only after every setting is in place.
	 */
	private void initNoticeSdk() {
		NoticeManager.init(getApplicationContext());
		NoticeManager.setNoticeListener(noticeListener);

		NoticeContext.setAppId("line_stickers");;
		NoticeContext.setPhase(getNoticePhase());
		NoticeContext.setServiceType(ServiceType.LINE3RD);
		NoticeContext.setLanguage(LocaleUtil.getCurrentLanguage());
		NoticeContext.setCountry(LocaleUtil.getCurrentCountry());
		NoticeContext.addWhitelist("docs.google.com");
		NoticeContext.setDebug(false);
		NoticeContext.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		NoticeContext.setBoardActivityClass(LANCustomBoardActivity.class);
		NoticeManager.showNotices();
	}

	/**
	 * manifest.xmlに設定したフェイズの情報を取得
	 */
	private Phase getNoticePhase() {
		// Reads the LineNoticePhase meta-data and matches it exactly against the enum names:
		// "BETA" gives BETA, but "beta", any unknown value or a missing key gives REAL, as does a
		// missing package.
		ApplicationInfo ai = null;
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			String noticePhase = bundle.getString("LineNoticePhase");
			if (Phase.ALPHA.name().equals(noticePhase)) {
				return Phase.ALPHA;
			} else if (Phase.BETA.name().equals(noticePhase)) {
				return Phase.BETA;
			} else if (Phase.REAL.name().equals(noticePhase)) {
				return Phase.REAL;
			} else if (Phase.SANDBOX.name().equals(noticePhase)) {
				return Phase.SANDBOX;
			} else {
				return Phase.REAL;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return Phase.REAL;
		}
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}

	public void setProfileImageUrl(String profile_image_url) {
		this.profileImageUrl = profile_image_url;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setSuid(String suid) {
		this.suid = suid;
	}

	public String getSuid() {
		return suid;
	}

	public void setPublicKey(String public_key) {
		this.publicKey = public_key;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setLineUserId(String line_user_id) {
		this.lineUserId = line_user_id;
	}

	public String getLineUserId() {
		return lineUserId;
	}

	/**
	 * Returns the live list, not a copy, so callers' changes apply directly.
	 */
	public List<WeakReference<Activity>> getActivities() {
		return this.activities;
	}

	/**
	 * Application.onCreate runs before any activity's onCreate, so RequestManager is ready by the
	 * time BaseActivity asks it for the request queue.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		jp.elvivan.android.sdk.LineSdkContextManager.initialize(this);
		RequestManager.init(this);

		initNoticeSdk();

		// 初始化nelo2的sdk
		NeloLog.init(this);

		NeloLog.setNeloSendMode(NeloSendMode.ALL);
		NeloLog.setLogSource("CrashDump");
	}

}
