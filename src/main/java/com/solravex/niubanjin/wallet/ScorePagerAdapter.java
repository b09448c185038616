package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.support.v4.b.ab;
import android.support.v4.b.an;
import android.support.v4.b.p;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;

public class ScorePagerAdapter extends an {
  private String[] titles = new String[3];
  private int[] tabTypes = { 1, 2, 3 };
  private Context context;

  public ScorePagerAdapter(Context context, ab fm) {
    super(fm);
    this.context = context;
    titles[0] = this.context.getString(R.string.score_list_tab_all);
    titles[1] = this.context.getString(R.string.score_list_tab_in);
    titles[2] = this.context.getString(R.string.score_list_tab_out);
  }

  @Override
  public p a(int position) {
    return ScoreListFragment.newInstance(tabTypes[position]);
  }

  @Override
  public int b() {
    return titles.length;
  }

  @Override
  public CharSequence c(int position) {
    return titles[position];
  }

  @Override
  public void a(ViewGroup container, int position, Object object) {
    // Pages are never torn down.
  }
}
