/*
 * Gesture listener for FlingScroller that turns a fling into Scroller motion and starts the
 * handler loop that replays it step by step.
 */
package com.solravex.niubanjin.deposit;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final FlingScroller owner;
	
	FlingListener(FlingScroller scroller) {
		this.owner = scroller;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		owner.scrollOffset = 0;
		// Velocity is negated so the Scroller moves opposite to the finger; ScrollHandler reports
		// previous offset minus current position, which flips the sign back to match drag deltas.
		owner.scroller.fling(owner.scrollOffset, 0, (int)-velocityX, 0, 
				Integer.MIN_VALUE + 1, Integer.MAX_VALUE, 0, 0);
		owner.scheduleMessage(0); // fling message
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}
}
