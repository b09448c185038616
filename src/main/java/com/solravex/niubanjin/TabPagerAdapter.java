/*
 * Serves a fixed list of tabs to a pager, each tab giving its fragment, title, icon and badge
 * resource from the list passed in. Fragments are returned as already built instances rather than
 * created on demand.
 */
package com.solravex.niubanjin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.widget.FormFieldWatcher;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements FormFieldWatcher {
    private final static String TAG = TabPagerAdapter.class.getSimpleName();

    private Context context;
    private FragmentManager fragmentManager;
    private ArrayList<TabInfo> items;

    public TabPagerAdapter(Context context, FragmentManager fm,  ArrayList<TabInfo> items) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    /**
     * Does not call the superclass, so FragmentPagerAdapter never detaches a page's fragment when
     * it leaves the pager; the position is only logged.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


        Logger.logWarn(TAG, "destroyItem: " + position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, whereas getTitle returns
     * null in that case.
     */
    public int getIconRes(int position) {

        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException("icon's length must equal title's length");
        }
        return items.get(position).iconRes;
    }

    /**
     * Returns the tab's badgeRes, using the same bounds rule as getIconRes.
     */
    public int getSelectedIconRes(int position) {

        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException("icon's length must equal title's length");
        }
        return items.get(position).badgeRes;
    }

    /**
     * Returns null for a negative position or one at or past the end, for example position 3 in a
     * three-tab list.
     */
    public String getTitle(int position) {
        String title = null;
        if (position >= 0 && position < items.size()) {
            title = items.get(position).title;
        }
        return title;
    }
}
