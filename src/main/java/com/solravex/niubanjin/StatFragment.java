package com.solravex.niubanjin;

import com.baidu.mobstat.StatService;

/**
 * Subclasses overriding r() or s() must call super, or StatService misses that call.
 */
public class StatFragment extends android.support.v4.b.p {
	@Override
	public void r() {
		super.r();
		StatService.onResume(this);
	}

	@Override
	public void s() {
		super.s();
		StatService.onPause(this);
	}
}
