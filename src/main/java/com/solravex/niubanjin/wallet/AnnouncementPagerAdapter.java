/*
 * Shows announcement items as ViewPager pages that wrap around. The page count is the item count
 * times one million. instantiateItem maps each page position back to a real item with position
 * modulo the item count. It inflates a page whose tag holds that index, so AdItemClickListener can
 * report the index to the OnPositionClickListener.
 */
package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Announce;
import com.solravex.niubanjin.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementPagerAdapter extends PagerAdapter {

    protected Context context;
    private static final String TAG = AnnouncementPagerAdapter.class.getSimpleName();
    /**
     * Raw list of announcement objects; instantiateItem casts each element to Announce.
     */
    protected List<?> items = new ArrayList<Announce>();
    OnPositionClickListener clickListener;

    public AnnouncementPagerAdapter(Context context, List<?> objects) {
        this.context = context;
        items = objects;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so changed announcements show up.
        return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.logWarn(TAG, "position: " + position);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = li.inflate(R.layout.announcement, container, false);
        // With 3 items, page 2000001 maps to index 2000001 % 3 = 0. No page is created when the
        // list is empty, since getCount is then 0.
        view.setTag(position % items.size());
        view.setOnClickListener(new AdItemClickListener(this,view));

        Announce announce = (Announce) items.get(position % items.size());

        TextView tv = (TextView) view.findViewById(R.id.text);
        tv.setText(announce.content);
        tv.requestFocus();

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setClickListener(OnPositionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : items.size() * 1000000; // simulate infinite scrolling
    }
}
