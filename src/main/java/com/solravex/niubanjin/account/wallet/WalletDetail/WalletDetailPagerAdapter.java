/*
 * ViewPager adapter that builds one page per TabInfo in its tab list. getItem asks the tab at that
 * position to create its fragment. instantiateItem writes whichever fragment FragmentPagerAdapter
 * returns, new or reattached, back onto that TabInfo. getItemPosition returns POSITION_NONE, so
 * each notifyDataSetChanged makes the pager treat every page as changed.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;

import java.util.ArrayList;

public class WalletDetailPagerAdapter extends FragmentPagerAdapter {

    final WalletDetailActivity activity;

    /**
     * Raw list from the constructor; its elements must be TabInfo or the casts in instantiateItem
     * and getItem fail.
     */
    ArrayList<TabInfo> tabs = null;
    Context context = null;

    public WalletDetailPagerAdapter(WalletDetailActivity activity, Context ctx, FragmentManager fragmentManager,
                                    ArrayList list) {
        super(fragmentManager);
        this.activity = activity;
        this.tabs = list;
        this.context = ctx;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabInfo tab = this.tabs.get(position);
        // super may reattach a fragment already held by the FragmentManager instead of calling
        // getItem, so storing the result keeps tab.fragment pointing at the live page.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tab.fragment = fragment;
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // A null list, a position past the end or a null tab yields null instead of throwing.
        if (this.tabs != null && position < this.tabs.size()) {
            TabInfo tab = this.tabs.get(position);
            if (tab != null) {
                fragment = tab.createFragment();
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Gives 0 once release() has cleared the list.
        int count = 0;

        if (this.tabs != null && this.tabs.size() > 0) {
            count = this.tabs.size();
        }

        return count;
    }

    /** Drops the tab list; called when the activity goes away. */
    public void release() {
        this.tabs = null;
    }
}
