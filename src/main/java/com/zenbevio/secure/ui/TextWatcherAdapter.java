/*
 * After every text change, calls the ClearableEditText's setEditTextDrawable with the stored
 * context. The other TextWatcher callbacks stay the empty ones of SimpleTextWatcher.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

/**
 * Shows or hides a ClearableEditText's clear icon as its text changes.
 */
class TextWatcherAdapter extends SimpleTextWatcher {

    private final ClearableEditText editText;
    private final Context context;

    TextWatcherAdapter(ClearableEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setEditTextDrawable(context);
    }
}
