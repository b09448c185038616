/*
 * Banner pager that builds one image page per ad and auto-advances on a timer. setData resets
 * everything in order: it stops any running timer, builds the ImageViews and wraps them in a
 * BannerPagerAdapter. It then builds one indicator dot per adapter page with the first one
 * highlighted, attaches a page change listener and restarts the timer. When the remote list is
 * empty the pages come from the local list, whose image URL field carries a drawable resource id.
 * Taps on an image go through BannerClickListener with the image index.
 */
package com.solravex.niubanjin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solravex.niubanjin.bean.AdBean;
import com.solravex.niubanjin.utils.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BannerViewPager extends ViewPager {
    List<ImageView> imageViews;
    private List<AdBean> adBeans = new ArrayList<AdBean>();
    /**
     * Fallback pages, used only while adBeans is empty.
     */
    private List<AdBean> localBeans;

    int indicatorNormalRes, indicatorSelectedRes;
    LinearLayout indicatorLayout;
    int currentIndex = 0;
    private Context context;

    private Timer autoPlayTimer;
    private int interval = 5000;
    boolean autoPlay = true;

    OnPositionSelectedListener onItemClickListener;

    public BannerViewPager(Context context) {
        super(context);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new BannerHandler(this);

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initImages() {
        imageViews = new ArrayList<ImageView>();
        // Remote ads take priority: with 3 ads and 2 local entries, 3 pages are built; with no
        // ads, 2.
        int size = adBeans.size() == 0 ? localBeans.size() : adBeans.size();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(new Gallery.LayoutParams(
                    Gallery.LayoutParams.FILL_PARENT,
                    Gallery.LayoutParams.FILL_PARENT));

            if (adBeans.size() == 0) {
                // The local image URL is parsed as an integer resource id; it must hold digits or
                // Integer.valueOf throws NumberFormatException.
                iv.setImageResource(Integer.valueOf(localBeans.get(i).getImageUrl()));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ImageLoader.getInstance().displayImage(adBeans.get(i).getImageUrl(),
                        iv, ImageOptions.defaultOptions());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            iv.setOnClickListener(new BannerClickListener(this, i));
            imageViews.add(iv);
        }
    }

    private void initIndicators() {
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();

            // Dot size and spacing scale with the indicator bar's height: a 20 px bar gives 10 x
            // 10 dots with 4 px on each side.
            int width = (int) (indicatorLayout.getLayoutParams().height * 0.5);
            int margin = (int) (indicatorLayout.getLayoutParams().height * 0.2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.setMargins(margin, 0, margin, 0);
            for (int i = 0; i < getAdapter().getCount(); i++) {
                View view = new View(context);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(indicatorNormalRes);
                indicatorLayout.addView(view);
            }

            indicatorLayout.getChildAt(0).setBackgroundResource(indicatorSelectedRes);
        }
    }

    public void setData(Context context, List<AdBean> adBeans,
                        List<AdBean> localBeans, LinearLayout indicatorLayout, int indicatorSelectedRes, int indicatorNormalRes) {
        // Cancels the previous timer first, so reloading data does not leave an old timer running
        // alongside the new one.
        stopAutoPlay();

        this.context = context;
        this.adBeans = adBeans;
        this.localBeans = localBeans;
        this.indicatorLayout = indicatorLayout;
        this.indicatorSelectedRes = indicatorSelectedRes;
        this.indicatorNormalRes = indicatorNormalRes;
        currentIndex = 0;

        initImages();

        // The adapter must exist before initIndicators, which counts pages through getAdapter.
        setAdapter(new BannerPagerAdapter(this, imageViews));

        initIndicators();

        setCurrentItem(0);
        addOnPageChangeListener(new BannerPageChangeListener(this, this));

        startAutoPlay();
    }

    public void stopAutoPlay() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
    }

    public void startAutoPlay() {
        // Needs an adapter, so it is meant for use after setData; a single page never auto-plays.
        // With the 5000 ms interval the first tick fires 5 s after start and then every 5 s.
        if (autoPlayTimer == null && getAdapter().getCount() > 1) {
            autoPlayTimer = new Timer();
            autoPlayTimer.schedule(new BannerTimerTask(this), interval, interval);
        }
    }

    public void resumeAutoPlay() {
        startAutoPlay();
    }

    public void pauseAutoPlay() {
        stopAutoPlay();
    }

    public void setIsAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMyOnItemClickListener(OnPositionSelectedListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
