/*
 * Declares callbacks for a scroll's progress fraction and for its distance with a direction.
 */
package com.linecorp.linesticker.ui;

public interface ScrollCallback {

	public void onProgress(float progress);

	public void onScrolled(int distance, int direction);
}
