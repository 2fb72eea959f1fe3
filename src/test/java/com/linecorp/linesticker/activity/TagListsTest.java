/*
 * Robolectric tests that sign in to the test server, open the tag detail of tag 301, click one of
 * its "more" rows and check the list screen that starts. For each list they check the rows it
 * shows, paging, the like button and the screen that a row click starts. Rows are read by visible
 * child index through name. Each test waits on TestServers.until before reading a list.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.model.TagStickerListItemModel;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * The lists the tag detail opens: likers, the sticker's other tags, same-text stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class TagListsTest extends ServerTest {
    /**
     * Suid of the user that openFromDetail signs in; the like check in
     * otherTagsOnTheStickerAreListedAndLiked looks for a like by this same id.
     */
    private static final String MIKA = "S7Q2K9M4X1";

    /** The screen that a click on the detail's row opens. */
    private static <T extends Activity> T openFromDetail(int row, Class<T> screen) throws InterruptedException {
        TestServers.signIn(server, MIKA);
        // Every caller sees the detail of tag 301 as MIKA, so the rows the tests expect depend on
        // that tag and user.
        TagDetailActivity detail = TagDetailTest.open(server, "301");
        detail.findViewById(row).performClick();
        return TestServers.open(detail, screen);
    }

    /**
     * getChildAt counts visible children, not adapter positions, so position matches an adapter
     * position only while the first row is on screen.
     */
    private static String name(AbsListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void likersFollowTheOwnerPageByPageAndOpenTheirPages() throws Exception {
        // With a page size of one, the first load gives 2 rows, and only the beginLoadMore below
        // can bring the list to 3.
        server.store().pageSize = 1;
        PraiseListActivity likers = openFromDetail(R.id.layout_tag_detail_praise_more, PraiseListActivity.class);
        AbsListView list = (AbsListView) likers.findViewById(R.id.view_tag_user_pop_lst);
        assertTrue(TestServers.until(() -> list.getChildCount() == 2));
        likers.refreshView.beginLoadMore();
        assertTrue(TestServers.until(() -> list.getChildCount() == 3));
        // The label reads 2 though three rows show, so the first row, Mika, is not among the
        // counted likers.
        assertEquals("2", ((TextView) likers.findViewById(R.id.view_tag_user_pop_count)).getText().toString());
        assertEquals("Mika", name(list, 0, R.id.item_good_user_pop_name));
        assertEquals("Aoi", name(list, 1, R.id.item_good_user_pop_name));
        assertEquals("Ren", name(list, 2, R.id.item_good_user_pop_name));

        // The third row is clicked, and its user's id must reach MyPageActivity as EXTRA_USER_ID.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("S3H8P5W2N6", TestServers.next(likers, MyPageActivity.class).getStringExtra(IntentKeys.EXTRA_USER_ID));
    }

    @Test
    public void otherTagsOnTheStickerAreListedAndLiked() throws Exception {
        OtherTagListActivity tags = openFromDetail(R.id.layout_tag_detail_other_tag_more, OtherTagListActivity.class);
        AbsListView list = (AbsListView) tags.findViewById(R.id.view_other_tag_pop_lst);
        // Position 0 is not checked; the named tags are read at positions 1 and 2.
        assertTrue(TestServers.until(() -> list.getChildCount() == 3));
        assertEquals("good morning", name(list, 1, R.id.item_other_tag_list_info));
        assertEquals("sleepy", name(list, 2, R.id.item_other_tag_list_info));

        View row = list.getChildAt(2);
        // Clicking the like button on the "sleepy" row must make the server store a like of tag
        // 302 by MIKA, after which that row's count label reads 2.
        row.findViewById(R.id.item_other_tag_list_praise).performClick();
        assertTrue(TestServers.until(() -> server.store().liked(server.store().tagLikes, "302", MIKA)));
        assertEquals("2", name(list, 2, R.id.item_other_tag_list_praise_count));

        // A click on the same row outside the button opens that tag's detail, with its id passed
        // as KEY_SECOND.
        list.performItemClick(row, 2, 2);
        assertEquals("302", TestServers.next(tags, TagDetailActivity.class).getStringExtra(IntentKeys.KEY_SECOND));
    }

    @Test
    public void otherTagsAreListedForAUserWithNoTagOnTheSticker() throws Exception {
        // The server leaves out the user's own tags when there are none.
        TestServers.signIn(server, "S5T2R8V6C3");
        TagDetailActivity detail = TagDetailTest.open(server, "301");
        detail.findViewById(R.id.layout_tag_detail_other_tag_more).performClick();
        AbsListView list = (AbsListView) TestServers.open(detail, OtherTagListActivity.class)
                .findViewById(R.id.view_other_tag_pop_lst);
        // A user without a tag on the sticker still gets three rows, with "good morning" at
        // position 1 as for MIKA.
        assertTrue(TestServers.until(() -> list.getChildCount() == 3));
        assertEquals("good morning", name(list, 1, R.id.item_other_tag_list_info));
    }

    @Test
    public void stickersWithTheSameTagTextOpenTheirDetail() throws Exception {
        RelatedTagListActivity related = openFromDetail(R.id.layout_tag_detail_sticker_more, RelatedTagListActivity.class);
        AbsListView grid = (AbsListView) related.findViewById(R.id.view_tag_list_pop_lst);
        // The grid can hold items that are not TagStickerListItemModel, so the wait ends only when
        // the last item is one.
        assertTrue(TestServers.until(() -> grid.getCount() > 0
                && grid.getItemAtPosition(grid.getCount() - 1) instanceof TagStickerListItemModel));

        grid.performItemClick(null, grid.getCount() - 1, 0);
        // The last sticker in the grid must open the detail of tag 304 with KEY_FIFTH set to true.
        Intent started = TestServers.next(related, TagDetailActivity.class);
        assertEquals("304", started.getStringExtra(IntentKeys.KEY_SECOND));
        assertTrue(started.getBooleanExtra(IntentKeys.KEY_FIFTH, false));
    }
}
