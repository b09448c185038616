/*
 * Carries a pattern string through view state saving, layered on the parent view's saved state.
 * writeToParcel writes the parent state first and then the string, and the Parcel constructor
 * reads them back in that same order, which must be kept.
 */
package com.zenbevio.secure.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class PatternSavedState extends View.BaseSavedState {
    private final String pattern;

    PatternSavedState(Parcelable superState, String pattern) {
        super(superState);
        this.pattern = pattern;
    }

    private PatternSavedState(Parcel in) {
        super(in);
        this.pattern = in.readString();
    }

    /**
     * Used by the framework to recreate the state from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<PatternSavedState> CREATOR =
            new Parcelable.Creator<PatternSavedState>() {
                @Override
                public PatternSavedState createFromParcel(Parcel in) {
                    return new PatternSavedState(in);
                }

                @Override
                public PatternSavedState[] newArray(int size) {
                    return new PatternSavedState[size];
                }
            };

    /**
     * @return The pattern.
     */
    public String getPattern() {
        return pattern;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pattern);
    }
}
