/*
 * Rebuilds an ApiResponse from a Parcel by reading the single string that writeToParcel wrote and
 * parsing it again through the constructor.
 */
package com.zenbevio.secure.order;

import android.os.Parcel;
import android.os.Parcelable;

final class ApiResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel p) {
        return readResponse(p);
    }

    @Override
    public Object[] newArray(int size) {
        return newResponseArray(size);
    }

    public ApiResponse readResponse(Parcel p) {
        return new ApiResponse(p.readString());
    }

    public ApiResponse[] newResponseArray(int size) {
        return null;
    }
}
