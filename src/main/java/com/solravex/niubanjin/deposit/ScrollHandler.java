/*
 * Runs one step of FlingScroller's fling per message: advances the Scroller, sends the change
 * since the last step to onScrollBy, and reposts the same message until the Scroller finishes.
 * Then a fling message (0) goes on to onScrollEnd and a settle message to endScroll.
 */
package com.solravex.niubanjin.deposit;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final FlingScroller owner;
	
	ScrollHandler(FlingScroller scroller) {
		this.owner = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		int dx;
		owner.scroller.computeScrollOffset();
		int scrollX = owner.scroller.getCurrX();
		dx = owner.scrollOffset - scrollX;
		owner.scrollOffset = scrollX;
		if (dx != 0) {
			owner.callback.onScrollBy(dx);
		}
		// Within one pixel of the end the Scroller is forced finished, so the loop stops.
		if (Math.abs(scrollX - owner.scroller.getFinalX()) < 1) {
			scrollX = owner.scroller.getFinalX();
			owner.scroller.forceFinished(true);
		}
		if (!owner.scroller.isFinished()) {
			owner.handler.sendEmptyMessage(msg.what);
		} else if(msg.what == 0) { // fling message
			owner.onScrollEnd();
		} else {
			owner.endScroll();
		}
		
	}
}
