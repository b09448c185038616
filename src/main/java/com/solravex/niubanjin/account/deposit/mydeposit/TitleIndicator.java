/*
 * Horizontal row of tab title views with a bar drawn under the selected tab, kept in step with a
 * ViewPager. bindTabs inflates one child per TabInfo and gives each an id of idBase plus its
 * index, so a click maps back to that index. setCurrentTab restyles the old and new child and
 * moves the pager. The pager's scroll callback feeds setScrollOffset, which onDraw turns into the
 * bar's position. currentTab, scrollOffset and the pager reference are shared by these paths, so
 * bindTabs must run before any selection, layout or draw that reaches the pager.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.DimenUtil;

import java.util.List;

public class TitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private LayoutInflater inflater;
    private Context context;
    private ViewPager pager;
    private Paint strokePaint;
    private Paint fillPaint;
    private ColorStateList textColors;
    private List<TabInfo> tabs;
    private float textSize;
    private float tabTextSize;
    /**
     * Bar thickness in pixels: onDraw puts the bar's top this far above its bottom.
     */
    private float indicatorOffset;
    /**
     * Gap in pixels between the bar and the view's bottom edge; also the stroke width of
     * strokePaint.
     */
    private float indicatorStrokeWidth;
    private boolean initialized = false;
    /**
     * Pixel position of the pager across all pages, (pager width + margin) * page + offset within
     * the page.
     */
    private int scrollOffset = 0;
    /**
     * Rewound and refilled on every draw.
     */
    private Path highlightPath = new Path();
    private int currentTab = 0;
    /**
     * Recomputed on every draw as the view width divided by the tab count.
     */
    private int tabWidth = 0;
    private int tabTotal = 0;
    /**
     * Added to each child's index to form its view id; onClick subtracts it again.
     */
    private final int idBase = 0x00FFFF00;
    private boolean changeOnClick = true;
    /**
     * Counter for the next child id; bindTabs sets it back to 0 so ids match child indexes.
     */
    private int nextViewId = 0;

    /**
     * Code-only constructor: it reads no attributes and adds no focus listener, so textSize,
     * indicatorStrokeWidth and indicatorOffset stay 0; with textSize 0, tabs keep the text size
     * from their layout.
     */
    public TitleIndicator(Context context) {
        super(context);
        this.context = context;
        initPaints(4, 0xFFFFC445);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOnFocusChangeListener(this);
        this.context = context;
        // Indexes 2 to 7 are positions in R.styleable.TitleIndicator, so reordering that array
        // changes which value each read gets. The fallbacks are 16sp text, a 4 px stroke and a 10
        // px offset.
        TypedArray attrValues = context.obtainStyledAttributes(attrs, R.styleable.TitleIndicator);
        int defaultFootColor = 0xFFFFC445;
        int footColor = attrValues.getColor(6, defaultFootColor);
        textColors = attrValues.getColorStateList(2);
        textSize = attrValues.getDimension(3, DimenUtil.spToPx(16.0F));
        tabTextSize = attrValues.getDimension(4, textSize);
        indicatorStrokeWidth = attrValues.getDimension(5, 4);
        indicatorOffset = attrValues.getDimension(7, 10);
        // Called in both constructors because it also fetches the LayoutInflater that addTabView
        // needs.
        initPaints(indicatorStrokeWidth, footColor);
        attrValues.recycle();
    }

    private void initPaints(float indicatorStrokeWidth, int footColor) {
        // fillPaint draws the bar in onDraw; strokePaint gets the same color and a stroke width.
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeWidth(indicatorStrokeWidth);
        strokePaint.setColor(footColor);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(footColor);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Text colors here are fixed and depend only on the selected flag.
     */
    private void updateTabStyle(View v, boolean selected) {
        TextView titleTextView = (TextView) v.findViewById(R.id.tab_title);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSize : textSize);
        titleTextView.setTextColor(selected ? Color.parseColor("#fffb4847") : Color.parseColor("#ff434343"));
    }

    /**
     * Falls back to "title N" when the list is null or too short, e.g. position 5 with four tabs
     * gives "title 5".
     */
    private String getTabTitle(int position) {
        String defaultTitle = "title " + position;
        if (tabs != null && tabs.size() > position) {
            defaultTitle = tabs.get(position).getTitle();
        }
        return defaultTitle;
    }

    /**
     * Returns 0, meaning no icon, when the position has no TabInfo.
     */
    private int getTabIconRes(int position) {
        int iconRes = 0;
        if (tabs != null && tabs.size() > position) {
            iconRes = tabs.get(position).getIconRes();
        }
        return iconRes;
    }

    /**
     * Returns false, hiding the mark, when the position has no TabInfo.
     */
    private boolean shouldShowTips(int position) {
        boolean showTips = false;
        if (tabs != null && tabs.size() > position) {
        	showTips = tabs.get(position).hasTips;
        }
        return showTips;
    }

    /**
     * Redraws so onDraw moves the bar to match the new offset.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    protected void addTabView(int position, String text, int iconRes, boolean hasTips) {
        View tabView;
        // The first two tabs use one item layout and later tabs use another; both must contain
        // tab_title and tab_title_tips.
        if (position < 2) {
            tabView = inflater.inflate(R.layout.title_flow_indicator, this, false);
        } else {
            tabView = inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
        }
        TextView textView = (TextView) tabView.findViewById(R.id.tab_title);
        ImageView tipView = (ImageView) tabView.findViewById(R.id.tab_title_tips);
        if (textColors != null) {
        }
        // Overrides the layout's text size only when a size was set, as with the attribute
        // constructor, which defaults to 16sp.
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setText(text);
        if (iconRes > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        if (hasTips) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        // Gives the third tab, for example, the id idBase + 2.
        tabView.setId(idBase + nextViewId++);
        tabView.setOnClickListener(this);
        // Inflating with this view as parent but not attaching gives the child LinearLayout
        // params, which makes this cast hold and lets gravity be set before addView.
        LayoutParams lp = (LayoutParams) tabView.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    /**
     * Removes old children and resets the id counter first, so a repeat call rebuilds ids from
     * idBase.
     */
    public void bindTabs(int defaultTab, List<TabInfo> tabs, ViewPager viewPager) {
        removeAllViews();
        nextViewId = 0;
        pager = viewPager;
        this.tabs = tabs;
        // Tab count is read once here; onDraw divides the width by it.
        tabTotal = tabs.size();
        for (int i = 0; i < tabTotal; i++) {
            addTabView(i, getTabTitle(i), getTabIconRes(i), shouldShowTips(i));
        }
        setCurrentTab(defaultTab);
        invalidate();
    }

    /**
     * Skips a position that is already current, so the onPageSelected that setCurrentTab's own
     * pager move triggers doesn't restyle a second time.
     */
    public synchronized void updateCurrentTab(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            invalidate();
        }
    }

    public boolean getChangeOnClick() {
        return changeOnClick;
    }

    /**
     * Counts child views, not TabInfo entries.
     */
    public int getTabCount() {
        return getChildCount();
    }

    /**
     * A tab whose id is idBase + 3 selects tab 3; setCurrentTab ignores out-of-range results.
     */
    @Override
    public void onClick(View v) {
        setCurrentTab(v.getId() - idBase);
    }

    /**
     * Example: 1080 px wide for both this view and the pager, a 20 px margin, four tabs (270 px
     * each), currentTab 1, scrollOffset 1650 mid-swipe. Offset is (1650 - 1100) / 4 = 137 in
     * integer math, so the bar spans 407 to 677. The offset is taken relative to currentTab, so it
     * stays right when onPageSelected changes currentTab during the swipe. This view's own width
     * stands in for the page width.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float offset;
        if (tabTotal != 0) {
            tabWidth = getWidth() / tabTotal;
            int tab = currentTab;
            offset = (scrollOffset - tab * (getWidth() + pager.getPageMargin())) / tabTotal;
        } else {
            tabWidth = getWidth();
            offset = scrollOffset;
        }
        Path highlight = highlightPath;
        highlight.rewind();

        // Bar under the current tab, shifted by the pager's scroll offset
        float left = currentTab * tabWidth + offset;
        float right = offset + (currentTab + 1) * tabWidth;
        // Example: height 120, stroke width 4, offset 10 gives top 106 and bottom 116; the +1
        // below shifts the drawn bar one pixel down.
        float top = getHeight() - indicatorStrokeWidth - indicatorOffset;
        float bottom = getHeight() - indicatorStrokeWidth;

        highlight.moveTo(left, top + 1);
        highlight.lineTo(right, top + 1);
        highlight.lineTo(right, bottom + 1);
        highlight.lineTo(left, bottom + 1);
        highlight.close();

        canvas.drawPath(highlight, fillPaint);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the row itself passes to the current tab's child view.
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildAt(currentTab).requestFocus();
            return;
        }
        // Otherwise, a child that gains focus becomes the current tab.
        if (hasFocus) {
            int i = 0;
            int numTabs = getTabCount();
            while (i < numTabs) {
                if (getChildAt(i) == v) {
                    setCurrentTab(i);
                    break;
                }
                i++;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On layout with a non-zero tab and no scroll yet, seeds the offset so the bar starts
        // under that tab: tab 3, width 1080, margin 20 gives 3300, and onDraw's offset then comes
        // to 0.
        if (scrollOffset == 0 && currentTab != 0) {
            scrollOffset = (int) ((getWidth() + pager.getPageMargin()) * currentTab);
        }
    }

    public void setChangeOnClick(boolean changeOnClick) {
        this.changeOnClick = changeOnClick;
    }

    /**
     * The range check against the child count makes calls before bindTabs, or with a bad index, do
     * nothing. Within range, it unselects the old child, selects and restyles the new one, hides
     * its notification mark and moves the pager to match.
     */
    public synchronized void setCurrentTab(int item) {
        if (item >= 0 && item < getTabCount()) {
            View currentTabView = getChildAt(currentTab);
            currentTabView.setSelected(false);
            updateTabStyle(currentTabView, false);
            currentTab = item;
            currentTabView = getChildAt(currentTab);
            currentTabView.setSelected(true);
            updateTabStyle(currentTabView, true);
            currentTabView.findViewById(R.id.tab_title_tips).setVisibility(View.GONE);
            pager.setCurrentItem(currentTab);
            invalidate();
        }
    }

    /**
     * Changes only the index: no restyle, no pager move and no redraw.
     */
    public void setDisplayedPage(int position) {
        currentTab = position;
    }
}
