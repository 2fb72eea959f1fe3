package com.linecorp.linesticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.linecorp.linesticker.util.AppUtils;

import appserver.AppServer;
import appserver.Store;

/**
 * The replacement app server for a test class, the session the app keeps after a login, and the
 * checks of what the app shows or starts.
 */
public final class TestServers {
    /**
     * This is the system property the app's API base is read from.
     */
    private static final String API_BASE = "linesticker.api.base";

    private TestServers() {
    }

    /**
     * A fresh server from the seed. ApiUrls reads the base once per class loader, which
     * Robolectric keeps across test classes: a port set by an earlier class is taken again.
     */
    public static AppServer startAppServer() throws Exception {
        String base = System.getProperty(API_BASE);
        AppServer server = new AppServer();
        // The first server takes any free port. Later ones reuse the port already in the property,
        // because the app still holds that base.
        server.start(base == null ? 0 : URI.create(base).getPort());
        // The base is stored so later test classes reuse the same port.
        System.setProperty(API_BASE, server.baseUrl());
        return server;
    }

    /** Saves the session of a seeded user as the login leaves it, past the first start. */
    public static void signIn(AppServer server, String suid) {
        Context app = RuntimeEnvironment.getApplication();
        Store.User user = server.store().userBySuid(suid);
        // Marking the first start done keeps the splash from sending the app to the guide.
        AppUtils.markFirstLaunchDone(app);
        AppUtils.saveSessionInfo(app, user.suid, server.publicKey(), user.name, user.url);
    }

    /** The views of the latest dialog, while it shows, whose text contains the given one. */
    public static List<View> inDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so only a showing dialog is searched.
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }

    /**
     * The next screen that the activity started, or starts within 10 s once the app's answers
     * arrive, checked to be the given one.
     */
    public static Intent next(Activity from, Class<?> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Each idle takes about a second, so the 10 s limit gives roughly ten tries.
        for (long end = System.currentTimeMillis() + 10000; intent == null && System.currentTimeMillis() < end; ) {
            AppLauncher.idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        // With no intent the check compares the expected name with null and fails.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** That next screen, created and resumed. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    /** Lets the main looper run, with Volley's answers, until the condition holds or 10 s pass. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            AppLauncher.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // A final check after the deadline still counts a condition that became true during the
        // last idle.
        return condition.getAsBoolean();
    }
}
