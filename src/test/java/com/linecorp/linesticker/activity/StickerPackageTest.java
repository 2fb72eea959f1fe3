/*
 * Opens the sticker package screen directly with a package id extra. It checks the header texts,
 * the like toggle, a sticker cell that opens its tag detail, and the shop link's install dialog.
 * The like is clicked twice. Each time the test waits for both the store's like record and the
 * re-enabled like view, so the count is read only after the request has settled. text reads a
 * TextView's text by id.
 */
package com.linecorp.linesticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.linecorp.linesticker.R;
import com.linecorp.linesticker.ServerTest;
import com.linecorp.linesticker.TestServers;
import com.linecorp.linesticker.util.IntentKeys;

import appserver.Store;

/**
 * The sticker package screen, opened with the package id as my page's package rows pass it.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPackageTest extends ServerTest {
    @Test
    public void showsThePackageAndTogglesItsLike() throws Exception {
        TestServers.signIn(server, "S5T2R8V6C3");
        Store store = server.store();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackageActivity.class).putExtra(IntentKeys.EXTRA_ID, "5001");
        StickerPackageActivity pack = Robolectric.buildActivity(StickerPackageActivity.class, intent).setup().get();
        TextView count = pack.findViewById(R.id.layout_sticker_package_praise_count);
        // The first header text is waited for as the sign that the package has loaded; the other
        // fields are then read at once.
        assertTrue(TestServers.until(() -> "Cat Days".equals(text(pack, R.id.layout_sticker_package_company))));
        assertEquals("Nora Studio", text(pack, R.id.layout_sticker_package_name));
        assertEquals("(c) Nora Studio", text(pack, R.id.view_package_footer_copyright));
        // This package shows no pay view, and its seeded like count starts at 2.
        assertFalse(pack.findViewById(R.id.layout_sticker_package_pay).isShown());
        assertEquals("2", count.getText().toString());

        View like = pack.findViewById(R.id.layout_sticker_package_praise_container);
        like.performClick();
        // The count goes from 2 to 3 on the first click and back to 2 on the second.
        assertTrue(TestServers.until(() -> store.liked(store.packageLikes, "5001", "S5T2R8V6C3") && like.isEnabled()));
        assertEquals("3", count.getText().toString());
        like.performClick();
        assertTrue(TestServers.until(() -> !store.liked(store.packageLikes, "5001", "S5T2R8V6C3") && like.isEnabled()));
        assertEquals("2", count.getText().toString());

        ListView grid = pack.findViewById(R.id.package_lst);
        // The first cell of list row 1 holds sticker 101, whose id reaches the tag detail as
        // KEY_SECOND.
        grid.getChildAt(1).findViewById(R.id.item_package_sticker1).performClick();
        assertEquals("101", TestServers.open(pack, TagDetailActivity.class).getIntent().getStringExtra(IntentKeys.KEY_SECOND));

        // No app here handles the shop link, so the install dialog shows
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, as on a device without the app.
        pack.findViewById(R.id.layout_sticker_package_line_container).performClick();
        assertFalse(TestServers.inDialog(pack.getString(R.string.INSTALL_LINE_MSG)).isEmpty());
    }

    private static String text(StickerPackageActivity pack, int id) {
        return ((TextView) pack.findViewById(id)).getText().toString();
    }
}
