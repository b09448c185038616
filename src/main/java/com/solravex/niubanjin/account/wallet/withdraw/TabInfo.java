/*
 * Describes one tab of the fund detail screen: its title, id, count, visibility, and a fragment
 * class that getFragment instantiates lazily. Only id, title, count and visible travel through a
 * Parcel, written and read in that same order.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：资金明细的 TAP 项数据
 */
public class TabInfo implements Parcelable {
    public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();
    private String title = null;
    private int id;
    private int count;
    public boolean selected = false;
    public android.support.v4.app.Fragment fragment = null;
    public boolean visible = false;
    public Class fragmentClass = null;

    public TabInfo(int i, String t, int c, Class cls) {
        this.title = t;
        this.id = i;
        this.count = c;

        this.fragmentClass = cls;
    }

    public TabInfo(int i, String t, Class cls) {
        this(i, t, 0, cls);
    }

    /**
     * Fields must be read in the order writeToParcel wrote them. fragmentClass, fragment and
     * selected are not parcelled, so they keep their defaults of null, null and false.
     */
    public TabInfo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.count = in.readInt();
        this.visible = in.readInt() == 1;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public android.support.v4.app.Fragment getFragment() {
        // The created fragment is cached. If construction fails, for example because fragmentClass
        // is null or lacks a public no-argument constructor, the stack trace is printed, null is
        // returned, and the next call tries again.
        if (fragment == null) {
            try {
                fragment = (android.support.v4.app.Fragment) fragmentClass.getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        // The boolean is written as 1 or 0 because the Parcel constructor compares the int it
        // reads with 1.
        dest.writeInt(visible ? 1 : 0);
    }
}
