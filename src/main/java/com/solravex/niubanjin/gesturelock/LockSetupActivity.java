/*
 * Asks for a gesture of at least four dots, drawn twice. onPatternDetected stores the first
 * drawing as a string and compares the second with it. A match sets gesture and calls submit,
 * which posts the mobile number, the gesture and the device id to the path chosen by mode. It
 * shows a loading dialog that LockSetupCallback dismisses. A mismatch, or any failed reply, goes
 * through restart and begins again from the first drawing.
 */
package com.solravex.niubanjin.gesturelock;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.List;

/**
 * Draws a new gesture twice, then by "mode": 101 registers (result 23), 102 changes the gesture
 * drawn before ("password" extra, RESULT_OK), 103 resets it after the SMS check (result 25).
 */
public class LockSetupActivity extends AppCompatActivity implements PatternListener, View.OnClickListener {

    App app;
    int mode;
    LockPatternView patternView;
    private TextView hintView;
    LoadingDialog loadingDialog;
    /**
     * Null while waiting for the first drawing; set to the pattern string once that drawing is
     * accepted.
     */
    String firstPattern;
    /**
     * Set only when both drawings match; LockSetupCallback reads it after the reply.
     */
    String gesture;

    void showHint(int hintId, boolean error) {
        hintView.setTextColor(error ? 0xffff0000 : 0xffffffff);
        hintView.setText(getString(hintId));
    }

    void restart(int hintId) {
        firstPattern = null;
        patternView.clearPattern();
        patternView.enableInput();
        // Only the opening hint is shown in white; any other hint passed here is shown as an
        // error, e.g. the mismatch hint in red.
        showHint(hintId, hintId != R.string.lock_setup_hint_1);
    }

    private void submit() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("mobile", app.configStore.getMobile());
        form.add("gesturePassword", gesture);
        String path;
        // Registration also sends the SMS code from the "authenticationCode" extra and an empty
        // invitation code.
        if (mode == 101) {
            path = ApiPaths.memberRegisterPath;
            form.add("authenticationCode", getIntent().getStringExtra("authenticationCode"));
            form.add("invitationCode", "");
        } else if (mode == 102) {
            path = ApiPaths.memberPasswordChangePath;
            form.add("oldGesturePassword", getIntent().getStringExtra("password"));
        } else {
            path = ApiPaths.memberPasswordResetPath;
        }
        form.add("udidStr", AppHelper.getUdid());
        // Sent as fixed strings with every request, whatever the mode.
        form.add("platform", "3");
        form.add("version", "2.6.0");
        // A new dialog is made on each submit; the field lets the callback dismiss it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(path, form, new LockSetupCallback(this), false);
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // A drawing that is too short leaves firstPattern untouched, so a short second drawing
        // still keeps the first one.
        if (pattern.size() < 4) {
            patternView.clearPattern();
            showHint(R.string.lock_setup_hint_7, true);
        } else if (firstPattern == null) {
            firstPattern = LockPatternView.patternToString(pattern);
            patternView.clearPattern();
            showHint(R.string.lock_setup_hint_2, false);
        } else if (!firstPattern.equals(LockPatternView.patternToString(pattern))) {
            restart(R.string.lock_setup_hint_3);
        } else {
            gesture = firstPattern;
            submit();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left view uses this listener; it finishes without setting a result,
        // so the caller sees RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_setup);
        app = (App) getApplication();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        findViewById(R.id.left).setOnClickListener(this);
        mode = getIntent().getIntExtra("mode", 0);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(this);
        hintView = (TextView) findViewById(R.id.lock_hint);
        showHint(R.string.lock_setup_hint_1, false);
    }
}
