package com.zenbevio.secure.ui;

/**
 * How PatternView shows its pattern.
 */
public enum DisplayMode {
    Correct, Animate, Wrong
}
