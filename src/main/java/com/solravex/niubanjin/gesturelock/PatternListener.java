package com.solravex.niubanjin.gesturelock;

import java.util.List;

/**
 * Events of a LockPatternView while a pattern is drawn.
 */
public interface PatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);
}
