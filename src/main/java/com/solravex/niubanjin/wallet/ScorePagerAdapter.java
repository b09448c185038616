/*
 * Supplies the three tabs of the score screen: all, incoming and outgoing. Each tab is a
 * ScoreListFragment created with tab type 1, 2 or 3, matching its title's position.
 */
package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;

public class ScorePagerAdapter extends FragmentPagerAdapter {
  private String[] titles = new String[3];
  /**
   * Positions 0, 1 and 2 map to tab types 1, 2 and 3. This array must stay as long as titles,
   * because getCount uses titles.length.
   */
  private int[] tabTypes = { 1, 2, 3 };
  private Context context;

  public ScorePagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
    titles[0] = this.context.getString(R.string.score_list_tab_all);
    titles[1] = this.context.getString(R.string.score_list_tab_in);
    titles[2] = this.context.getString(R.string.score_list_tab_out);
  }

  @Override
  public Fragment getItem(int position) {
    return ScoreListFragment.newInstance(tabTypes[position]);
  }

  @Override
  public int getCount() {
    return titles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Pages are never torn down.
  }
}
