/*
 * Turns off the scroll view's elastic behaviour while its content animates; when the animation
 * ends, lays the content back at the saved original rectangle and turns it on again.
 */
package com.solravex.niubanjin.widget;

import android.view.animation.Animation;

class ScrollAnimationListener implements Animation.AnimationListener {

	final ElasticScrollView scrollView;

	ScrollAnimationListener(ElasticScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clearing the animation first stops its final transform from being drawn over the
		// restored layout.
		scrollView.contentView.clearAnimation();
		// 设置回到正常的布局位置
		scrollView.contentView.layout(scrollView.originalRect.left,
				scrollView.originalRect.top, scrollView.originalRect.right,
				scrollView.originalRect.bottom);
		scrollView.originalRect.setEmpty();
		scrollView.elasticEnabled = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		scrollView.elasticEnabled = false;
	}

}
