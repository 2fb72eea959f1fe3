/*
 * Checks whether the host app is in the foreground, in two ways. isAppInForeground looks at the
 * top activity of running tasks. isAppProcessForeground looks at the importance of the app's
 * processes. isWithinMinutes is the time-window test PreferenceStore uses to expire its caches.
 */
package jp.quatenex.common.android.notice.version;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;

import java.util.List;

import jp.quatenex.common.android.notice.NoticeContext;

public class ProcessChecker {
    
    public static boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) NoticeContext.getContext().getSystemService(Service.ACTIVITY_SERVICE);
        List<RunningTaskInfo> list = am.getRunningTasks(100);

        String packageName = NoticeContext.getContext().getPackageName();

        for (RunningTaskInfo rti : list) {
            // A task counts only when its top activity belongs to this package and it has at least
            // one running activity.
            if (rti.topActivity.getPackageName().equals(packageName)) {
                if ((rti.numRunning > 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWithinMinutes(long timestamp, long minutes) {
        // minutes is a long, so the product is computed in long arithmetic. For example, timestamp
        // 1000000 and 5 minutes give a deadline of 1300000, and the result is true only strictly
        // before it.
        return System.currentTimeMillis() < (timestamp + (minutes * 60 * 1000));
    }

    public static boolean isAppProcessForeground() {
        ActivityManager am = (ActivityManager) NoticeContext.getContext().getSystemService(Service.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> list = am.getRunningAppProcesses();

        String packageName = NoticeContext.getContext().getPackageName();

        for (RunningAppProcessInfo appProcess : list) {
            // startsWith also matches processes whose names extend the package name, such as
            // "pkg:service", so any of the app's processes being foreground counts.
            if (appProcess.processName.startsWith(packageName)) {
                if ((appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                    return true;
                }
            }
        }
        return false;
    }
}
