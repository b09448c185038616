/*
 * Supplies one fragment per entry of the tab list it shares with AccountCouponActivity, creating
 * each through its TabInfo and storing the created fragment back into that TabInfo.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;

import java.util.ArrayList;

public class CouponPagerAdapter extends FragmentPagerAdapter {
	ArrayList<TabInfo> tabs = null;
	Context context = null;

	final AccountCouponActivity activity;

	public CouponPagerAdapter(AccountCouponActivity activity, Context context, FragmentManager fm,
							  ArrayList tabs) {
		super(fm);
		this.activity=activity;
		this.tabs = tabs;
		this.context = context;
	}

	/**
	 * 数据刷新时让所有页面重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		// -2 is POSITION_NONE, so after every notifyDataSetChanged the pager drops all pages and
		// asks for them again.
		return -2;
	}

	/**
	 * 返回某一位置的Fragment
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Returns null for a missing list, an index past its end or a null entry.
		if (tabs != null && position < tabs.size()) {
			TabInfo tabInfo = tabs.get(position);
			if (tabInfo != null )
				fragment = tabInfo.createFragment();
		}

		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		TabInfo info = tabs.get(position);
		info.fragment = fragment;

		return fragment;
	}

	@Override
	public int getCount() {
		// Zero for a null or empty list.
		if (tabs != null && tabs.size() > 0)
			return tabs.size();
		else
			return 0;
	}

}
