/*
 * Supplies the record tab fragments to the ViewPager from the activity's tab list, which it holds
 * by reference.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;

import java.util.ArrayList;

public class IntegralRecordPagerAdapter extends FragmentPagerAdapter {
    final IntegralRecordActivity activity;
    ArrayList<TabInfo> tabs = null;
    Context context = null;

    public IntegralRecordPagerAdapter(IntegralRecordActivity paramTabsActivity, Context context, FragmentManager fm, ArrayList<TabInfo> tabs) {
        super(fm);
        this.activity = paramTabsActivity;
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged treats all current pages
        // as gone and instantiates them again.
        return -2;
    }

    @Override
    public Fragment getItem(int paramInt) {
        // An out-of-range position or a null entry gives a null fragment.
        if (tabs != null && paramInt < tabs.size()) {
            TabInfo info = tabs.get(paramInt);
            if (info != null)
                return info.createFragment();
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabInfo localTabInfo = tabs.get(position);
        // Stores the fragment that the base class created or reattached back on the tab, so the
        // tab points at the live instance.
        localTabInfo.fragment = ((Fragment) super.instantiateItem(container, position));
        return localTabInfo.fragment;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as 0 pages.
        return (tabs != null && tabs.size() > 0) ? tabs.size() : 0;
    }

}
