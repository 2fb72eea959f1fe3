package jp.quatenex.common.android.notice.util;

public final class StringUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(String s) {
        // A string of only spaces is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
