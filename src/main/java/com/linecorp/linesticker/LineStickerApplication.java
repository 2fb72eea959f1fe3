package com.linecorp.linesticker;

import android.app.Activity;
import android.app.Application;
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

import jp.quatenex.common.android.notice.model2.b;
import jp.quatenex.common.android.notice.model2.c;

@NeloConf(collectorUrl = "log-collector.example", enableSendLogCatEvents = true, enableSendLogCatMain = true, enableSendLogCatRadio = true, mode = CrashReportMode.SLIENT
, projectName = "line_stickers_android",
projectVersion = "1.0.0", serverPort = 10006)
public class LineStickerApplication extends Application {

	/**
	 * The constructor publishes the instance before onCreate, so getInstance returns null only
	 * before the platform creates the application object.
	 */
	public LineStickerApplication() {
		instance = this;
	}

	private static LineStickerApplication instance;

	public static LineStickerApplication getInstance() {
		return instance;
	}

	private String token;

	private String userId;

	private String languageCode;

	private String countryCode;

	private String appVersion;

	/**
	 * Holds weak references so a tracked activity can still be collected; BaseActivity adds itself
	 * in onCreate and removes itself in onDestroy.
	 */
	private List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public jp.quatenex.common.android.notice.a_2 noticeListener = new AppNoticeListener(this);

	private void initNoticeSdk() {
		jp.quatenex.common.android.notice.b_2.a(getApplicationContext());
		jp.quatenex.common.android.notice.b_2.a(noticeListener);

		jp.quatenex.common.android.notice.d_2.e("line_stickers");;
		jp.quatenex.common.android.notice.d_2.a(getNoticePhase());
		jp.quatenex.common.android.notice.d_2.a(b.LINE3RD);
		jp.quatenex.common.android.notice.d_2.b(jp.quatenex.common.android.notice.j.c.a());
		jp.quatenex.common.android.notice.d_2.c(jp.quatenex.common.android.notice.j.c.b());
		jp.quatenex.common.android.notice.d_2.g("docs.google.com");
		jp.quatenex.common.android.notice.d_2.a(false);
		jp.quatenex.common.android.notice.d_2.a(1);

		jp.quatenex.common.android.notice.d_2.a(LANCustomBoardActivity.class);
	}

	/**
	 * manifest.xmlに設定したフェイズの情報を取得
	 */
	private c getNoticePhase() {
		// A missing package or an unrecognised or absent LineNoticePhase value falls back to REAL.
		ApplicationInfo ai = null;
		try {
			ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data, and the next line then
			// throws NullPointerException, which this catch does not handle.
			Bundle bundle = ai.metaData;
			String noticePhase = bundle.getString("LineNoticePhase");
			if (c.ALPHA.name().equals(noticePhase)) {
				return c.ALPHA;
			} else if (c.BETA.name().equals(noticePhase)) {
				return c.BETA;
			} else if (c.REAL.name().equals(noticePhase)) {
				return c.REAL;
			} else if (c.SANDBOX.name().equals(noticePhase)) {
				return c.SANDBOX;
			} else {
				return c.REAL;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return c.REAL;
		}
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setUserId(String user_id) {
		this.userId = user_id;
	}

	public String getUserId() {
		return userId;
	}

	public void setLanguageCode(String language_code) {
		this.languageCode = language_code;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setCountryCode(String country_code) {
		this.countryCode = country_code;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setAppVersion(String app_version) {
		this.appVersion = app_version;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public List<WeakReference<Activity>> getActivities() {
		return this.activities;
	}

	/**
	 * The request manager and the notice SDK are set up before NeloLog, so they are ready before
	 * the first activity is created.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		jp.elvivan.android.sdk.c_2.a(this);
		RequestManager.init(this);

		initNoticeSdk();

		// 初始化nelo2的sdk
		NeloLog.init(this);

		// Switches sending to ALL and tags reports with the CrashDump source once init has run.
		NeloLog.setNeloSendMode(NeloSendMode.ALL);
		NeloLog.setLogSource("CrashDump");
	}

}
