/*
 * Returns the SHA-1 digest of a string as a 40-character lowercase hex string, or null for null or
 * empty input or when the runtime lacks the algorithm.
 */
package jp.quatenex.common.android.notice.core;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jp.quatenex.common.android.notice.util.Logger;
import jp.quatenex.common.android.notice.util.StringUtils;

public final class Sha1Hasher {

    private static Logger log = new Logger("SHA1");

    public static String sha1Hex(String src) {
        if (StringUtils.isEmpty(src)) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] digest = md.digest(src.getBytes());
            // BigInteger drops leading zero digits, so the hex is left-padded to the 40 characters
            // of a SHA-1 hex string.
            String hexString = new BigInteger(1, digest).toString(16);
            final int len = hexString.length();
            // For example, a digest whose first byte is 0x0a gives a 39-character BigInteger hex
            // string, so one '0' is prepended.
            if (len < 40) {
                StringBuilder sb = new StringBuilder(40);
                for (int i = 0; i < 40 - len; i++) {
                    sb.append('0');
                }
                hexString = sb.append(hexString).toString();
            }
            return hexString;

        } catch (NoSuchAlgorithmException e) {
            log.debug(e.getMessage());
        }
        return null;
    }
}
