/*
 * Parcelable creator that rebuilds TabInfo objects through the TabInfo(Parcel) constructor and
 * makes typed arrays of them.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TabInfo from a Parcel.
 */
class TabInfoCreator implements Parcelable.Creator<TabInfo> {

	@Override
	public TabInfo createFromParcel(Parcel in) {
		return new TabInfo(in);
	}

	@Override
	public TabInfo[] newArray(int size) {
		return new TabInfo[size];
	}
}
