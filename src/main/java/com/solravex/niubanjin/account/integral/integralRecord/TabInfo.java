/*
 * Parcelable record of one pager tab: ID, title, sort order, visible and selected flags, the
 * fragment class, and a fragment created on first request. Only the ID, title, sort order and
 * selected flag go into a Parcel. They are written in the same order the Parcel constructor reads
 * them, with selected stored as 1 or 0.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class TabInfo implements Parcelable {

    private int tabId;
    private String title = null;

    public boolean visible = false;
    public Fragment fragment = null;
    public boolean selected = false;
    public Class fragmentClass = null;

    private int sortOrder;

    public TabInfo(int tabId, String title, Class fragmentClass) {
        // The three-argument form gives a sort order of 0.
        this(tabId, title, 0, fragmentClass);
    }

    public TabInfo(int tabId, String title, int sortOrder, Class fragmentClass) {
        this.title = title;
        this.tabId = tabId;
        this.sortOrder = sortOrder;
        this.fragmentClass = fragmentClass;
    }

    public TabInfo(Parcel paramParcel) {
        tabId = paramParcel.readInt();
        title = paramParcel.readString();
        sortOrder = paramParcel.readInt();
        selected = paramParcel.readInt() == 1;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Fragment getFragment() {
        if (fragment == null)
            try {
                // Needs a public no-argument constructor. If creation fails, the error is printed,
                // null is returned, and the next call tries again.
                fragment = (Fragment) fragmentClass.getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(tabId);
        paramParcel.writeString(title);
        paramParcel.writeInt(sortOrder);
        paramParcel.writeInt(selected ? 1 : 0);
    }

    public static final Creator<TabInfo> CREATOR = new TabInfoCreator();
}
