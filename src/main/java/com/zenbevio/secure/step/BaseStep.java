/*
 * Base of each SDK screen. The host BaseActivity calls the abstract life-cycle methods, and the
 * helper methods forward view, title and navigation calls back to that host. The activity field
 * must be set before any call, because every helper dereferences it.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * One screen of the SDK, hosted by BaseActivity, which forwards its life cycle here.
 */
public abstract class BaseStep {

    /**
     * Set by the host before onCreate; a null here makes every helper below throw.
     */
    public BaseActivity activity;

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onSaveState(Bundle outState);

    public abstract void onStart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onResume();

    public abstract void onPause();

    /**
     * Returning true consumes the key; what the host does with false is up to it.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    /** Back was pressed; the host then closes the screen. */
    public void onBack() {
    }

    /**
     * The content goes to the host activity, so a screen has no window of its own.
     */
    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }

    public void setTitleIcon(int resId) {
        activity.setTitleIcon(resId);
    }

    public void setTitleLogo(Drawable logo) {
        activity.setTitleLogo(logo);
    }

    public void finish() {
        activity.finish();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
