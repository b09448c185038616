package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Context;
import android.support.v4.b.ab;
import android.support.v4.b.an;
import android.support.v4.b.p;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps a reference to the activity's tabs list without copying it. Clearing the list in onDestroy
 * therefore empties this adapter as well.
 */
public class AccountDepositPagerAdapter extends an {
	final AccountDepositActivity activity;
	ArrayList<TabInfo> tabs = null;
	Context context = null;

	public AccountDepositPagerAdapter(AccountDepositActivity activity,Context content,
			ab fm, ArrayList<TabInfo> tabs) {
		super(fm);
		this.activity = activity;
		this.tabs = tabs;
		this.context = content;
	}

	@Override
	public int a(Object object) {
		// POSITION_NONE: pages are recreated on every data change
		return -2;
	}

	@Override
	public p a(int position) {
		p fragment = null;
		// Returns null past the end of the list, or when the fragment could not be created.
		if (tabs != null && position < tabs.size()) {
			TabInfo tabInfo = tabs.get(position);
			if (tabInfo != null) {
				fragment = tabInfo.createFragment();
			}
		}
		return fragment;
	}

	@Override
	public Object a(ViewGroup container, int position) {
		// Keeps TabInfo.fragment pointing at whatever instance the superclass returns for this
		// position.
		return tabs.get(position).fragment = (p) super.a(container, position);
	}

	@Override
	public int b() {
		// Zero when tabs is null or empty.
		return tabs != null && tabs.size() > 0 ? tabs.size() : 0;
	}
}
