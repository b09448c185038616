package com.solravex.niubanjin.widget;

import android.view.View;

/**
 * Hands a tap on a gallery page row to the gallery's OnAccountViewClickListener.
 */
class GalleryClickListener implements View.OnClickListener {
    final MyAdGallery2 gallery;

    GalleryClickListener(MyAdGallery2 gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        if (gallery.clickViewListener != null) {
            gallery.clickViewListener.onViewClick(v);
        }
    }
}
