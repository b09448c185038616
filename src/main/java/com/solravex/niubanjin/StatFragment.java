/*
 * Base fragment that reports resume and pause to StatService after the framework's own lifecycle
 * handling.
 */
package com.solravex.niubanjin;

import com.baidu.mobstat.StatService;

public class StatFragment extends android.support.v4.app.Fragment {
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
