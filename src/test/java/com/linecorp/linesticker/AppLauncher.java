package com.linecorp.linesticker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import appserver.AppServer;
import jp.quatenex.common.android.notice.NoticeContext;
import noticeserver.NoticeServer;

/**
 * The program's start here: Robolectric, the app's host, launches the manifest's launcher activity
 * against the replacement servers, follows each screen the app starts, prints its class and visible
 * texts and saves a screenshot under target/screens. Run with `mvn -B -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * These are static because they are started and stopped once for the class.
     */
    private static AppServer server;
    private static NoticeServer noticeServer;

    /** Before Robolectric creates the Application, whose start already asks the notice server. */
    @BeforeClass
    public static void startServers() throws Exception {
        server = TestServers.startAppServer();
        noticeServer = NoticeServer.start(0, NoticeServer.DEFAULT_DATA);
        System.setProperty(NoticeContext.BASE_URL_PROPERTY, noticeServer.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        noticeServer.stop();
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.linecorp.linesticker");
        // The first launcher activity is used; get(0) throws if the manifest declares none.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
        // At most six screens are followed; the walk stops early on a screen that starts nothing.
        for (int step = 1; activity != null && step <= 6; step++) {
            idle();
            show(step, activity);
            // getNextStartedActivity consumes the intent, so each started screen is followed only
            // once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The screen is built from the intent itself, so it gets the extras it was started
            // with.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    /** Lets Volley's answers, which arrive on the main looper, reach their listeners. */
    public static void idle() throws InterruptedException {
        // Twenty rounds of 50 ms give the network threads about a second to post answers. The last
        // idle runs what arrived during the final sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(int step, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("screen " + step + ": " + activity.getClass().getName() + " " + texts);
        // Before layout the decor view can measure 0, and createBitmap rejects a zero size, so
        // 480x800 is used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like "2-MainActivity.png"; a rerun overwrites the file for the same
        // step.
        File file = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
