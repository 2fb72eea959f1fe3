/*
 * Reads a properties file from the app's assets and pushes its values into NoticeContext: app id,
 * phase, market, polling interval, new-count cache interval, one BoardInfo per board category and
 * the app info cache interval. load is the entry point; loadDefaults passes it the file name held
 * by NoticeContext. An empty file name or an empty properties set stops before any value is
 * applied, so NoticeContext keeps what it had. The loaded set sits in a static field that the
 * apply steps and createBoardInfo read, so they run only after load has filled it.
 */
package jp.quatenex.common.android.notice.core;

import android.content.Context;

import java.util.Locale;
import java.util.Properties;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.model.Phase;
import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.StringUtils;

public class LineNoticeConfig {

    private static Properties properties;

    private static final Logger log = new Logger("LineNoticeConfigManager");

    /**
     * Every load builds one BoardInfo per entry here; adding a name makes load look up its
     * board.category.<name>.* keys.
     */
    private static final String[] boardCategories = new String[] {
            "notice", // notice
            "help", // help
            "terms" // term
    };

    /**
     * Builds a BoardInfo from keys such as board.category.notice.listSize, keeping each default
     * when its key is missing or empty. A non-numeric size or term throws NumberFormatException
     * out of load, and any includeBody value other than true, ignoring case, becomes false.
     */
    private static BoardInfo createBoardInfo(String category, Context context) {
        String sizeKey = String.format("board.category.%s.listSize", category);
        String bodyKey = String.format("board.category.%s.includeBody", category);
        String termKey = String.format("board.category.%s.newMarkTerm", category);
        String titleKey = String.format("board.category.%s.title", category);
        String bgKey = String.format("board.category.%s.background", category);

        BoardInfo info = new BoardInfo();
        info.category = category;

        if (StringUtils.isNotEmpty(properties.getProperty(sizeKey))) {
            info.listSize = Long.parseLong(properties.getProperty(sizeKey));
        }
        if (StringUtils.isNotEmpty(properties.getProperty(bodyKey))) {
            info.includeBody = Boolean.parseBoolean(properties.getProperty(bodyKey));
        }
        if (StringUtils.isNotEmpty(properties.getProperty(termKey))) {
            info.newMarkTerm = Integer.parseInt(properties.getProperty(termKey));
        }
        if (StringUtils.isNotEmpty(properties.getProperty(titleKey))) {
            info.headerTitle = properties.getProperty(titleKey);
        }
        if (StringUtils.isNotEmpty(properties.getProperty(bgKey))) {
            // The background value is a drawable resource name resolved in the app's own package;
            // an unknown name gives 0.
            info.headerResId = context.getResources().getIdentifier(properties.getProperty(bgKey), "drawable",
                    context.getPackageName());
        }

        return info;
    }

    public static void loadDefaults() {
        String propertiesFileName = NoticeContext.getPropertiesFileName();
        load(propertiesFileName);
    }

    public static void load(String propertiesFileName) {

        // Returns before loading anything, so previously applied settings stay as they were.
        if (StringUtils.isEmpty(propertiesFileName)) {
            log.debug("propertiesFileName empty!!");
            return;
        }
        // A missing or unreadable asset comes back as an empty Properties, which the next check
        // catches.
        properties = PropertiesLoader.loadProperties(propertiesFileName, "line.notice.properties");

        if (properties.isEmpty()) {
            log.debug("properties is empty!!");
            return;
        }

        // Each step reads the set loaded above; the board step also needs NoticeContext's context
        // for drawable lookups.
        applyAppId();
        applyPhase();
        applyMarket();
        applyNotification();
        applyCacheSettings();
        applyAppInfoSettings();
    }

    private static void applyAppId() {
        String appId = properties.getProperty("appId");
        if (StringUtils.isNotEmpty(appId)) {
            NoticeContext.setAppId(appId);
        }
    }

    private static void applyPhase() {
        String phase = properties.getProperty("phase");
        if (StringUtils.isNotEmpty(phase)) {
            // The value is upper-cased with the default locale before Phase.fromName, so dev in
            // the file is looked up as DEV.
            NoticeContext.setPhase(Phase.fromName(phase.toUpperCase(Locale.getDefault())));
        }
    }

    private static void applyMarket() {
        String market = properties.getProperty("market");
        if (StringUtils.isNotEmpty(market)) {
            NoticeContext.setMarket(market);
        }
    }

    private static void applyNotification() {
        applyPollingInterval();
    }

    private static void applyPollingInterval() {
        // Unlike app id, phase and market, the interval is set on every load: 10 when
        // notification.polling is absent, otherwise the parsed value.
        long polling = 10;
        String key = "notification.polling";
        if (StringUtils.isNotEmpty(properties.getProperty(key))) {
            polling = Long.parseLong(properties.getProperty(key));
        }
        NoticeContext.setPollingInterval(polling);
    }

    private static void applyCacheSettings() {
        applyNewCountCache();
        applyBoardSettings();
    }

    private static void applyNewCountCache() {

        String newCountCache = properties.getProperty("board.newCount.cache");

        // 60 is applied when board.newCount.cache is missing; the interval is set on every load
        // either way.
        long cache = 60;

        if (StringUtils.isNotEmpty(newCountCache)) {
            cache = Long.parseLong(newCountCache);
        }

        NoticeContext.setNewCountCacheInterval(cache);
    }

    private static void applyBoardSettings() {

        // Fetched once and handed to every createBoardInfo call for its drawable lookup.
        Context context = NoticeContext.getContext();

        // board
        for (String c : boardCategories) {
            // putBoardInfo runs once per category, in the order notice, help, terms.
            NoticeContext.putBoardInfo(createBoardInfo(c, context));
        }
    }

    private static void applyAppInfoSettings() {
        applyAppInfoCache();
    }

    private static void applyAppInfoCache() {

        String cache = properties.getProperty("appinfo.cache");

        // Same default as AppInfoCacheSettings, but the value goes to NoticeContext, not to that
        // class.
        long cacheDuration = 60;
        if (StringUtils.isNotEmpty(cache)) {
            cacheDuration = Long.parseLong(cache);
        }

        NoticeContext.setAppInfoCacheInterval(cacheDuration);
    }
}
