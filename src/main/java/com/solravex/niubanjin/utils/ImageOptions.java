package com.solravex.niubanjin.utils;

import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.solravex.niubanjin.R;

public class ImageOptions {
    /**
     * Each factory method overwrites this shared field, so it holds whichever options were built
     * last.
     */
    public static d_2 options;
    public static d_2 defaultOptions() {
        // Every call builds a new object. RGB_565 uses 2 bytes per pixel with no alpha, half of
        // ARGB_8888.
        options = new f_2()
                .a(R.mipmap.icon_image_loading)
                .b(R.mipmap.icon_image_loading)
                .c(R.mipmap.icon_image_loading)

                .a(true)
                .b(true)
                .c(true)

                .a(Bitmap.Config.RGB_565)
                .a();

        return options;
    }

    public static d_2 noCacheOptions() {
        options = new f_2()
                .a(false)
                .b(false)
                .c(false)

                .a(Bitmap.Config.RGB_565)
                .a();

        return options;
    }

    public static d_2 loadOptions() {
        options = new f_2()
                .a(R.mipmap.icon_load)
                .b(R.mipmap.icon_load)
                .c(R.mipmap.icon_load)

                .a(true)
                .b(true)
                .c(true)

                .a(Bitmap.Config.RGB_565)
                .a();

        return options;
    }
}
