/*
 * Reaches the app info screen through MenuSlideFragment, hosted alone in a bare FragmentActivity,
 * against the notice server that NoticeServerTest starts. One test checks the current and newer
 * versions and that the update button opens the store listing with ACTION_VIEW. The other checks
 * that each of the three document rows opens LANCustomBoardActivity with the matching title.
 * openAppInfo waits for the version check before opening the screen, so both tests see the newer
 * version.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.linecorp.linesticker.NoticeServerTest;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.fragment.MenuSlideFragment;

/**
 * The app info screen from the drawer menu, with the notice library's version check and
 * documents.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest extends NoticeServerTest {
    @Test
    public void theVersionShowsAndTheUpdateButtonOpensTheMarket() throws Exception {
        AppInfoActivity info = openAppInfo();
        assertEquals(info.getString(R.string.MORE_APPINFO_VERSION_CURRENT) + " 1.0.0",
                ((TextView) info.findViewById(R.id.app_info_version_current)).getText().toString());
        Button update = (Button) info.findViewById(R.id.app_info_version_last);
        // The update button reads 1.2.0, the newer version reported by the notice server's default
        // data.
        assertEquals(info.getString(R.string.MORE_UPDATE_VERSION_MSG) + " 1.2.0", update.getText().toString());
        update.performClick();
        Intent market = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market link carries the app's package as its id.
        assertEquals("market://details?id=com.linecorp.linesticker", market.getDataString());
    }

    @Test
    public void theDocumentsOpenTheNoticeBoardWithTheirTitles() throws Exception {
        AppInfoActivity info = openAppInfo();
        int[][] rows = {{R.id.app_info_terms, R.string.MORE_APPINFO_TERMS},
                {R.id.app_info_privacy, R.string.MORE_APPINFO_PRIVACY},
                {R.id.app_info_legal_notice, R.string.MORE_APPINFO_LEGALNOTICE}};
        for (int[] row : rows) {
            info.findViewById(row[0]).performClick();
            // These starts are read from the application's shadow, not the activity's.
            Intent started = shadowOf(info.getApplication()).getNextStartedActivity();
            assertEquals(LANCustomBoardActivity.class.getName(), started.getComponent().getClassName());
            LANCustomBoardActivity board = Robolectric.buildActivity(LANCustomBoardActivity.class, started).setup().get();
            assertEquals(info.getString(row[1]), ((TextView) board.findViewById(R.id.board_title)).getText().toString());
        }
    }

    /** The drawer menu's app info row, once the version check has marked a newer version. */
    private AppInfoActivity openAppInfo() throws Exception {
        // A bare host keeps MainActivity out of the test, so only the menu fragment is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuSlideFragment menu = new MenuSlideFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
        // Pending transactions are run at once so that menu.getView() is non-null in the next
        // line.
        host.getSupportFragmentManager().executePendingTransactions();
        // The "new" mark shows only once the version check has answered. Opening AppInfo earlier
        // would not show the newer version.
        assertTrue(TestServers.until(() -> menu.getView().findViewById(R.id.fragment_menu_slide_info_new).getVisibility() == View.VISIBLE));
        menu.getView().findViewById(R.id.fragment_menu_slide_info_container).performClick();
        // The row starts AppInfo synchronously on click, so no polling is needed here.
        return Robolectric.buildActivity(AppInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
