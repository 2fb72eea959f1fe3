/*
 * Checks that, with polling on, the application's start fetches notices from the server that
 * NoticeServerTest starts and launches NoticeActivity for a stored notice. The test fakes a
 * running task for the app before waiting for that start. Confirming the notice's dialog then
 * records a read timestamp in the notice database and finishes the activity. The test drives the
 * looper itself and ends the activity's lifecycle at the end.
 */
package com.linecorp.linesticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import jp.quatenex.common.android.notice.db.NotificationDbHelper;
import jp.quatenex.common.android.notice.notification.NoticeActivity;
import jp.quatenex.common.android.notice.notification.NoticeConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The application's start fetches the notices; a stored one shows as its dialog and is recorded
 * once closed.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeAtStartTest extends NoticeServerTest {
    @BeforeClass
    public static void enablePolling() {
        // The first fetch of a process shows the start-up notices; other tests may have run in
        // this JVM before.
        NoticeConfig.setPollingEnabled(true);
    }

    @Test
    public void storedNoticeShowsAtStartAndIsRecordedOnceClosed() throws Exception {
        LineStickerApplication app = (LineStickerApplication) RuntimeEnvironment.getApplication();
        // The ActivityManager shadow is given one running task whose top activity belongs to the
        // app's package.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "Main");
        task.numRunning = 1;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Intent started = null;
        // The fetch completes off the main thread, so the looper is idled every 20 ms for up to 10
        // s. If nothing starts, started stays null and the next line fails with a
        // NullPointerException.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(NoticeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NoticeActivity> notice = Robolectric.buildActivity(NoticeActivity.class, started).setup();

        // The latest dialog is the one that NoticeActivity showed during setup.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Welcome", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work finish before the database is read. Notice 101
        // comes from the server's default data.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new NotificationDbHelper(app).selectById(101).readTimestamp > 0);
        assertTrue(notice.get().isFinishing());
        notice.pause().stop().destroy();
    }
}
