package com.linecorp.linesticker;

import static com.linecorp.linesticker.TestServers.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.linecorp.linesticker.activity.AddTagActivity;
import com.linecorp.linesticker.activity.CommentListActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.ui.PullToRefreshViewOffset;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.Store;

/**
 * The Home tag feed against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends ServerTest {
    /**
     * This is the suid of a seeded user.
     */
    private static final String MIKA = "S7Q2K9M4X1";

    @Test
    public void feedShowsTheTagsPagesPollsAndLikesAndReportsReachTheServer() throws Exception {
        TestServers.signIn(server, MIKA);
        // The server lives for the whole class, so this page size stays in force for the class's
        // later tests.
        server.store().pageSize = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.fragment_home_lst_content);
        // The hot list comes first: the sticker of the most liked tag on top
        assertTrue(TestServers.until(() -> list.getChildCount() > 1 && text(list, R.id.item_home_fragment_praise_count).equals("2")));
        assertEquals("good morning", text(list, R.id.item_inner_gallery_txt_tag));
        list.getChildAt(1).findViewById(R.id.item_home_fragment_praise).performClick();
        // The count rises at once on the screen; the next line waits for the server to record the
        // like.
        assertEquals("3", text(list, R.id.item_home_fragment_praise_count));
        assertTrue(TestServers.until(() -> server.store().liked(server.store().tagLikes, "301", MIKA)));

        // All tags, newest first, two stickers a page; the footer adds the next page
        main.findViewById(R.id.view_home_list_header_all).performClick();
        assertTrue(TestServers.until(() -> text(list, R.id.item_inner_gallery_txt_tag).equals("see you")));
        ((PullToRefreshViewOffset) main.findViewById(R.id.fragment_home_plstContainer)).beginLoadMore();
        // 1 header plus 4 stickers: two pages of two.
        assertTrue(TestServers.until(() -> list.getAdapter().getCount() == 1 + 4));

        // A tag added meanwhile: the poll shows the button, and tapping it reloads
        Store.Tag tag = new Store.Tag();
        tag.id = server.store().nextId();
        tag.stickerId = "203";
        tag.suid = "S3H8P5W2N6";
        tag.text = "hello";
        // The server answers on its own threads, so the list is changed while holding the store's
        // monitor.
        synchronized (server.store()) {
            server.store().tags.add(tag);
        }
        View newTags = main.findViewById(R.id.fragment_home_new_tag);
        assertTrue(TestServers.until(() -> {
            // idleFor moves the looper clock 10 s ahead, so the app's poll timer fires without a
            // real wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return newTags.getVisibility() == View.VISIBLE;
        }));
        newTags.performClick();
        assertTrue(TestServers.until(() -> text(list, R.id.item_inner_gallery_txt_tag).equals("hello")));

        // Row clicks open the detail, the comments, the author's page, and through its menu the add-tag screen
        AdapterView<?> gallery = list.getChildAt(1).findViewById(R.id.item_home_fragment_iglry);
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        assertEquals(tag.id, next(main, TagDetailActivity.class).getStringExtra(IntentKeys.EXTRA_NAME_OR_ID));
        list.getChildAt(1).findViewById(R.id.item_home_fragment_bubble).performClick();
        assertEquals(tag.id, next(main, CommentListActivity.class).getStringExtra("tagId"));
        list.getChildAt(1).findViewById(R.id.item_home_fragment_avatar).performClick();
        assertEquals(tag.suid, next(main, MyPageActivity.class).getStringExtra(IntentKeys.EXTRA_SUID));
        list.getChildAt(1).findViewById(R.id.item_home_fragment_more_container).performClick();
        menuItem(main.getString(R.string.ADDTAG_ADDBUTTON_TITLE)).performClick();
        // Moving the clock 200 ms lets a delayed start after the menu tap run before next() looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("203", next(main, AddTagActivity.class).getStringExtra("mStickerId"));

        // Reporting the tag through the same menu
        list.getChildAt(1).findViewById(R.id.item_home_fragment_more_container).performClick();
        menuItem(main.getString(R.string.REPORT_MSG)).performClick();
        assertTrue(TestServers.until(() -> main.getString(R.string.COMMON_REPORT_OK).equals(ShadowToast.getTextOfLatestToast())));
        // get(0) takes the class's first report, so no earlier test in this class may report.
        assertEquals(tag.id, server.store().reports.get(0).targetId);
    }

    @Test
    public void anErrorCodeOnTheFeedShowsTheServersMessage() throws Exception {
        TestServers.signIn(server, MIKA);
        // A minimum version above the app's makes the server answer with its error code.
        server.store().minAppVersion = "99.0";
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestServers.until(() -> !TestServers.inDialog("Please update the app").isEmpty()));
            // Only the header row remains, because no stickers were loaded.
            assertEquals(1, ((ListView) main.findViewById(R.id.fragment_home_lst_content)).getAdapter().getCount());
        } finally {
            server.store().minAppVersion = "1.0.0";
            // The app keeps one alert dialog at a time, in a static field: later tests need it closed
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private static String text(ListView list, int id) {
        // Child 1 is the first row after the header.
        return ((TextView) list.getChildAt(1).findViewById(id)).getText().toString();
    }

    private static View menuItem(String text) {
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if the latest popup holds no view with that text.
        return found.get(0);
    }
}
