/*
 * Walks the Categories tab from a category to a sub-category to a sticker's detail, against the
 * test server. The store's page size is set to 2, so the chosen sub-category's three stickers
 * arrive in two pages, and beginLoadMore fetches the second. Each screen is obtained with
 * TestServers.open from the screen whose click started it. title reads the title view of a list
 * row.
 */
package com.linecorp.linesticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.activity.CategorySearchResultActivity;
import com.linecorp.linesticker.activity.CategorySubActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.IntentKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Categories tab: categories, sub-categories and the pages of a sub-category's stickers. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends ServerTest {
    @Test
    public void aSubCategoryPagesItsStickersAndOneOpensItsDetail() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        server.store().pageSize = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened by clicking fragment_main_like. Three categories are expected, and the
        // one at position 2 is Greetings.
        main.findViewById(R.id.fragment_main_like).performClick();
        ListView categories = main.findViewById(R.id.fragment_category_listview);
        assertTrue(TestServers.until(() -> categories.getCount() == 3));
        assertEquals("Greetings", title(categories.getAdapter().getView(2, null, categories)));

        // Position 1 opens a sub-category screen titled Feelings, whose row 2 is Sleepy.
        categories.performItemClick(null, 1, 1);
        Activity sub = TestServers.open(main, CategorySubActivity.class);
        assertEquals("Feelings", ((TextView) sub.findViewById(R.id.category_sub_title_view)).getText().toString());
        ListView subs = sub.findViewById(R.id.category_sub_listview);
        assertEquals("Sleepy", title(subs.getAdapter().getView(2, null, subs)));

        subs.performItemClick(null, 1, 1);
        Activity result = TestServers.open(sub, CategorySearchResultActivity.class);
        GridView stickers = result.findViewById(R.id.category_search_result_gridview);
        // With a page size of 2, the first page shows 2 stickers and loading more adds the third,
        // 2 + 1 = 3.
        assertTrue(TestServers.until(() -> stickers.getCount() == 2));
        ((PullToRefreshView) result.findViewById(R.id.category_search_result_plst_container)).beginLoadMore();
        assertTrue(TestServers.until(() -> stickers.getCount() == 3));

        // Position 2 is the sticker from the second page, whose id 201 reaches the tag detail as
        // EXTRA_STICKER_ID.
        stickers.performItemClick(null, 2, 2);
        assertEquals("201", TestServers.open(result, TagDetailActivity.class).getIntent().getStringExtra(IntentKeys.EXTRA_STICKER_ID));
    }

    private static String title(android.view.View row) {
        return ((TextView) row.findViewById(R.id.item_category_titie_view)).getText().toString();
    }
}
