/*
 * Supplies localized UI text by key, loading a name-to-text map from an XML strings file under the
 * notice resource root. On each lookup, loadStrings compares NoticeContext's app and device
 * languages with those of the last load and reparses when either changed. The file comes from the
 * app language, then the device language, then the default file. Keys missing from the map, or any
 * lookup while no map is loaded, fall back to built-in English text. The three static fields hold
 * this shared cache between calls.
 */
package jp.quatenex.common.android.notice.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.StringUtils;
import jp.quatenex.common.android.notice.NoticeContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class LanguageStrings {
	/**
	 * Stays null until a parse succeeds and is reset to null when the chosen file cannot be
	 * opened. Either way, the null check in loadStrings makes every later call try again.
	 */
	static HashMap<String, String> stringMap = null;
	static String deviceLanguage = "";
	static String language = "";
	static final Logger logger = new Logger("LAN-NoticeLanguage");
	
	private static String getStringsPath() {
		return "languages/values/strings.xml";
	}
	
	public LanguageStrings() {
	}
	
	/**
	 * Never returns null: either the parsed text or getDefaultString's fallback, which is a single
	 * space for unknown keys.
	 */
	public static String getString(String key) {
		loadStrings();
		if (stringMap != null) {
			String res = stringMap.get(key);
			if (res != null) {
				return res;
			}
		}

		return getDefaultString(key);
	}

	private static String getLanguagePath(String lang) {
		return "languages/values-" + lang + "/strings.xml";
	}

	private static void loadStrings() {
		String currentDeviceLang = NoticeContext.getDeviceLanguage();
		String currentLang = NoticeContext.getLanguage(); 
		// Reload when nothing is loaded yet or when either language differs from the pair recorded
		// at the last load.
		if (stringMap == null || !currentLang.equals(language) ||
				!currentDeviceLang.equals(deviceLanguage)) {
			try {
				// The language fields are updated only after parseStringMap returns without
				// throwing. On an IOException or XmlPullParserException the old map and languages
				// stay, so the next call retries.
				stringMap = parseStringMap(resolveStringsPath());
				language = currentLang;
				deviceLanguage = currentDeviceLang;
			} catch (IOException e) {
				logger.error("setDefaultMap IOException " + currentLang, e);
			} catch (XmlPullParserException e) {
				logger.error("setDefaultMap XmlPullParserException " + currentLang, e);
			}
		}
	}
	
	private static InputStream openNoticeStream(String path) {
		path = NoticeContext.getResourceRoot() + path;
		InputStream in = null;
		try {
			in = NoticeContext.getResourceAsStream(path);
		} catch (Exception e) {
			logger.error("getNoticeResourceAsStream " + path, e);
			in = null;
		}
		return in;
	}

	/**
	 * Tries the app language, then the device language, then the default file. For example, app
	 * "fr" gives "", and device "zh-Hans" then gives "languages/values-zh-rCN/strings.xml".
	 */
	private static String resolveStringsPath() {
		String res = resolvePathForLanguage(NoticeContext.getLanguage());
		if (!StringUtils.isNotEmpty(res)) {
			res = resolvePathForLanguage(NoticeContext.getDeviceLanguage());
			if (!StringUtils.isNotEmpty(res)) {
				res = getStringsPath();
			}
		}
		return res;
	}
	
	/**
	 * Returns "" for an unsupported language, which resolveStringsPath treats as a miss. The
	 * listed codes are matched ignoring case but passed on as given, so "JA" yields "values-JA".
	 */
	private static String resolvePathForLanguage(String lang) {
		logger.debug("getPathFromLanguageCode " + lang);
		String s = "";
		if (lang.equalsIgnoreCase("en")) {
			s = getStringsPath();
		} else {
			if (lang.equalsIgnoreCase("zh-Hans")) {
				lang = "zh-rCN";
			} else if (lang.equalsIgnoreCase("zh-Hant")) {
				lang = "zh-rTW";
			} else if (lang.equalsIgnoreCase("ko") || lang.equalsIgnoreCase("ja") || 
					lang.equalsIgnoreCase("es") || lang.equalsIgnoreCase("in") || lang.equalsIgnoreCase("th")) {
				// do nothing. lang is lang.
			} else {
				lang = "";
			}
			if (StringUtils.isNotEmpty(lang)) {
				s = getLanguagePath(lang);
			}
		}
		return s;
	}
	
	private static String getDefaultString(String key) {
		// Starts as a single space, so unknown keys give blank rather than empty text.
		String res = " ";
		if (key.equals("ok")) {
			res = "OK";
		} else if (key.equals("close")) {
			res = "Close";
		} else if (key.equals("update")) {
			res = "Update";
		} else if (key.equals("terminate")) {
			res = "End";
		} else if (key.equals("do_not_show")) {
			res = "Don't show again";
		} else if (key.equals("go_link")) {
			res = "Check now";
		} else if (key.equals("later")) {
			res = "Later";
		} else if (key.equals("show_contents")) {
			res = "view";
		} else if (key.equals("board_title_notice")) {
			res = "Notices";
		} else if (key.equals("board_title_help")) {
			res = "Help";
		} else if (key.equals("board_title_terms_service")) {
			res = "Terms of Service";
		} else if (key.equals("board_title_legal_notice")) {
			res = "legal notices";
		}
		return res;
	}
	
	/**
	 * Returns null rather than throwing when the stream cannot be opened; loadStrings then keeps
	 * retrying on later calls.
	 */
	private static HashMap<String, String> parseStringMap(String path) throws IOException, XmlPullParserException {
		logger.debug("getStringMapFromAsset " + path);
		InputStream is = openNoticeStream(path);
		if (is == null) {
			logger.debug("resource stream null");
			return null;
		}
		HashMap<String, String> sMap = new HashMap<String, String>();
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(is, "UTF-8");

		String currentTag = "";
		String name = "";
		String value = "";
		// Each element is handled on its own. A start tag records its tag and name attribute. Text
		// is kept only while the latest start tag is "string" and the text is non-empty. Any end
		// tag stores name to value when a name is set, then clears all three.
		while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (xpp.getEventType() == XmlPullParser.START_TAG) {
				currentTag = xpp.getName();
				// getAttributeValue gives null when the attribute is absent; the check before put
				// skips such elements.
				name = xpp.getAttributeValue(null, "name");
			} else if (xpp.getEventType() == XmlPullParser.TEXT) {
				if (currentTag.equals("string")) {
					String str = xpp.getText();
					if (str != null && str.length() > 0) {
						value = str;
					}
				}
			} else if (xpp.getEventType() == XmlPullParser.END_TAG) {
				if (name != null && name.length() > 0) {
					sMap.put(name, convertNewlines(value));
				}
				currentTag = "";
				name = "";
				value = "";
			}
			xpp.next();
		}

		is.close();
		return sMap;
	}
	
	/**
	 * Replaces the two-character sequence backslash plus n with the system line separator, so
	 * "a\nb" written literally in the XML becomes two lines.
	 */
	private static String convertNewlines(String str) {
		return str.replace("\\n", System.getProperty("line.separator"));
	}
}
