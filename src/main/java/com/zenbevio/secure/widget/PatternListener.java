package com.zenbevio.secure.widget;

import java.util.List;

/**
 * Events of drawing on a PatternLayout; lists hold PatternCells.
 */
public interface PatternListener {
    void onPatternStart(List pattern);

    void onPatternComplete(List pattern);

    void onPatternCleared();

    void onPatternCancelled();
}
