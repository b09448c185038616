/*
 * Hosts score lists in a ViewPager filled by ScorePagerAdapter, with a PagerSlidingTitleStrip
 * bound to the pager for the titles. The toolbar button and the back key both close the page with
 * the hold-in and zoom-out transition.
 */
package com.solravex.niubanjin.wallet;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.PagerSlidingTitleStrip;

public class ScoreListActivity extends BaseActivity2 {

    private ScorePagerAdapter adapter;
    private PagerSlidingTitleStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Finishes the activity and swaps the exit animation. overridePendingTransition is called
     * right after finish so the transition applies to this close.
     */
    private void initViews() {
        finish();
        overridePendingTransition(R.animator.hold_in, R.animator.zoom_out);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_score_list);
        setTitle(getString(R.string.title_activity_score_list));
        //ViewPager分页
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTitleStrip) findViewById(R.id.tab);
        adapter = new ScorePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onLeftClick() {
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returns true so the default back handling does not run after the page is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            initViews();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
