/*
 * Two flows on the settings screen against the app server. Logging out is confirmed through a
 * dialog and must end the SDK session, clear the saved suid and public key, and open the guide at
 * its last page. Deleting the account goes through the confirm screen, waits until the session is
 * cleared, and then checks that the server's store holds none of that user's rows. It then signs
 * in again from the guide and expects a new user.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.util.AppUtils;

import appserver.Store;
import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.request.RequestStatus;

/**
 * Logout and account deletion from the settings screen, back to the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {
    /**
     * The seeded user whose account is deleted. Its tags, replies and notices are checked for
     * removal afterwards.
     */
    private static final String REN = "S3H8P5W2N6";

    @Test
    public void logoutSignsOutAndRestartsAtTheSignInPage() throws Exception {
        // A login is started first, so that the failed profile fetch after logout shows that the
        // session was ended rather than never opened.
        LineSdkContextManager.getSdkContext().getAuthManager().startLogin(null);
        TestServers.signIn(server, "S7Q2K9M4X1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout).performClick();
        // Several views can contain the done label, so only a Button among them is clicked.
        TestServers.inDialog(settings.getString(R.string.MORE_SETTING_LOGOUT_ALERT_BUTTON_DONE)).stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        assertEquals(RequestStatus.FAILED, LineSdkContextManager.getSdkContext().getRequestService()
                .fetchProfile(result -> { }).getStatus());
        assertEquals("", AppUtils.getSuid());
        assertEquals("", AppUtils.getPublicKey());
        ViewPager pages = (ViewPager) TestServers.open(settings, GuideActivity.class).findViewById(R.id.guide_vp);
        // The guide must open on its last page, index count - 1.
        assertEquals(pages.getAdapter().getCount() - 1, pages.getCurrentItem());
    }

    @Test
    public void deletingTheAccountRemovesTheUserAndWhatTheyMade() throws Exception {
        TestServers.signIn(server, REN);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_account_delete).performClick();
        SettingAccountDeleteActivity delete = TestServers.open(settings, SettingAccountDeleteActivity.class);
        delete.findViewById(R.id.setting_confirm_checkbox).performClick();
        delete.findViewById(R.id.setting_delete_confirm_btn).performClick();
        // The deletion request is asynchronous, and the cleared suid shows that the app has
        // handled its answer.
        assertTrue(TestServers.until(() -> AppUtils.getSuid().isEmpty()));
        Store store = server.store();
        assertNull(store.userBySuid(REN));
        assertTrue(store.tags.stream().noneMatch(tag -> tag.suid.equals(REN)));
        // Likes whose target is tag 304 must be gone along with the user's tags.
        assertTrue(store.tagLikes.stream().noneMatch(like -> like.targetId.equals("304")));
        assertTrue(store.replies.stream().noneMatch(reply -> reply.suid.equals(REN)));
        assertTrue(store.notices.stream().noneMatch(notice -> REN.equals(notice.actor)));

        // Signing in again from the guide makes a new user
        GuideActivity guide = TestServers.open(delete, GuideActivity.class);
        // The guide's login button leads to the privacy screen, and its confirm performs the new
        // sign-in.
        guide.findViewById(R.id.guide_item6_login).performClick();
        PrivacyActivity privacy = TestServers.open(guide, PrivacyActivity.class);
        privacy.findViewById(R.id.privacy_confirm).performClick();
        assertTrue(TestServers.until(() -> !AppUtils.getSuid().isEmpty()));
        // A different suid shows that a new user was made, not the deleted one restored.
        assertNotEquals(REN, AppUtils.getSuid());
        assertNotNull(store.userBySuid(AppUtils.getSuid()));
    }
}
