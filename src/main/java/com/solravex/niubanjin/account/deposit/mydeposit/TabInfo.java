/*
 * Describes one pager tab: its position, title, icon resource and fragment class, plus the
 * fragment instance once one exists. createFragment builds the fragment lazily through the public
 * no-argument constructor and keeps it. If reflection throws, it prints the exception and returns
 * the field unchanged. The Parcel form holds position, title, icon and the pinned flag only,
 * written and read in that same order.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class TabInfo implements Parcelable {

	/**
	 * TabInfoCreator is the Parcelable creator Android uses to rebuild tabs from a Parcel.
	 */
	public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();
	// has notification mark or not
	public boolean hasTips = false;
	public Fragment fragment = null;
	public boolean pinned = false;
	public Class fragmentClass = null;

	private String title = null;
	private int position;
	private int iconRes;

	public TabInfo(int position, String title, int iconRes, Class fragmentClass) {

		this.title = title;
		this.position = position;
		this.iconRes = iconRes;
		this.fragmentClass = fragmentClass;
	}

	/**
	 * Gives the tab icon 0; TitleIndicator sets a drawable only when iconRes is above 0.
	 */
	public TabInfo(int position, String title, Class fragmentClass) {
		this(position, title, 0, fragmentClass);
	}

	public TabInfo(Parcel in) {
		position = in.readInt();
		title = in.readString();
		iconRes = in.readInt();
		// Reads fields in the order writeToParcel writes them; changing one order without the
		// other shifts every later value.
		pinned = in.readInt() == 1;
	}

	public String getTitle() {
		return title;
	}

	public int getIconRes() {
		return iconRes;
	}

	public Fragment createFragment() {
		if (fragment == null) {
			try {
				fragment = (Fragment) fragmentClass
						.getConstructor().newInstance();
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
		dest.writeInt(position);
		dest.writeString(title);
		dest.writeInt(iconRes);
		dest.writeInt(pinned ? 1 : 0);
	}
}
