/*
 * Checks the tag detail screen against the test server. It covers the tag text, the comment
 * bubbles and the like count, the result handed back for a Home row, a sticker without a tag, and
 * the more menu's report and package entries. The static open helper builds the intent a Home feed
 * row sends, from the store's tag and sticker, and waits until the activity's tagDetail is set.
 * Being package-visible, it can be reused by other tests here. Each test signs in first, because
 * likes and reports are recorded against the signed-in suid.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.AppServer;
import appserver.Store;

/**
 * The tag detail with its like, its result for the Home row and its more menu.
 */
@RunWith(RobolectricTestRunner.class)
public class TagDetailTest extends ServerTest {
    private static final String MIKA = "S7Q2K9M4X1";

    /** The detail of a Home row's tag, opened with the extras the Home feed's row puts. */
    static TagDetailActivity open(AppServer server, String tagId) throws InterruptedException {
        // The tag text and the sticker URL come from the store, so the extras match what the
        // server returns for the same id.
        Store.Tag tag = server.store().tag(tagId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class);
        intent.putExtra(IntentKeys.EXTRA_NAME_OR_ID, tag.id);
        intent.putExtra(IntentKeys.EXTRA_URL_OR_TEXT, tag.text);
        intent.putExtra(IntentKeys.EXTRA_STICKER_URL, server.store().sticker(tag.stickerId).url);
        intent.putExtra(IntentKeys.EXTRA_FROM_TAG_LIST, true);
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        // Waiting for tagDetail keeps callers from reading views before the detail has arrived.
        assertTrue(TestServers.until(() -> detail.tagDetail != null));
        return detail;
    }

    private static String text(TagDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTagAndItsCommentsAndALikeCountsOnScreenAndServer() throws Exception {
        TestServers.signIn(server, MIKA);
        TagDetailActivity detail = open(server, "301");
        assertEquals("good morning", text(detail, R.id.layout_tag_detail_tag));
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.layout_tag_detail_bubble_list);
        // Tag 301 has two comments, and the first bubble's info view holds the first comment's
        // text.
        assertEquals(2, comments.getChildCount());
        assertEquals("Cute!", ((TextView) comments.getChildAt(0).findViewById(R.id.item_tag_detail_bubble_info)).getText().toString());
        assertEquals("2", text(detail, R.id.layout_tag_detail_praise_count));

        detail.findViewById(R.id.layout_tag_detail_praise_container).performClick();
        // Both the model's like count of 3 and its clicked flag are awaited before the label and
        // the store are checked.
        assertTrue(TestServers.until(() -> detail.tagDetail.getShowTag().getGoodNum() == 3 && detail.tagDetail.isClickGood()));
        assertEquals("3", text(detail, R.id.layout_tag_detail_praise_count));
        assertTrue(server.store().liked(server.store().tagLikes, "301", MIKA));

        // Going back finishes with result code 15. Its extras carry the liked flag, the new like
        // count 3 and the comment count 2 for the Home row to pick up.
        detail.findViewById(R.id.layout_tag_detail_back).performClick();
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(15, shadowOf(detail).getResultCode());
        assertTrue(result.getBooleanExtra(IntentKeys.EXTRA_CLICK_GOOD, false));
        assertEquals(3, result.getIntExtra(IntentKeys.EXTRA_GOOD_NUM, 0));
        assertEquals(2, result.getIntExtra(IntentKeys.EXTRA_COMMENTS_NUM, 0));
    }

    /** Opened as a search result opens a sticker, through the sticker detail. */
    @Test
    public void aStickerWithoutATagShowsTheEmptyTitle() throws Exception {
        TestServers.signIn(server, MIKA);
        // Opening with a sticker id, an empty tag text and EXTRA_EDITABLE false makes the title
        // show the empty-tag message instead of a tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class);
        intent.putExtra(IntentKeys.EXTRA_STICKER_ID, "103");
        intent.putExtra(IntentKeys.EXTRA_TAG_TEXT, "");
        intent.putExtra(IntentKeys.EXTRA_STICKER_URL, server.store().sticker("103").url);
        intent.putExtra(IntentKeys.EXTRA_EDITABLE, false);
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        assertTrue(TestServers.until(() -> detail.tagDetail != null));
        assertEquals(detail.getString(R.string.TAG_DETAIL_NEWTAG_EMPTY_MESSAGE), text(detail, R.id.layout_tag_detail_tag));
    }

    @Test
    public void theMoreMenuReportsTheTagAndOpensThePackageAndTheOwnerOpensTheirPage() throws Exception {
        // The signed-in user is not MIKA, so the first avatar in the praise list leads to another
        // user's page.
        TestServers.signIn(server, "S3H8P5W2N6");
        TagDetailActivity detail = open(server, "301");
        detail.findViewById(R.id.layout_tag_detail_more_container).performClick();
        // The more menu is a PopupWindow, and Robolectric's latest popup gives its content view
        // for clicking the report entry.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_tag_detail_more_pop_report).performClick();
        // The toast appears once the report request returns. The first report in the store must
        // then name tag 301 and the reporting suid.
        assertTrue(TestServers.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(detail.getString(R.string.COMMON_REPORT_OK), ShadowToast.getTextOfLatestToast());
        Store.Report report = server.store().reports.get(0);
        assertEquals("301", report.targetId);
        assertEquals("S3H8P5W2N6", report.suid);

        detail.findViewById(R.id.layout_tag_detail_more_container).performClick();
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_tag_detail_more_pop_package).performClick();
        // The package entry starts the sticker package screen with package id 5001 in EXTRA_DATA.
        assertEquals("5001", TestServers.next(detail, StickerPackageActivity.class).getStringExtra(IntentKeys.EXTRA_DATA));

        ((ViewGroup) detail.findViewById(R.id.layout_tag_detail_praise_list)).getChildAt(0)
                .findViewById(R.id.item_tag_detail_praise_avatar).performClick();
        // The first praise avatar belongs to MIKA, whose suid is passed to MyPageActivity as
        // EXTRA_USER_ID.
        assertEquals(MIKA, TestServers.next(detail, MyPageActivity.class).getStringExtra(IntentKeys.EXTRA_USER_ID));
    }
}
