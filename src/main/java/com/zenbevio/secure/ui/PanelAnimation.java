/*
 * An Animation subclass that only stores its Panel and overrides no behavior.
 */
package com.zenbevio.secure.ui;

import android.view.animation.Animation;

class PanelAnimation extends Animation {

    final Panel panel;

    PanelAnimation(Panel panel) {
        this.panel = panel;
    }
}
