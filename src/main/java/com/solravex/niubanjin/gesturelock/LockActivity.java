/*
 * Shows a gesture-pattern screen whose behaviour depends on an integer mode passed as an intent
 * extra. In modes 101 and 103 a drawn pattern is sent with the stored mobile number to the member
 * login endpoint, while in mode 102 it is handed to LockSetupActivity to be entered again.
 * LockPatternView reports strokes through the PatternListener callbacks, onPatternDetected picks
 * the branch, and the activity ends by setting a numeric result code for its caller.
 */
package com.solravex.niubanjin.gesturelock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.widget.DialogBuilder;
import com.solravex.niubanjin.widget.LoadingDialog;

import java.util.List;

public class LockActivity extends AppCompatActivity implements
        PatternListener {

    private static final String TAG = LockActivity.class.getName();

    App app;
    LockPatternView patternView;
    TextView hintView;
    private Button resetButton;
    private ImageButton leftButton;
    private Toolbar toolbar;
    LoadingDialog loadingDialog;

    String mobile;
    int mode;

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * The result is set before finish so the caller receives it; codes used here are 21 when setup
     * returns RESULT_OK, 22 on back and 25 forwarded from setup.
     */
    void finishWithResult(int result) {
        setResult(result);
        finish();
        overridePendingTransition(R.animator.slide_in_left,
                R.animator.slide_out_right);
    }
    /**
     * 显示提示语.
     */
    void showHint(int hintId, boolean error) {
        // Colours are full-alpha ARGB: red for errors, white otherwise.
        if (error) {
            hintView.setTextColor(0xffff0000);
        } else {
            hintView.setTextColor(0xffffffff);
        }
        hintView.setText(getString(hintId));
    }

    /**
     * Lock图案登陆.
     */
    private void submitGesture(String password) {
        // Builds a form body from the mobile number, the pattern string, the device id and fixed
        // platform and version fields; the loading dialog goes into a field, so it stays reachable
        // after this method returns.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("mobile", mobile);
        builder.add("gesturePassword", password);
        builder.add("udidStr", AppHelper.getUdid());
        builder.add("platform", "3");
        builder.add("version", "2.6.0");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.memberLoginPath, builder, new SubmitCallback(
                this, password), false);
    }

    /**
     * 显示密码输入框.
     */
    void showPasswordDialog(String gesture) {
        // Skips the dialog once the activity is finishing, so no dialog is attached to a window
        // being torn down.
        if (!isFinishing()) {
            new DialogBuilder(this)
                    .setLayoutResId(R.layout.dialog_input_password)
                    .setTitle(gesture)
                    .setLineSpacingMultiplier(2.0f)
                    .setPositiveButton(R.string.confirm,
                            new ConfirmClickListener(this))
                    .show();
        }
    }

    /**
     * 再次输入手势密码.
     */
    private void openSetup(String gesture) {
        // The view is reset before leaving, so it accepts a fresh pattern if the user comes back;
        // setup receives mode 102 and the pattern as its password.
        patternView.clearPattern();
        patternView.enableInput();
        Intent intent = new Intent(this, LockSetupActivity.class);
        intent.putExtra("mode", 102);
        intent.putExtra("password", gesture);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPatternStart() {
        Logger.logDebug(TAG, "onPatternStart");
        if (mode == 101) {
            showHint(R.string.lock_hint_1, false);
        } else if (mode == 102) {
            showHint(R.string.lock_hint_4, false);
        }
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<PatternCell> pattern) {

    }

    @Override
    public void onPatternDetected(List<PatternCell> pattern) {
        // Patterns under four cells are rejected in every mode, e.g. a three-dot stroke clears the
        // view, re-enables input and shows an error hint.
        if (pattern.size() < 4) {
            patternView.clearPattern();
            patternView.enableInput();
            showHint(R.string.lock_setup_hint_7, true);
        } else if (mode == 101) {
            submitGesture(LockPatternView.patternToString(pattern));
        } else if (mode == 102) {
            openSetup(LockPatternView.patternToString(pattern));
        } else if (mode == 103) {
            submitGesture(LockPatternView.patternToString(pattern));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks run, so 25 from setup is forwarded unchanged and RESULT_OK becomes 21; any
        // other code leaves this activity open.
        if (resultCode == 25) {
            finishWithResult(25);
        }
        if (resultCode == RESULT_OK) {
            finishWithResult(21);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        app = (App) getApplication();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        leftButton = (ImageButton) findViewById(R.id.left);
        leftButton.setOnClickListener(clickListener);

        mobile = app.configStore.getMobile();
        if (mobile == null)
            finish();

        // Without a mode extra no branch applies, so the activity finishes and returns before any
        // pattern view is wired up.
        if (getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey("mode")) {
            finish();
            return;
        }
        mode = getIntent().getExtras().getInt("mode");

        patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        patternView.setOnPatternListener(this);
        hintView = (TextView) findViewById(R.id.lock_hint);
        resetButton = (Button) findViewById(R.id.lock_reset_gesture);
        resetButton.setOnClickListener(clickListener);
        if (mode == 101) {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(clickListener);
            showHint(R.string.lock_hint_1, false);
        } else if (mode == 102) {
            resetButton.setVisibility(View.GONE);
            showHint(R.string.lock_hint_4, false);
        } else if (mode == 103) {
            // Mode 103 hides the toolbar's left button, leaving the back key, which reports 22, as
            // the way out.
            leftButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(clickListener);
            showHint(R.string.lock_hint_1, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and reported as result 22 instead of the default finish, giving
        // the caller a distinct code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(22);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
