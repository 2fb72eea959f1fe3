package com.linecorp.linesticker;

import static com.linecorp.linesticker.TestServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.linecorp.linesticker.activity.GuideActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.PrivacyActivity;
import com.linecorp.linesticker.activity.StartActivity;
import com.linecorp.linesticker.util.AppUtils;
import com.linecorp.linesticker.util.IntentKeys;

import jp.elvivan.android.sdk.LineSdkContextManager;

/**
 * The start: the splash, the guide, the terms with sign-in and the server login, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ServerTest {
    @Test
    public void withoutNetworkTheSplashShowsItsDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the app takes itself to be offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(TestServers.inDialog(app.getString(R.string.COMMON_NO_NETWORK_MSG)).isEmpty());
        // The splash starts no screen while offline.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void firstStartReachesTheGuide() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Intent guide = next(start.get(), GuideActivity.class);
        assertTrue(guide.getBooleanExtra(IntentKeys.ABLE_SCROLL, false));
        // Back on the splash, it closes without checking again
        start.pause().stop().restart().start().resume();
        assertTrue(start.get().isFinishing());
        assertEquals(null, shadowOf(start.get()).getNextStartedActivity());
    }

    @Test
    public void acceptingTheTermsSignsInAndOpensTheMainScreen() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guide_item6_login).performClick();
        PrivacyActivity privacy = TestServers.open(guide, PrivacyActivity.class);
        privacy.findViewById(R.id.privacy_confirm).performClick();
        Intent main = next(privacy, MainActivity.class);
        // The public key the login saved must be the server's.
        assertEquals(server.publicKey(), AppUtils.getPublicKey());
        // The value stored under KEY_LANGUAGE_CODE is looked up as a suid on the server.
        assertNotNull(server.store().userBySuid(AppUtils.getStoredString(privacy, IntentKeys.KEY_LANGUAGE_CODE)));
        assertFalse(AppUtils.isFirstLaunch(privacy));
        // The main screen is built from the started intent, and its first requests are answered
        // before the test ends.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        AppLauncher.idle();
    }

    @Test
    public void aLaterStartLogsInAndThenGoesStraightToTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppUtils.markFirstLaunchDone(app);
        LineSdkContextManager.getSdkContext().getAuthManager().startLogin(null);
        // Signed in but without a session: the splash logs in to the server first
        next(Robolectric.buildActivity(StartActivity.class).setup().get(), MainActivity.class);
        String suid = AppUtils.getStoredString(app, IntentKeys.KEY_LANGUAGE_CODE);
        assertNotNull(server.store().userBySuid(suid));
        // With the session saved, the next start opens the main screen without waiting on a server
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A single idle is enough here because no server round trip is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheTokenGoneTheSplashReturnsToTheGuide() throws Exception {
        // signIn saves only the app's session and leaves the SDK without a token.
        TestServers.signIn(server, "S7Q2K9M4X1");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The guide opens on its sign-in page
        ViewPager pages = (ViewPager) TestServers.open(start, GuideActivity.class).findViewById(R.id.guide_vp);
        // The last page of the guide is its sign-in page.
        assertEquals(pages.getAdapter().getCount() - 1, pages.getCurrentItem());
        // The saved public key is cleared on the way back to the guide.
        assertEquals("", AppUtils.getPublicKey());
    }

    @Test
    public void anErrorCodeOnLoginShowsTheRetryDialog() throws Exception {
        // The minimum version is kept so the finally block can restore it for later tests.
        String minVersion = server.store().minAppVersion;
        server.store().minAppVersion = "99.0";
        try {
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
            privacy.findViewById(R.id.privacy_confirm).performClick();
            // The loop waits up to 10 s for any dialog to appear.
            for (long end = System.currentTimeMillis() + 10000; ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end; ) {
                AppLauncher.idle();
            }
            assertFalse(TestServers.inDialog(privacy.getString(R.string.LOGIN_FAILED_MSG)).isEmpty());
            // The button is enabled again so the user can retry.
            assertTrue(privacy.findViewById(R.id.privacy_confirm).isEnabled());
            assertEquals(null, shadowOf(privacy).getNextStartedActivity());
        } finally {
            server.store().minAppVersion = minVersion;
        }
    }
}
