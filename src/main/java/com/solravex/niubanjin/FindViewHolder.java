/*
 * Caches a row's image, mark, title and time views, so FindAdapter looks them up only when the row
 * is inflated.
 */
package com.solravex.niubanjin;

import android.widget.ImageView;
import android.widget.TextView;

class FindViewHolder {
    public ImageView image;
    public ImageView mark;
    public TextView title;
    public TextView time;
    final FindAdapter adapter;

    FindViewHolder(FindAdapter adapter) {
        this.adapter = adapter;
    }
}
