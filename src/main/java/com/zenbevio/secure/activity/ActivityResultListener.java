package com.zenbevio.secure.activity;

import android.content.Intent;

/**
 * Receives the results of activities a dialog started through its BaseActivity.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
