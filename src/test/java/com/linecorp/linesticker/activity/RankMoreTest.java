/*
 * Opens the daily ranking's "more" screen from the top tab through RankTest. The server from
 * RankServerTest uses a page size of 2, so paging shows. The screen must list the first page,
 * append the second on load-more, and replace its rows with the previous day's when the date goes
 * back.
 */
package com.linecorp.linesticker.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.fragment.RankServerTest;
import com.linecorp.linesticker.fragment.RankTest;
import com.linecorp.linesticker.ui.PullToRefreshView;

/**
 * The daily tag ranking's "more" screen: a day's rows by page, and the day switch.
 */
@RunWith(RobolectricTestRunner.class)
public class RankMoreTest extends RankServerTest {
    @Test
    public void dailyMorePagesAndSwitchesToTheDayBefore() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        // With the page size set before the screen opens, the first load returns two rows and
        // load-more returns the third.
        server.store().pageSize = 2;
        Activity main = RankTest.openTopTab().get();
        main.findViewById(R.id.fragment_rank_daily_more_btn).performClick();
        RankDailyMoreActivity more = TestServers.open(main, RankDailyMoreActivity.class);
        ListView list = more.findViewById(R.id.rank_daily_more_listview);
        assertTrue(TestServers.until(() -> rows(list).size() == 2));
        assertEquals(asList("good morning", "good morning"), rows(list));

        // The second page is appended
        ((PullToRefreshView) more.findViewById(R.id.rank_daily_more_plst_container)).beginLoadMore();
        assertTrue(TestServers.until(() -> rows(list).size() == 3));
        assertEquals("thank you", rows(list).get(2));

        // The day before has its own rows
        TextView date = more.findViewById(R.id.date_view);
        String today = date.getText().toString();
        // Going back a day replaces the whole list, and the date label changes.
        more.findViewById(R.id.date_back_btn).performClick();
        assertTrue(TestServers.until(() -> rows(list).equals(asList("see you", "sleepy"))));
        assertNotEquals(today, date.getText().toString());
    }

    /**
     * rows() returns the texts of the item_rank_daily_text_view views in the list, collected by
     * RankTest.texts.
     */
    private static List<String> rows(View list) {
        return RankTest.texts(list, R.id.item_rank_daily_text_view);
    }
}
