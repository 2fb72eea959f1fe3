/*
 * Turns a Locale into a short language code: the language plus, for Chinese only, a script subtag.
 * The legacy code in becomes id, zh with no country or the simplified Chinese country gives
 * zh-Hans, and zh with any other country gives zh-Hant.
 */
package jp.quatenex.common.android.notice.util;

import java.util.Locale;

public final class LocaleUtils {

  /**
   * The tag is the language alone or language-script, e.g. zh and Hant give zh-Hant; an empty
   * language gives "".
   */
  static String buildLocaleTag(String language, String script, String country) {
    if (StringUtils.isEmpty(language)) {
      return "";
    }
    StringBuilder sb = new StringBuilder(10);
    sb.append(language);
    if (StringUtils.isNotEmpty(script)) {
      sb.append('-').append(script);
    }
    return sb.toString();
  }

  public static String toLocaleCode(Locale locale) {
    if (locale == null) {
      return "";
    }
    String language = locale.getLanguage();
    if (StringUtils.isEmpty(language)) {
      return "";
    }
    if ("in".equals(language)) {
      language = "id";
    }
    String script = null;
    if ("zh".equals(language)) {
      String country = locale.getCountry();
      // For example zh_TW gives zh-Hant, while zh_CN and plain zh give zh-Hans.
      if (StringUtils.isEmpty(country) == false
          && Locale.SIMPLIFIED_CHINESE.getCountry().equals(country) == false) {
        script = "Hant";
      } else {
        script = "Hans";
      }
    }
    return buildLocaleTag(language, script, null);
  }
}
