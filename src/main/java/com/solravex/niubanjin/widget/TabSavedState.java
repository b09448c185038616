/*
 * Carries PagerSlidingTabStrip's selected tab position across state saving. It writes the
 * superclass state first and then the position as one int; CREATOR rebuilds the object through the
 * private Parcel constructor.
 */
package com.solravex.niubanjin.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of PagerSlidingTabStrip: the selected tab.
 */
class TabSavedState extends View.BaseSavedState {
    int position;

    TabSavedState(Parcelable superState) {
        super(superState);
    }

    private TabSavedState(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel writes: the superclass state first, then the
        // int.
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }

    public static final Parcelable.Creator<TabSavedState> CREATOR = new Parcelable.Creator<TabSavedState>() {
        @Override
        public TabSavedState createFromParcel(Parcel in) {
            return new TabSavedState(in);
        }

        @Override
        public TabSavedState[] newArray(int size) {
            return new TabSavedState[size];
        }
    };
}
