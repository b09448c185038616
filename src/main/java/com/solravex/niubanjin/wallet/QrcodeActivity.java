/*
 * An activity extending b. a(Bundle) sets the layout, looks up the viewfinder and camera preview
 * views, and passes them and captureCallback to the superclass's a overloads. QrcodeResultCallback
 * receives this activity. extractKey returns the text after "key=" from a scanned string that
 * contains either of two fixed site prefixes (http or https), and returns null otherwise.
 */
package com.solravex.niubanjin.wallet;

import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.b;
import com.google.zxing.client.android.c;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.LoadingDialog;

public class QrcodeActivity extends b {

    LoadingDialog dialog;

    /**
     * 从扫描结果中取出 key= 之后的内容，非本站地址返回 null
     */
    public String extractKey(String url) {
        String key = null;
        // Matches the prefix anywhere in the string, not only at the start. Everything after the
        // first "key=" is returned, so "…?key=abc&x=1" gives "abc&x=1".
        if (url.contains("http://www.qrlogin.example") || url.contains("https://www.qrlogin.example")) {
            int index = url.indexOf("key=");
            if (index >= 0) {
                key = url.substring(index + 4);
            }
        }
        return key;
    }
    private c captureCallback = new QrcodeResultCallback(this);

    @Override
    protected void a(Bundle bundle) {
        setContentView(R.layout.activity_qrcode);
        ViewfinderView findViewById = (ViewfinderView) findViewById(R.id.viewfinder_view);
        SurfaceView view = (SurfaceView) findViewById(R.id.preview_view);
        super.a(captureCallback);
        super.a(findViewById);
        super.a(view);
        // Clicks on the view with id left go to BackClickListener, which receives this activity.
        findViewById(R.id.left).setOnClickListener(new BackClickListener(this));
    }

}
