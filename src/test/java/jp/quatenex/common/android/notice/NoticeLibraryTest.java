package jp.quatenex.common.android.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jp.quatenex.common.android.notice.board.model.BoardNewCount;
import jp.quatenex.common.android.notice.model2.NoticeCallbackResult;

import com.linecorp.linesticker.NoticeServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notice library's error path against the replacement notice server.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeLibraryTest extends NoticeServerTest {
    @Test
    public void serverErrorReachesTheListenerAsAFailure() throws Exception {
        // A board nothing else caches: the app's start fetch saves the notice count and app info.
        AtomicBoolean success = new AtomicBoolean(true);
        AtomicReference<NoticeCallbackResult<BoardNewCount>> result = new AtomicReference<>();
        // The board name is one the server does not know, so it answers with an error.
        NoticeManager.requestNewCount("no_such_board", (ok, r) -> { success.set(ok); result.set(r); });
        // The callback is posted to the main looper, so the loop runs it for up to 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; result.get() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // success starts true, so only a callback that reported a failure passes.
        assertFalse(success.get());
        // The message of the server's error body becomes the error's message.
        assertEquals("unknown board no_such_board", result.get().getError().getMessage());
    }
}
