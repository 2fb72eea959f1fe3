/*
 * Covers MyPageActivity in two ways, each after a seeded sign-in against the app server. Opened
 * from MainActivity's drawer, the page shows the user's own tags, name and tag count, its rows and
 * settings button start their screens, and the edit screen deletes a tag. That deletion is checked
 * in the server's store and in the page's list once the editor's result is fed back. Opened with
 * another user's suid, name and url extras, the page hides settings and editing and shows that
 * user's tags, liked tags and sticker packages on its three tabs. shows() decides visibility on
 * every check.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.util.IntentKeys;

/**
 * My page with its three lists, opened from the drawer (one's own) or with another user's
 * avatar extras, and the tag edit screen's delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends ServerTest {
    @Test
    public void ownPageListsMyTagsAndTheEditScreenDeletesOne() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_menu_slide_user_container).performClick();
        MyPageActivity page = TestServers.open(main, MyPageActivity.class);
        ListView tags = page.findViewById(R.id.mypage_mytag_lst);
        // The list fills in asynchronously, so the test waits until both tag texts are shown.
        assertTrue(TestServers.until(() -> shows(tags, "see you") && shows(tags, "good morning")));
        assertEquals("Mika", ((TextView) page.findViewById(R.id.layout_my_pager_name)).getText().toString());
        assertEquals("2", ((TextView) page.findViewById(R.id.layout_my_page_tag_count)).getText().toString());

        // Position 1 opens tag 305, the same tag that the editor's first row deletes below.
        tags.performItemClick(tags.getChildAt(1), 1, 0);
        assertEquals("305", TestServers.open(page, TagDetailActivity.class).getIntent().getStringExtra(IntentKeys.EXTRA_TAG_ID));
        page.findViewById(R.id.layout_my_page_setting).performClick();
        TestServers.open(page, SettingActivity.class);

        // The edit button is looked up inside the tag list view.
        tags.findViewById(R.id.fragment_my_page_edit).performClick();
        // The editor is started for a result, and that intent is kept so its result can be
        // delivered back later.
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        MyTagListEditActivity editor = Robolectric.buildActivity(MyTagListEditActivity.class, edit.intent).setup().get();
        ListView rows = editor.findViewById(R.id.layout_my_tag_list_edit_lst);
        assertTrue(TestServers.until(() -> rows.getChildCount() == 2));
        // Tapping the row selects it. Delete and the dialog's confirm then send the request.
        rows.getChildAt(0).findViewById(R.id.my_tag_edit_root).performClick();
        editor.findViewById(R.id.layout_my_tag_list_edit_delete).performClick();
        click(editor.getString(R.string.COMMON_DELETE));
        // The editor finishes only after the server's delete answer.
        assertTrue(TestServers.until(editor::isFinishing));
        assertNull(server.store().tag("305"));
        // The editor's result code is delivered to the page with no data. The page then reloads,
        // which the next wait observes.
        shadowOf(page).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
        assertTrue(TestServers.until(() -> !shows(tags, "see you")));
        assertTrue(shows(tags, "good morning"));
    }

    @Test
    public void anotherUsersPageShowsTheirRowsWithoutEditing() throws Exception {
        TestServers.signIn(server, "S7Q2K9M4X1");
        // The extras a Home row's avatar passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPageActivity.class)
                .putExtra(IntentKeys.EXTRA_SUID, "S3H8P5W2N6").putExtra(IntentKeys.EXTRA_NAME_OR_ID, "Ren")
                .putExtra(IntentKeys.EXTRA_URL_OR_TEXT, server.store().userBySuid("S3H8P5W2N6").url);
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class, intent).setup().get();
        ListView tags = page.findViewById(R.id.mypage_mytag_lst);
        assertTrue(TestServers.until(() -> shows(tags, "sleepy") && shows(tags, "good morning")));
        assertEquals("Ren", ((TextView) page.findViewById(R.id.layout_my_pager_name)).getText().toString());
        // For another user, the settings button is INVISIBLE and the edit button is not shown.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.layout_my_page_setting).getVisibility());
        assertFalse(tags.findViewById(R.id.fragment_my_page_edit).isShown());

        // The second tab shows the liked list, and the third shows the sticker package list.
        page.findViewById(R.id.view_inner_viewpager_tab_title_two).performClick();
        ListView liked = page.findViewById(R.id.mypage_mypraise_lst);
        assertTrue(TestServers.until(() -> shows(liked, "good morning")));
        assertFalse(liked.findViewById(R.id.fragment_my_page_edit).isShown());

        page.findViewById(R.id.view_inner_viewpager_tab_title_three).performClick();
        ListView packages = page.findViewById(R.id.mypage_mypackage_lst);
        assertTrue(TestServers.until(() -> shows(packages, "Cat Days")));
        // Position 1 opens the package shown as "Cat Days", whose screen shows the same title.
        packages.performItemClick(packages.getChildAt(1), 1, 0);
        StickerPackageActivity pack = TestServers.open(page, StickerPackageActivity.class);
        assertTrue(TestServers.until(() -> shows(pack.getWindow().getDecorView(), "Cat Days")));
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case. Only
     * views that are currently shown count, so text in a hidden tab does not match.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /**
     * Among dialog views that contain the label, this clicks the first one whose text equals it
     * exactly. If there is none, get() throws NoSuchElementException.
     */
    private static void click(String label) {
        TestServers.inDialog(label).stream().filter(view -> label.equals(((TextView) view).getText().toString())).findFirst().get().performClick();
    }
}
