/*
 * Supplies a ViewPager with one fragment per tab from a list of tab entries, and stores each
 * fragment the pager instantiates back into its entry so it can be reached later. Because
 * getItemPosition reports POSITION_NONE, a data refresh makes the pager drop and rebuild its
 * pages. The TabInfo used here is the class imported from the deposit package, not the class of
 * that name in this package.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import com.solravex.niubanjin.account.deposit.mydeposit.TabInfo;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 描述：钱包的TAP内容展示的ViewPager 适配器
 */
public class BalanceDetailPagerAdapter extends FragmentPagerAdapter {
    final BalanceDetailActivity activity;
    ArrayList<TabInfo> tabInfos = null;

    Context context = null;

    public BalanceDetailPagerAdapter(BalanceDetailActivity activity,
            Context context, FragmentManager fm, ArrayList tabInfos) {
        super(fm);

        this.activity = activity;
        this.tabInfos = tabInfos;
        this.context = context;
    }

    // 返回 POSITION_NONE，数据刷新时页面重建
    @Override
    public int getItemPosition(Object object) {
        // -2 tells the ViewPager that no existing page keeps its position, so notifyDataSetChanged
        // destroys and recreates every page instead of keeping stale ones.
        return -2;
    }

    // 取对应 tab 的 fragment
    @Override
    public Fragment getItem(int i) {
        Fragment r = null;

        // An index past the end of the list, or a missing list, gives null instead of throwing.
        if ((tabInfos != null) && (i < tabInfos.size())) {
            TabInfo info = tabInfos.get(i);

            if (info != null) {
                r = info.createFragment();
            }
        } else {
            r = null;
        }

        return r;
    }

    // 记录实例化出来的 fragment
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment already attached to the FragmentManager instead of
        // calling getItem, so the entry's reference is refreshed on every instantiation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        tabInfos.get(position).fragment = fragment;

        return fragment;
    }

    // tab 数量
    @Override
    public int getCount() {
        return (tabInfos != null) && (tabInfos.size() > 0) ? tabInfos.size() : 0;
    }
}
