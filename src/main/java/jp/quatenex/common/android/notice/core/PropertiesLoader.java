/*
 * Loads a properties file from the application's assets, using the given name when it is non-empty
 * and the default name otherwise.
 */
package jp.quatenex.common.android.notice.core;

import java.io.InputStream;
import java.util.Properties;

import jp.quatenex.common.android.notice.NoticeContext;
import jp.quatenex.common.android.notice.util.StringUtils;

public final class PropertiesLoader {

    public static Properties loadProperties(String assetFileName, String defaultNoticeFileName) {
        String fileName = defaultNoticeFileName;
        if (StringUtils.isEmpty(assetFileName) == false) {
            fileName = assetFileName;
        }

        Properties properties = new Properties();
        try {
            // Any failure, such as a missing asset or a context error, is swallowed and an empty
            // Properties is returned, so callers test isEmpty.
            InputStream is = NoticeContext.getContext().getAssets().open(fileName);
            properties.load(is);
        } catch (Exception e) {
        }
        return properties;
    }
}
