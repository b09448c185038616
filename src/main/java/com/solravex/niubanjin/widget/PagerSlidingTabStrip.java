/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip, each inflated from
 * R.layout.tab_item with a title and icon from the pager's TabPagerAdapter. setViewPager has to be
 * called first: it registers a page-change listener and builds the tabs, and the other tab methods
 * read viewPager. currentPosition marks the selected tab; updateTabStyles recolors all tabs from
 * it, and it is carried through saved state by TabSavedState. The color setters take effect only
 * on the next updateTabStyles call.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.TabPagerAdapter;

public class PagerSlidingTabStrip extends HorizontalScrollView {


    /**
     * Page count read in populateTabs; updateTabStyles walks this many container children.
     */
    private int tabCount;

    private LinearLayout tabsContainer;

    private final OnTabPageChangeListener pageChangeListener =
            new OnTabPageChangeListener(this);

    ViewPager viewPager;

    /**
     * Index of the selected tab; starts at the first page and is replaced on state restore.
     */
    int currentPosition = 0;

    private LinearLayout.LayoutParams tabLayoutParams;
    private int tabBackgroundColor = 0xFFAD62A7;
    private int tabSelectedTitleColor = 0xFF448800;
    private int tabUnSelectedTitleColor = 0xFFFFFFFF;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Fill viewport makes the container at least as wide as the strip, so with few tabs the
        // weighted params share the full width. setWillNotDraw(false) lets this ViewGroup run its
        // own onDraw.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // Width 0 with weight 1 gives each tab an equal share of the container width; this one
        // instance is shared by every tab.
        tabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private View createTabView(int position) {
        // Inflated without a parent, so the layout root's params are dropped and addTab supplies
        // tabLayoutParams instead. The holder set as tag is what updateTabStyles reads back, so
        // every tab must be built here.
        View tabView =  ((LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_item, null);
        TabViewHolder holder = new TabViewHolder(this);
        holder.position = position;
        holder.titleView = (TextView) tabView.findViewById(R.id.tab_title);
        // The casts need the pager's adapter to be a TabPagerAdapter, or a ClassCastException is
        // thrown.
        holder.titleView.setText(
                ((TabPagerAdapter) viewPager.getAdapter()).getTitle(position));
        holder.iconView = (ImageView) tabView.findViewById(R.id.tab_icon);
        holder.iconView.setImageResource(
                ((TabPagerAdapter) viewPager.getAdapter()).getSelectedIconRes(position));
        tabView.setTag(holder);
        return tabView;
    }

    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        // Clicks go to a listener bound to this tab's index.
        tabView.setOnClickListener(new TabClickListener(this, position));

        tabsContainer.addView(tabView, position, tabLayoutParams);
    }

    final void updateTabStyles() {
        // The current tab gets the selected title color and the getIconRes icon, and all others
        // get the unselected color and getSelectedIconRes. With currentPosition 1 of 3, tab 1 is
        // the only one styled as selected.
        for (int i = 0; i < tabCount; i++) {
            ViewGroup tabView = (ViewGroup) tabsContainer.getChildAt(i);
            tabView.setBackgroundColor(tabBackgroundColor);
            TabViewHolder holder = (TabViewHolder) tabView.getTag();
            if (currentPosition == i) {
                holder.titleView.setTextColor(tabSelectedTitleColor);
                holder.iconView
                        .setImageResource(((TabPagerAdapter) viewPager.getAdapter()).getIconRes(i));
            } else {
                holder.titleView.setTextColor(tabUnSelectedTitleColor);
                holder.iconView
                        .setImageResource(((TabPagerAdapter) viewPager.getAdapter()).getSelectedIconRes(i));
            }
        }
    }

    public void populateTabs() {
        // Old tabs are cleared first, so repeated calls rebuild rather than append. A new
        // global-layout listener is added on each call.
        tabsContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            // A tab is added only when the pager's adapter is also a FormFieldWatcher.
            if (viewPager.getAdapter() instanceof FormFieldWatcher) {
                addTab(i, createTabView(i));
            }
        }
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    public int getCurrentPagerPosition() {
        return currentPosition;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the TabSavedState from onSaveInstanceState. Its position replaces
        // currentPosition, and a layout pass is requested.
        TabSavedState savedState = (TabSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        TabSavedState savedState = new TabSavedState(superState);
        savedState.position = currentPosition;
        return savedState;
    }

    public void setTabBackgroundColor(int tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
    }

    public void setTabSelectedTitleColor(int tabSelectedTitleColor) {
        this.tabSelectedTitleColor = tabSelectedTitleColor;
    }

    public void setTabUnSelectedTitleColor(int tabUnSelectedTitleColor) {
        this.tabUnSelectedTitleColor = tabUnSelectedTitleColor;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        // viewPager is already assigned when this throws. Each call registers pageChangeListener
        // on the given pager.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }
}
