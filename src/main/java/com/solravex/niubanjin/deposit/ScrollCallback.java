/*
 * Receives FlingScroller's scroll start, pixel step, stop and release events.
 */
package com.solravex.niubanjin.deposit;

public interface ScrollCallback {
	public void onScrollStart();
	public void onScrollBy(int dx);
	public void onScrollStop();
	public void onScrollRelease();
}
