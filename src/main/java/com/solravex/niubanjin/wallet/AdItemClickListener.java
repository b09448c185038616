/*
 * Forwards a tap on an announcement page to the adapter's position listener, passing the real item
 * index that the adapter stored in the page view's tag.
 */
package com.solravex.niubanjin.wallet;

import android.view.View;

class AdItemClickListener implements View.OnClickListener {
    final AnnouncementPagerAdapter adapter;
    final View view;

    AdItemClickListener(AnnouncementPagerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until setClickListener has been called on the adapter.
        if (adapter.clickListener != null) {
            adapter.clickListener.onPositionClick((Integer) this.view.getTag());
        }
    }
}
