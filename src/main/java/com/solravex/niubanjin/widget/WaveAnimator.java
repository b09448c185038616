/*
 * Drives a wave view with two endless linear animations played together, and starts them as soon
 * as it is constructed. The animators set float properties by name, so the target must have the
 * matching setters for waveShiftRatio and amplitudeRatio. start turns the wave on before running
 * the set.
 */
package com.solravex.niubanjin.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

class WaveAnimator {
    final WaveView waveView;
    private WaveView wave;
    private AnimatorSet animatorSet;

    public WaveAnimator(final WaveView waveView, final WaveView target) {
        this.waveView = waveView;
        wave = target;
        createAnimators();
        start();
    }

    private void createAnimators() {
        List<Animator> animatorList = new ArrayList<Animator>();

        // The shift runs from 1 to 0 every 2000 ms and then restarts from 1, the default repeat
        // mode.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(wave,
                "waveShiftRatio", 1f, 0f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(wave,
                "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse mode runs the amplitude from 0.0001 up to 0.05 in 5000 ms and back down in
        // another 5000 ms, a 10 s round trip.
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }

    public void start() {
        wave.setShowWave(true);
        // The set is built in the constructor before start runs there, so this check only matters
        // if construction order changes.
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
