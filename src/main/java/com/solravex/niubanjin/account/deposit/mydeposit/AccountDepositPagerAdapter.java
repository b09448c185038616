/*
 * Pager adapter over the activity's TabInfo list. getItem asks each TabInfo to create its
 * fragment, and instantiateItem stores the fragment the manager actually uses back into that
 * TabInfo. The page count follows the list size, so a null or empty list gives zero pages.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class AccountDepositPagerAdapter extends FragmentPagerAdapter {
	final AccountDepositActivity activity;
	ArrayList<TabInfo> tabs = null;
	Context context = null;

	public AccountDepositPagerAdapter(AccountDepositActivity activity,Context content,
			FragmentManager fm, ArrayList<TabInfo> tabs) {
		super(fm);
		this.activity = activity;
		this.tabs = tabs;
		this.context = content;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE: pages are recreated on every data change
		return -2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Returns null for a position past the list or a null entry.
		if (tabs != null && position < tabs.size()) {
			TabInfo tabInfo = tabs.get(position);
			if (tabInfo != null) {
				fragment = tabInfo.createFragment();
			}
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The FragmentManager may hand back an existing fragment rather than a new one from
		// getItem, so storing the returned instance keeps TabInfo.fragment on the live page.
		return tabs.get(position).fragment = (Fragment) super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		return tabs != null && tabs.size() > 0 ? tabs.size() : 0;
	}
}
