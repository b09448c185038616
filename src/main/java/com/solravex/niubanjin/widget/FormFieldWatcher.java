package com.solravex.niubanjin.widget;

/**
 * Marker for pager adapters that give PagerSlidingTabStrip a title and icons per tab.
 */
public interface FormFieldWatcher {
}
