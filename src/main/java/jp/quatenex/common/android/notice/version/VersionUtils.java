/*
 * Compares dotted numeric versions: each input is cut to its leading run of digits and dots, kept
 * to the requested number of components, then both are scanned as integers component by component,
 * giving -1, 0 or 1.
 */
package jp.quatenex.common.android.notice.version;

import java.util.Scanner;

public class VersionUtils {
		
	/**
	 * Example: "1.2" against "1.2.7" at depth 3 matches on two components, then only the second
	 * scanner still holds 7, so the result is -1.
	 */
	public static int compareVersions(final String versionA, final String versionB, final int requestedDepth) {
	        final Scanner s1 = new Scanner(truncateVersion(versionA, requestedDepth));
	        final Scanner s2 = new Scanner(truncateVersion(versionB, requestedDepth));
	        s1.useDelimiter("\\.");
	        s2.useDelimiter("\\.");
	        // Scanning stops at the first token that is not an int, so a shorter version ends the
	        // loop early.
	        while (s1.hasNextInt() && s2.hasNextInt()) {
	            int v1 = s1.nextInt();
	            int v2 = s2.nextInt();
	            if (v1 < v2) {
	                return -1;
	            } else if (v1 > v2) {
	                return 1;
	            }
	        }
	        if (s1.hasNextInt()) return 1;// first version is "bigger" than the second of the current version
	        // components are equal at this point.
	        if (s2.hasNextInt()) return -1; // the first lacks more sub-versions;
	        return 0;//versions are completely identical.
	    }

	    public static String extractVersionPrefix(final String version) {
	        String ret = "";
	        // Only digits pass the test for single characters, so "2.10rc1" yields "2.10".
	        for (int i = 0; i < version.length(); ++i) {
	            final String c = version.substring(i, i + 1);
	            if (!".".equals(c) && !isNumeric(c))
	                break;
	            ret += c;
	        }
	        return ret;
	    }

	    /**
	     * With depth 2, "1.2.3" becomes "1.2"; depth 0 gives an empty string, which compares equal
	     * to any other.
	     */
	    public static String truncateVersion(final String version, final int requestedDepth) {
	        final String prefix = extractVersionPrefix(version);

	        final String[] majorMinor = prefix.split("\\.");
	        String ret = "";
	        for (int i = 0; i < majorMinor.length; ++i) {
	            if (i < requestedDepth) {
	                if (i != 0)
	                    ret += ".";
	                ret += majorMinor[i];
	            }
	        }
	        return ret;
	    }

	    public static boolean isNumeric(final String str) {
	        boolean ret = false;
	        try {
	            // Parsing as a double means strings such as "1e3" or " 7" also count as numeric.
	            Double.parseDouble(str);
	            ret = true;
	        } catch (NumberFormatException e) {
	            ret = false;
	        }
	        return ret;
	    }
}
