/*
 * Button background that shows one image while pressed and another otherwise.
 */
package jp.quatenex.common.android.notice.view.event;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import jp.quatenex.common.android.notice.resource.ImageLoader;

public class StateButtonDrawable extends StateListDrawable {
    public StateButtonDrawable(Context context, String normalPath,
            String pressedPath) {
        super();
        // The pressed state must be added first: the empty set after it matches every state, so if
        // it came first it would always win.
        this.addState(new int[] { android.R.attr.state_pressed },
                ImageLoader.loadDrawable(context, pressedPath));
        this.addState(new int[] {}, ImageLoader.loadDrawable(context,
                normalPath));
    }
}
