/*
 * Serves a fixed list of ImageViews as banner pages. Each page object is the view itself, so
 * isViewFromObject compares by identity. destroyItem removes nothing, so pages stay attached to
 * the pager after they scroll away.
 */
package com.solravex.niubanjin.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    private List<ImageView> images;
    final BannerViewPager pager;

    public BannerPagerAdapter(BannerViewPager pager, List<ImageView> images) {
        this.pager = pager;
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = images.get(position);
        ViewGroup parent = (ViewGroup) image.getParent();
        // A view can have only one parent, and addView throws for a view that is still attached.
        // Because destroyItem leaves pages in place, the view is detached first.
        if (null != parent) {
            parent.removeView(image);
        }
        ((ViewPager) container).addView(images.get(position));

        return images.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
