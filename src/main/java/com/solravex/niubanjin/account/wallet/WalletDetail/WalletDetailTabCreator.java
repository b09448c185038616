/*
 * Parcelable creator for WalletDetailTab: createFromParcel hands the parcel to the
 * WalletDetailTab(Parcel) constructor, and newArray allocates an empty array of the requested
 * size.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a WalletDetailTab from a Parcel.
 */
class WalletDetailTabCreator implements Parcelable.Creator<WalletDetailTab> {

    @Override
    public WalletDetailTab createFromParcel(Parcel in) {
        return new WalletDetailTab(in);
    }

    @Override
    public WalletDetailTab[] newArray(int size) {
        return new WalletDetailTab[size];
    }
}
