/*
 * Clears the splash root layout's animation once it ends, so the view no longer holds it. Start
 * and repeat events are ignored.
 */
package com.solravex.niubanjin;

import android.view.animation.Animation;

/**
 * 动画监听
 */
class SplashAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rootLayout.clearAnimation();

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
