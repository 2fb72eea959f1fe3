/*
 * Checks the Top tab's daily tag ranking, tag masters and sticker sets, all computed from the
 * store's likes, plus the screens their rows open and the row menu's report. RankServerTest sets
 * the default zone to local noon, so the seeded likes count for today. openTopTab builds a main
 * screen, switches to the tab and returns once the daily list has children. texts collects the
 * text of every view with a given id in layout order, so a whole column is compared at once. The
 * second test adds likes and checks that the shown rankings change only after a long enough stop.
 */
package com.linecorp.linesticker.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.linecorp.linesticker.AppLauncher;
import com.linecorp.linesticker.R;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.MyPageActivity;
import com.linecorp.linesticker.activity.StickerPackageActivity;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.Store;

/**
 * The Top tab: the day's tag ranking, tag masters and sticker sets from the store's likes.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends RankServerTest {
    /** The texts of the views with the id under the view, in order. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // The view is checked before its children, so texts come in depth-first pre-order. Any
        // view carrying the id must be a TextView, or the cast fails.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop condition ends at once for a view that is not a ViewGroup, so leaves add only
        // their own text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    /** A fresh main screen switched to the Top tab, once its rankings are shown. */
    public static ActivityController<MainActivity> openTopTab() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.fragment_main_top).performClick();
        ViewGroup daily = main.get().findViewById(R.id.fragment_rank_daily_layout);
        // A child in the daily layout is taken as the sign that the ranking response has been
        // drawn.
        assertTrue(TestServers.until(() -> daily.getChildCount() > 0));
        return main;
    }

    @Test
    public void topTabShowsTheDaysRankingsAndItsRowsOpenTheirScreens() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        Activity main = openTopTab().get();
        View tab = main.findViewById(R.id.fragment_rank_container);
        // The two "good morning" rows rank above "thank you", and the master column's counts 2, 1,
        // 1 line up with the names in the same order.
        assertEquals(asList("good morning", "good morning", "thank you"), texts(tab, R.id.item_rank_daily_text_view));
        assertEquals(asList("Mika", "Ren", "Aoi"), texts(tab, R.id.item_rank_daily_author_view));
        assertEquals(asList("Mika", "Ren", "Aoi"), texts(tab, R.id.item_rank_tag_master_name_view));
        assertEquals(asList("2", "1", "1"), texts(tab, R.id.item_rank_tag_master_praised_count_view));
        assertEquals(asList("Cat Days"), texts(tab, R.id.item_rank_sticker_pack_text_view));

        ((ViewGroup) main.findViewById(R.id.fragment_rank_daily_layout)).getChildAt(0).performClick();
        // The first daily row opens tag 301's detail under KEY_NAME. The first tag-master cell
        // opens that user's page under KEY_ID, and the sticker set row opens package 5001 under
        // KEY_ID.
        assertEquals("301", TestServers.open(main, TagDetailActivity.class).getIntent().getStringExtra(IntentKeys.KEY_NAME));
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.fragment_rank_tag_master_layout)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("S7Q2K9M4X1", TestServers.open(main, MyPageActivity.class).getIntent().getStringExtra(IntentKeys.KEY_ID));
        ((ViewGroup) main.findViewById(R.id.fragment_rank_sticker_pack_layout)).getChildAt(0).performClick();
        assertEquals("5001", TestServers.open(main, StickerPackageActivity.class).getIntent().getStringExtra(IntentKeys.KEY_ID));

        // The row's menu reports the tag
        tab.findViewById(R.id.item_rank_daily_more_btn).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's second child is the report entry. The report reaches the store
        // asynchronously, so the test waits for one that targets tag 303's neighbour 301.
        menu.getChildAt(1).performClick();
        assertTrue(TestServers.until(() -> server.store().reports.stream().anyMatch(r -> r.targetId.equals("301"))));
    }

    @Test
    public void theRankingsReloadAfterTheAppStayedLongInTheBackground() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        ActivityController<MainActivity> main = openTopTab();
        View tab = main.get().findViewById(R.id.fragment_rank_container);
        // Two more likes put "thank you" and its owner first
        Store store = server.store();
        // These likes change only the store; the tab keeps its earlier lists until it reloads.
        store.like(store.tagLikes, "303", "S3H8P5W2N6");
        store.like(store.tagLikes, "303", "S5T2R8V6C3");

        // Back within half an hour: the rankings stay as they were
        main.pause().stop();
        // Advancing the main looper clock by 29 minutes while stopped is less than half an hour.
        // After the restart, AppLauncher.idle lets pending work run before the unchanged list is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        main.restart().resume();
        AppLauncher.idle();
        assertEquals(asList("good morning", "good morning", "thank you"), texts(tab, R.id.item_rank_daily_text_view));

        main.pause().stop();
        // A 31-minute stop is past half an hour, so resuming reloads. "thank you", with its two
        // extra likes, now ranks first, and its owner heads the tag masters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        main.restart().resume();
        assertTrue(TestServers.until(() -> texts(tab, R.id.item_rank_daily_text_view).get(0).equals("thank you")));
        assertEquals(asList("thank you", "good morning", "good morning"), texts(tab, R.id.item_rank_daily_text_view));
        assertEquals(asList("Aoi", "Mika", "Ren"), texts(tab, R.id.item_rank_tag_master_name_view));
    }
}
