/*
 * Each timer run sends message 1 to the banner's handler, which moves the work off the timer
 * thread.
 */
package com.solravex.niubanjin.widget;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {

	final BannerViewPager pager;
	
	BannerTimerTask(BannerViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void run() {
		pager.handler.sendMessage(pager.handler.obtainMessage(1));
	}
}
