/*
 * Returns language and country codes for a given Locale, or for the JVM default locale when null
 * is passed. The language form comes from LocaleUtils.toLocaleCode. The country is
 * Locale.getCountry's value, which may be empty.
 */
package jp.quatenex.common.android.notice.version;

import java.util.Locale;

import jp.quatenex.common.android.notice.util.LocaleUtils;

public class LocaleUtil {

	public static String getCurrentLanguage() {
		return getLanguage(null);
	}
	
	public static String getLanguage(Locale locale) {
		locale = locale != null ? locale : Locale.getDefault();
		return LocaleUtils.toLocaleCode(locale);
	}

	public static String getCurrentCountry() {
		return getCountry2(null);
	}
	
	public static String getCountry2(Locale locale) {
		locale = locale != null ? locale : Locale.getDefault();
		return locale.getCountry();
	}
	
}
