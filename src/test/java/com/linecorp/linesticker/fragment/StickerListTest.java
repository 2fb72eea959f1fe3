/*
 * Drives the Add-a-tag tab under Robolectric against the test server, with one suid signed in. The
 * first test pages through two sticker batches, opens a sticker's detail, and adds a tag through
 * AddTagActivity. It then deletes the tag, checking both the server's Store and the row's views.
 * The second test checks that a blank tag clears the field and starts no request. Each check on
 * state that changes after a server reply is polled through TestServers.until.
 */
package com.linecorp.linesticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.activity.AddTagActivity;
import com.linecorp.linesticker.activity.MainActivity;
import com.linecorp.linesticker.activity.TagDetailActivity;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.Store;

/** The Add-a-tag tab's batches of stickers, adding a tag and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class StickerListTest extends ServerTest {
    /**
     * The suid both tests sign in with; the added tag must carry it as its suid.
     */
    private static final String MIKA = "S7Q2K9M4X1";

    @Test
    public void theTabShowsABatchAddsATagAndDeletesIt() throws Exception {
        TestServers.signIn(server, MIKA);
        // With batches of four, the first fill shows four items and the refresh the remaining two,
        // as the counts below expect.
        server.store().pageSize = 4;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_main_addtag).performClick();
        GridView grid = (GridView) main.findViewById(R.id.fragment_sticker_list_gridview);
        // The adapter is null until the first batch is bound, so it is checked before the count.
        assertTrue(TestServers.until(() -> grid.getAdapter() != null && grid.getCount() == 4));
        // The next batch holds the last two stickers
        main.findViewById(R.id.fragment_sticker_list_refresh_btn).performClick();
        assertTrue(TestServers.until(() -> grid.getCount() == 2));
        View row = grid.getChildAt(0);
        row.findViewById(R.id.item_sticker_list_content).performClick();
        // Tapping a row's content starts TagDetailActivity with that row's tag id, here 202.
        assertEquals("202", TestServers.next(main, TagDetailActivity.class).getStringExtra(IntentKeys.tagIdKey));

        row.findViewById(R.id.item_sticker_list_add_btn).performClick();
        // Robolectric only records the started intent, so the test builds AddTagActivity from it
        // itself.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.popup_add_tag_text_edit)).setText(" rainy day ");
        add.findViewById(R.id.popup_add_tag_add_btn).performClick();
        assertTrue(TestServers.until(add::isFinishing));
        // The newest tag is last in the Store's list.
        Store.Tag tag = server.store().tags.get(server.store().tags.size() - 1);
        assertEquals("202 " + MIKA + " rainy day", tag.stickerId + " " + tag.suid + " " + tag.text);
        // The result is handed back to MainActivity by hand; the row's tag text only changes after
        // this.
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TextView shown = (TextView) row.findViewById(R.id.item_sticker_list_tag_text_view);
        assertTrue(TestServers.until(() -> shown.getText().toString().equals(" rainy day ")));

        row.findViewById(R.id.item_sticker_list_delete_btn).performClick();
        // Deleting asks first; pressing the dialog's OK sends the request.
        TestServers.inDialog(main.getString(R.string.COMMON_OK)).get(0).performClick();
        assertTrue(TestServers.until(() -> server.store().tag(tag.id) == null));
        assertTrue(TestServers.until(() -> row.findViewById(R.id.item_sticker_list_tag_container).getVisibility() == View.GONE));
    }

    @Test
    public void anEmptyOrBlankTagIsNotSent() throws Exception {
        TestServers.signIn(server, MIKA);
        // The sticker id goes in under the literal key "mStickerId".
        Intent intent = new Intent().putExtra("mStickerId", "101");
        AddTagActivity add = Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
        EditText text = (EditText) add.findViewById(R.id.popup_add_tag_text_edit);
        View button = add.findViewById(R.id.popup_add_tag_add_btn);
        // With no text yet, the add button starts disabled.
        assertFalse(button.isEnabled());
        text.setText("   ");
        button.performClick();
        // Whitespace-only input is cleared instead of sent.
        assertEquals("", text.getText().toString());
        // A request would have shown the progress dialog
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
