/*
 * Builds ImageLoader display options in three variants. Each call makes a new object and also
 * stores it in the static options field, so that field holds whichever variant was built last. All
 * three decode as RGB_565, which uses two bytes per pixel and has no alpha channel.
 */
package com.solravex.niubanjin.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.solravex.niubanjin.R;

public class ImageOptions {
    public static DisplayImageOptions options;
    public static DisplayImageOptions defaultOptions() {
        // Shows the loading icon while loading, for an empty URI and on failure. It caches in
        // memory and on disk and honours EXIF orientation.
        options = new Builder()
                .showImageOnLoading(R.mipmap.icon_image_loading)
                .showImageForEmptyUri(R.mipmap.icon_image_loading)
                .showImageOnFail(R.mipmap.icon_image_loading)

                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    public static DisplayImageOptions noCacheOptions() {
        // Sets no placeholder images and caches nothing, so each display fetches and decodes the
        // image again.
        options = new Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(false)

                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }

    public static DisplayImageOptions loadOptions() {
        // The same as defaultOptions except that icon_load replaces the placeholder image in all
        // three states.
        options = new Builder()
                .showImageOnLoading(R.mipmap.icon_load)
                .showImageForEmptyUri(R.mipmap.icon_load)
                .showImageOnFail(R.mipmap.icon_load)

                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return options;
    }
}
