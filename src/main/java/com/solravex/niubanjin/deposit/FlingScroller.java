/*
 * Turns horizontal touch drags and flings into incremental onScrollBy calls on a ScrollCallback.
 * handleTouch applies drag deltas directly and feeds each event to a GestureDetector whose
 * FlingListener starts a fling and posts message 0 to ScrollHandler. When the fling ends,
 * onScrollEnd reports release and posts message 1, after which the handler calls endScroll;
 * scrolling keeps start and stop to one call per gesture.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

public class FlingScroller {
	private Context context;
	ScrollCallback callback;
	private float lastTouchX;
	int scrollOffset;
	
	Scroller scroller;
	Handler handler;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	private GestureDetector gestureDetector;
	private boolean scrolling;
	private final int MSG_FLING = 0;
	private final int MSG_SETTLE = 1;
	
	
	public FlingScroller(Context context, ScrollCallback scrollCallback) {
		handler = new ScrollHandler(this);
		gestureListener = new FlingListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.callback = scrollCallback;
		this.context = context;
	}
	
	void scheduleMessage(int what) {
		cancelMessages();
		handler.sendEmptyMessage(what);
	}
	
	private void cancelMessages() {
		handler.removeMessages(MSG_FLING);
		handler.removeMessages(MSG_SETTLE);
	}
	
	final void onScrollEnd() {
		callback.onScrollRelease();
		scheduleMessage(MSG_SETTLE);
	}
	
	private void beginScroll() {
		if (!scrolling) {
			scrolling = true;
			callback.onScrollStart();
		}
	}
	
	public void stopScroll() {
		scroller.forceFinished(true);
	}
	
	public boolean handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			scroller.forceFinished(true);
			cancelMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// dx is truncated to int and lastTouchX only advances when dx is nonzero, so small
			// moves add up, e.g. moves of 0.4 then 0.7 give dx 0 then 1.
			int dx = (int) (ev.getX() - lastTouchX);
			System.out.println("MoveX = " + dx);
			if (dx != 0) {
				beginScroll();
				callback.onScrollBy(dx);
				lastTouchX = ev.getX();
			}
			break;
		default:
			break;
		}
		// A consumed event means a fling began and its loop will end the scroll; otherwise an up
		// or cancel settles at once.
		if (!gestureDetector.onTouchEvent(ev)) {
			if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				System.out.println("UpX = " + ev.getX());
				onScrollEnd();
			}
		}
		return true;
	}
	
	void endScroll() {
		if (scrolling) {
			callback.onScrollStop();
			scrolling = false;
		}
	}
	
	
}
