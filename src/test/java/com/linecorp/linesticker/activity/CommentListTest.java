package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;

import appserver.Store;

/**
 * The tag's comment list: post a comment that mentions a user, delete it, refuse an empty one, and
 * a dialog closed with back gives way to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest extends ServerTest {

    /** The comments of tag 301 (Mika's), opened as the detail screen opens them, by Aoi. */
    private static CommentListActivity open() throws Exception {
        TestServers.signIn(server, "S5T2R8V6C3");
        // The extras match what the detail screen passes: commentsNum 2 matches the two replies
        // the store holds for tag 301.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("tagId", "301").putExtra("commentsNum", 2).putExtra("fromPage", "Detail");
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // Replies load asynchronously, so the test waits for both before touching the list.
        assertTrue(TestServers.until(() -> comments.replies.size() == 2));
        return comments;
    }

    @Test
    public void postAMentionAndDeleteIt() throws Exception {
        CommentListActivity comments = open();
        // A tap on Ren's comment puts Ren in the box as a mention
        comments.listView.performItemClick(null, 1, 1);
        comments.editText.append("see you");
        comments.commitButton.performClick();
        assertTrue(TestServers.until(() -> comments.replies.size() == 3));
        assertEquals("3", comments.countView.getText().toString());
        // The mention and the text are joined by a no-break space (U+00A0), both on screen and in
        // the stored reply.
        assertEquals("Ren\u00A0see you", comments.adapter.getView(2, null, comments.listView)
                .<TextView>findViewById(R.id.item_bubble_pop_bubble).getText().toString());
        Store.Reply posted = server.store().replies.get(2);
        // The mention is also stored as structured data carrying the mentioned user's suid, not
        // only as text.
        assertEquals("S3H8P5W2N6", posted.value.get(0).getAsJsonObject().getAsJsonObject("user").get("suid").getAsString());
        assertEquals("Ren\u00A0see you", posted.text);
        assertTrue(server.store().notices.stream().anyMatch(n -> n.typeCode == 1 && n.actor.equals("S5T2R8V6C3")));

        // List positions run one ahead of the adapter's. Position 3 is adapter row 2, the comment
        // just posted, just as position 1 is Ren's comment.
        comments.listView.getOnItemLongClickListener().onItemLongClick(comments.listView, null, 3, 3);
        TestServers.inDialog(comments.getString(R.string.COMMON_OK)).get(0).performClick();
        assertTrue(TestServers.until(() -> comments.replies.size() == 2));
        assertEquals("2", comments.countView.getText().toString());
        // The reply is removed from the server's store as well, not only from the screen.
        assertEquals(2, server.store().replies.size());

        // The delete dialog has closed: a long-press on Ren's comment offers the report
        comments.listView.getOnItemLongClickListener().onItemLongClick(comments.listView, null, 1, 1);
        assertEquals(1, TestServers.inDialog(comments.getString(R.string.REPORT_MSG)).size());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        CommentListActivity comments = open();
        // Text made only of spaces counts as empty.
        comments.editText.setText("   ");
        comments.commitButton.performClick();
        // A request would have shown the progress dialog at once
        assertEquals(null, comments.progressDialog);
    }

    @Test
    public void aDialogClosedWithBackGivesWayToTheNextOne() throws Exception {
        CommentListActivity comments = open();
        AdapterView.OnItemLongClickListener longPress = comments.listView.getOnItemLongClickListener();
        // Aoi's own comment offers the delete; back closes that dialog
        longPress.onItemLongClick(comments.listView, null, 2, 2);
        assertEquals(1, TestServers.inDialog(comments.getString(R.string.COMMON_DELETE)).size());
        ShadowDialog.getLatestDialog().onBackPressed();
        // Runs the work the back press posted, so the closed dialog is fully dismissed before the
        // next long press.
        ShadowLooper.idleMainLooper();
        // Ren's comment then offers the report, not the delete again
        longPress.onItemLongClick(comments.listView, null, 1, 1);
        assertEquals(1, TestServers.inDialog(comments.getString(R.string.REPORT_MSG)).size());
        // The delete dialog must not come back for someone else's comment.
        assertEquals(0, TestServers.inDialog(comments.getString(R.string.COMMON_DELETE)).size());
    }
}
