/*
 * Converts dp to pixels rounded to nearest, for example 10 dp at density 2.0 gives 20.5, which
 * becomes 20.
 */
package jp.quatenex.common.android.notice.version;

import android.content.Context;

public final class DisplayUtil {
    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
