/*
 * Hosts MenuSlideFragment in a plain FragmentActivity against a notice server. It checks the
 * new-notice and newer-version markers, and the board screen that the notice row opens. openMenu
 * commits the fragment and runs executePendingTransactions, so the fragment's view exists before
 * any test touches it. awaitVisible polls for up to ten seconds, idling the main looper every 20
 * ms so that work posted by background requests can run.
 */
package com.linecorp.linesticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.linecorp.linesticker.NoticeServerTest;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.activity.LANCustomBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer menu's notice jobs: the new-notice badge, the newer-version marker and the notice
 * board.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuNoticeTest extends NoticeServerTest {
    private FragmentActivity activity;
    private MenuSlideFragment menu;

    @Before
    public void openMenu() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        menu = new MenuSlideFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private static void awaitVisible(View view) throws InterruptedException {
        // The loop ends quietly after ten seconds, and the caller's assertEquals then reports a
        // view that never became visible.
        for (long end = System.currentTimeMillis() + 10000; view.getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newNoticesAndANewerVersionAreMarked() throws Exception {
        // Each marker is awaited on its own, since either may show first. The fragment must also
        // hold 1.2.0 as the market version it received.
        awaitVisible(menu.noticeNewIcon);
        assertEquals(View.VISIBLE, menu.noticeNewIcon.getVisibility());
        awaitVisible(menu.infoNewIcon);
        assertEquals(View.VISIBLE, menu.infoNewIcon.getVisibility());
        assertEquals("1.2.0", menu.marketVersion);
    }

    @Test
    public void noticeRowOpensTheNoticeBoard() throws Exception {
        menu.getView().findViewById(R.id.fragment_menu_slide_notice_container).performClick();
        // The click only records a started intent. The board is built from that intent, and its
        // title must read MORE_NOTICE.
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LANCustomBoardActivity.class.getName(), started.getComponent().getClassName());
        LANCustomBoardActivity board = Robolectric.buildActivity(LANCustomBoardActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.MORE_NOTICE),
                ((TextView) board.findViewById(R.id.board_title)).getText().toString());
    }
}
