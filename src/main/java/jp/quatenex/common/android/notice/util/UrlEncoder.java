package jp.quatenex.common.android.notice.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

    /**
     * UTF-8 form encoding; null gives an empty string.
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding turns a space into "+", not "%20".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback is not reached in practice.
            return value;
        }
    }
}
