/*
 * An Activity shell that forwards onCreate, onPause, onResume and onDestroy to a
 * NoticeActivityHelper, each after the super call. Key presses go to the helper first; the back
 * key is consumed there to close the current notice, and any other key falls through to the
 * default handling.
 */
package jp.quatenex.common.android.notice.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class NoticeActivity extends Activity {

	private NoticeActivityHelper helper = null;

	@Override
	protected void onCreate(final Bundle savedInstance) {
		super.onCreate(savedInstance);
		// The helper is created here, so every other callback depends on onCreate having run
		// first.
		helper = new NoticeActivityHelper(this);
		helper.onCreate(savedInstance);
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = helper.handleKeyDown(keyCode, event);
		// Returns true when the helper consumed the key; otherwise the result of the framework's
		// default handling is returned.
		return handled ? handled : super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
