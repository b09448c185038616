/*
 * Parcelable tab description that pairs a type, tag and extra value with a fragment class, which
 * getFragment instantiates lazily through its no-argument constructor. Only type, tag, extra and
 * retained are written to a Parcel. fragmentClass, fragment and selected are not written, so a tab
 * rebuilt from a Parcel has a null fragmentClass and its getFragment returns null.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class WalletDetailTab implements Parcelable {

    /**
     * Android reads this static field to rebuild tabs from a Parcel.
     */
    public static final Creator<WalletDetailTab> CREATOR = new WalletDetailTabCreator();

    public WalletDetailTab(int type, String tag, int extra, Class<?> clazz) {
        this.tag = tag;
        this.type = type;
        this.extra = extra;
        this.fragmentClass = clazz;
    }

    /**
     * Leaves extra at 0.
     */
    public WalletDetailTab(int type, String tag, Class<?> clazz) {
        this(type, tag, 0, clazz);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other misreads the Parcel.
     */
    public WalletDetailTab(Parcel source) {
        type = source.readInt();
        tag = source.readString();
        extra = source.readInt();
        retained = source.readInt() == 1 ? true : false;
    }

    private String tag = null;

    private int type;

    private int extra;

    public boolean selected = false;

    public Fragment fragment = null;

    public boolean retained = false;

    public Class<?> fragmentClass = null;

    public String getTag() {
        return tag;
    }

    public int getExtra() {
        return this.extra;
    }

    public Fragment getFragment() {
        // Created once and cached. Any reflective failure, such as a null class, no public
        // no-argument constructor or a class that is not a Fragment, is printed and leaves
        // fragment null, so the next call tries again.
        if (this.fragment == null) {
            try {
                this.fragment = (Fragment) this.fragmentClass.getConstructor()
                        .newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this.fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.tag);
        dest.writeInt(this.extra);
        dest.writeInt(this.retained ? 1 : 0);
    }
}
