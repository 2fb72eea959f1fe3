/*
 * Drives the search screen reached from the main screen's search button against the test server,
 * checking keyword suggestions, paged results, the stored search history and the no-result view.
 * openSearch signs in, sets the store's page size and opens the screen. It keeps the activity, the
 * input and the result grid in fields that every test and searchFor share. searchFor types a word,
 * fires the keyboard's search action and waits until either results or the no-result container
 * appear, so callers can go on however the search ends.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.database.SearchHistoryDatabase;
import com.linecorp.linesticker.ui.PullToRefreshView;
import com.linecorp.linesticker.util.IntentKeys;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen from the main screen's search button: history, suggestions and results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {
    private SearchActivity search;
    private EditText input;
    private GridView results;

    @Before
    public void openSearch() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        // A page size of 1 puts one sticker on each page, so the load-more step below can be seen
        // raising the result count from 1 to 2.
        server.store().pageSize = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_main_btn_search).performClick();
        search = TestServers.open(main, SearchActivity.class);
        input = search.findViewById(R.id.search_input_edit);
        results = search.findViewById(R.id.fragment_search_result_gridview);
    }

    @Test
    public void aSuggestionSearchesAndAResultOpensTheSticker() throws Exception {
        input.setText("MORN");
        ListView keywords = search.findViewById(R.id.fragment_search_keywords_listview);
        // Typing a partial word asks for suggestions; two keywords are expected, and the one at
        // position 1 is the full phrase.
        assertTrue(TestServers.until(() -> keywords.getCount() == 2));
        assertEquals("good morning", ((TextView) keywords.getAdapter().getView(1, null, keywords)
                .findViewById(R.id.item_search_keywords_title_view)).getText().toString());

        // Clicking that suggestion searches for it. The first page holds one result, and
        // beginLoadMore fetches the second, giving 2.
        keywords.performItemClick(null, 1, 1);
        assertTrue(TestServers.until(() -> results.getCount() == 1));
        ((PullToRefreshView) search.findViewById(R.id.fragment_search_result_container)).beginLoadMore();
        assertTrue(TestServers.until(() -> results.getCount() == 2));
        // A search chosen from the suggestions is stored in the history database as its only
        // entry.
        assertEquals(Arrays.asList("good morning"), new SearchHistoryDatabase(search).getHistory());

        // Position 1 is the sticker from the second page, and its id reaches the tag detail as
        // EXTRA_STICKER_ID.
        results.performItemClick(null, 1, 1);
        assertEquals("101", TestServers.open(search, TagDetailActivity.class).getIntent().getStringExtra(IntentKeys.EXTRA_STICKER_ID));
    }

    @Test
    public void theHistoryListsSearchesDeletesOneSearchesAgainAndClears() throws Exception {
        searchFor("sleepy");
        searchFor("thank");
        // After two searches, the reset button brings back the history container, which lists both
        // words.
        search.findViewById(R.id.search_input_reset_btn).performClick();
        ListView history = search.findViewById(R.id.fragment_search_history_listview);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_fragment_history_container).getVisibility());
        assertEquals(2, history.getCount());

        // The test does not fix the row order, so whichever word sits in row 0 is deleted and the
        // other one is expected to remain.
        View row = history.getAdapter().getView(0, null, history);
        String deleted = ((TextView) row.findViewById(R.id.item_search_history_title_view)).getText().toString();
        row.findViewById(R.id.item_search_history_delete_btn).performClick();
        assertEquals(1, history.getCount());
        String kept = deleted.equals("sleepy") ? "thank" : "sleepy";
        assertEquals(Arrays.asList(kept), new SearchHistoryDatabase(search).getHistory());

        // Clicking the remaining row puts its word back into the input and searches for it again.
        history.performItemClick(null, 0, 0);
        assertEquals(kept, input.getText().toString());
        assertTrue(TestServers.until(() -> results.getCount() == 1));

        search.findViewById(R.id.search_input_reset_btn).performClick();
        // Clearing all history needs the OK button of the confirmation dialog. Only then does the
        // database empty and the no-history view show.
        search.findViewById(R.id.fragment_search_history_delete_btn).performClick();
        TestServers.inDialog(search.getString(R.string.COMMON_OK)).get(0).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.fragment_search_history_noresult_container).getVisibility());
        assertEquals(0, new SearchHistoryDatabase(search).getHistory().size());
    }

    @Test
    public void aSearchWithNoMatchShowsNoResult() throws Exception {
        // A word with no matching sticker leaves the grid empty, so searchFor returns once the
        // no-result container is visible.
        searchFor("xyzzy");
        View noResult = search.findViewById(R.id.fragment_search_noresult_container);
        assertTrue(TestServers.until(() -> noResult.getVisibility() == View.VISIBLE));
    }

    private void searchFor(String word) throws InterruptedException {
        input.setText(word);
        // IME_ACTION_SEARCH stands for the keyboard's search key, the same path a user's Enter
        // takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestServers.until(() -> results.getCount() > 0
                || search.findViewById(R.id.fragment_search_noresult_container).getVisibility() == View.VISIBLE));
    }
}
