/*
 * Describes one pager tab and lazily builds its fragment from a class through its public
 * no-argument constructor. Only id, title, type and flagged travel through a Parcel, in that
 * order, so a TabInfo rebuilt from one has no fragment class and getFragment then returns null.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import java.lang.reflect.Constructor;

public class TabInfo implements Parcelable{

	private int id;
	private String title = null;
	private int type;
	public boolean selected= false;

	public Fragment fragment = null;
	public boolean flagged = false;
	public Class fragmentClass = null;

	public TabInfo(int id, String t, int type, Class fragmentClass) {
		super();
		this.title = t;
		this.id = id;
		this.type = type;
		this.fragmentClass = fragmentClass;
	}

	public TabInfo(int id, String t, Class fragmentClass) {
		// type defaults to 0.
		this(id, t, 0, fragmentClass);
	}

	public TabInfo(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.type = in.readInt();

		int flag = in.readInt();
		// flagged is written as 1 or 0; any other int reads back as false.
		this.flagged = flag == 1 ? true : false;

	}

	    public String getTitle() {
		return title;
	}

	public int getType(){
	    	return type;
	    }

	public Fragment getFragment() {
		if (fragment == null) {
			try {
				Constructor con = fragmentClass.getConstructor();
				// The new fragment is cached, so later calls return the same instance; if
				// construction fails, null is returned and the next call tries again.
				fragment = (Fragment) con.newInstance();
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
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeInt(type);
		dest.writeInt(flagged ? 1 : 0);
	}

	public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();
}
