/*
 * Drives MainActivity against the app server that ServerTest starts, after TestServers.signIn has
 * saved a seeded user's session. The test checks the notice badge count loaded from the server,
 * the four tab buttons moving the ViewPager and the title, and the notice popup's rows opening a
 * user page and a tag detail while marking that notice read in the server's store. It then checks
 * that search and each drawer menu row start their screens. TestServers.until and next idle the
 * main looper for up to 10 s, because the server's answers arrive asynchronously.
 */
package com.linecorp.linesticker;

import static com.linecorp.linesticker.TestServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.linecorp.linesticker.activity.AppInfoActivity;
import com.linecorp.linesticker.activity.LANCustomBoardActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.activity.SearchActivity;
import com.linecorp.linesticker.activity.SettingActivity;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.Store;

/**
 * The main screen's tabs, notice badge and popup, drawer and search, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {
    @Test
    public void badgeAndNoticesComeFromTheServerAndATapMarksOneRead() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.fragment_main_notice_count);
        // The badge is only checked once it turns visible, that is, once the count answer has been
        // applied.
        assertTrue(TestServers.until(() -> badge.getVisibility() == View.VISIBLE));
        assertEquals("2", badge.getText().toString());

        // The buttons are not in page order. The expected page is (i + 1) % 4, so addtag gives
        // page 1, top page 2 and like page 3, while home, at i = 3, wraps to page 0.
        int[] tabs = {R.id.fragment_main_addtag, R.id.fragment_main_top, R.id.fragment_main_like, R.id.fragment_main_home};
        int[] titles = {R.string.ADDTAG_ADDBUTTON_TITLE, R.string.TABBAR_BUTTON_TOP, R.string.ADD_CATEGORY_BUTTON_TOP, R.string.TABBAR_BUTTON_NEW};
        ViewPager pager = main.findViewById(R.id.fragment_main_vp);
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
            assertEquals(main.getString(titles[i]), ((TextView) main.findViewById(R.id.fragment_main_title)).getText().toString());
        }

        main.findViewById(R.id.fragment_main_btn_notice).performClick();
        // The popup is not part of the activity's view tree, so its list is reached through the
        // application shadow's latest PopupWindow.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_notice_listview);
        // The popup fills its rows only after the notice list answer arrives.
        assertTrue(TestServers.until(() -> list.getChildCount() == 3));
        // Row 0 is treated as the newest notice, and its read flag is checked on store index 2,
        // the last of the three seeded notices.
        View newest = list.getChildAt(0);
        assertEquals("Aoi liked your tag.", ((TextView) newest.findViewById(R.id.item_notice_title_view)).getText().toString());
        // A tap on the avatar opens the notice actor's page and passes that user's suid.
        newest.findViewById(R.id.item_notice_avatar_image).performClick();
        assertEquals("S5T2R8V6C3", next(main, MyPageActivity.class).getStringExtra(IntentKeys.EXTRA_SUID));
        // A tap on the row itself opens the tag detail and also sends the read mark, which
        // completes later.
        list.performItemClick(newest, 0, 0);
        assertEquals("301", next(main, TagDetailActivity.class).getStringExtra(IntentKeys.EXTRA_TAG_ID));
        Store.Notice newestNotice = server.store().notices.get(2);
        assertTrue(TestServers.until(() -> newestNotice.readed));

        main.findViewById(R.id.fragment_main_btn_search).performClick();
        next(main, SearchActivity.class);
        main.findViewById(R.id.fragment_main_btn_menu).performClick();
        // The decor view is drawn once into an offscreen bitmap so that the drawer's opening is
        // laid out before its visibility is read.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        assertTrue(main.getDrawerLayout().isDrawerVisible(main.getMenuContainer()));
        int[] rows = {R.id.fragment_menu_slide_user_container, R.id.fragment_menu_slide_notice_container, R.id.fragment_menu_slide_help_container,
                R.id.fragment_menu_slide_info_container, R.id.fragment_menu_slide_setting_container};
        // The notice row and the help row both open LANCustomBoardActivity.
        Class<?>[] screens = {MyPageActivity.class, LANCustomBoardActivity.class, LANCustomBoardActivity.class, AppInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // next consumes each started intent, so every pass checks only the screen that its own
            // row started.
            next(main, screens[i]);
        }
    }
}
