/*
 * Hosts every screen of the payment SDK in one activity. onCreate maps the intent's proxy name to
 * a step, checks that the session key still has a session, builds a hidden title bar over a
 * content frame and then hands control to the step. The step shows its views through
 * setContentView, which this class redirects into the frame, and it receives each later lifecycle
 * call after the activity's own. Activity results go first to any listener registered for that
 * request code, then to the step. SessionManager.attach is called in onCreate, and detach in
 * onDestroy.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.step.AgreementStep;
import com.zenbevio.secure.step.BankCardStep;
import com.zenbevio.secure.step.BaseStep;
import com.zenbevio.secure.step.CardSelectStep;
import com.zenbevio.secure.step.PatternVerifyStep;
import com.zenbevio.secure.step.PayResultStep;
import com.zenbevio.secure.step.SignConfirmStep;
import com.zenbevio.secure.step.VerifyDialogStep;
import com.zenbevio.secure.util.CommonUtil;
import com.zenbevio.secure.util.SessionManager;

/**
 * The SDK's one host activity: shows the step named by the extra "activity_proxy" under a title
 * bar and forwards the activity's life cycle, results, keys and Back to it.
 */
public class BaseActivity extends Activity {

    /**
     * Key of this payment's session in SessionManager, taken from the session_key extra, or from
     * SessionManager's current key when that extra is absent.
     */
    public String sessionKey;
    private BaseStep step;
    private FrameLayout content;
    private TextView titleView;
    private ImageView logoView;
    /**
     * Holds one listener per request code: a second addResultListener with the same code replaces
     * the first.
     */
    private final SparseArray<ActivityResultListener> resultListeners = new SparseArray<ActivityResultListener>();

    /**
     * An unknown or null proxy name gives null, which makes onCreate finish at once; Agreement and
     * PayIntro share one step type.
     */
    static BaseStep createStep(String proxy) {
        if ("Plugin".equals(proxy)) {
            return new VerifyDialogStep();
        } else if ("PatternLock".equals(proxy)) {
            return new PatternVerifyStep();
        } else if ("PayMain".equals(proxy)) {
            return new CardSelectStep();
        } else if ("PayFailure".equals(proxy)) {
            return new PayResultStep();
        } else if ("PayAuthIdCard".equals(proxy)) {
            return new SignConfirmStep();
        } else if ("PayAuthSms".equals(proxy)) {
            return new BankCardStep();
        } else if ("Agreement".equals(proxy) || "PayIntro".equals(proxy)) {
            return new AgreementStep();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionKey = getIntent().getStringExtra("session_key");
        if (sessionKey == null) {
            sessionKey = SessionManager.currentKey();
        }
        step = createStep(getIntent().getStringExtra("activity_proxy"));
        // Finishing here, before attach and before any view is built, handles an unknown proxy or
        // a session that is already gone.
        if (step == null || SessionManager.obtain(sessionKey) == null) {
            finish();
            return;
        }
        SessionManager.attach(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = CommonUtil.dip2px(this, 10);
        titleBar.setPadding(pad, pad, pad, pad);
        logoView = new ImageView(this);
        titleBar.addView(logoView);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setPadding(pad, 0, 0, 0);
        titleBar.addView(titleView);
        root.addView(titleBar);
        content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(-1, -1));
        // Calls the platform method directly: content is already set, so this class's own
        // setContentView would try to put the root inside its own content frame.
        super.setContentView(root);
        // The title bar stays hidden until setTitle is called.
        titleBar.setVisibility(View.GONE);
        // The step is given the activity before its onCreate runs, so it can use it from the
        // start.
        step.activity = this;
        step.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        // Before the frame exists, a view goes straight to the window; after that, each call
        // replaces the frame's only child, so only the latest view is shown.
        if (content == null) {
            super.setContentView(view);
            return;
        }
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView is null when onCreate finished early; the first title set makes the title bar
        // visible.
        if (titleView != null) {
            titleView.setText(title);
            ((View) titleView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    public void setTitleIcon(int resId) {
        logoView.setImageResource(resId);
    }

    public void setTitleLogo(Drawable logo) {
        logoView.setImageDrawable(logo);
    }

    /** A dialog's listener for the results of activities it starts with this request code. */
    public void addResultListener(int requestCode, ActivityResultListener listener) {
        resultListeners.put(requestCode, listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        step.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        step.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        step.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        step.onSaveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        // The step sees every result, including those a registered listener has already handled.
        step.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The step gets the key first; the default handling runs only when the step returns false.
        return step.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** Back lets the step answer; leaving the last SDK screen cancels the payment (1006). */
    @Override
    public void onBackPressed() {
        step.onBack();
        SessionHolder session = SessionManager.obtain(sessionKey);
        // Runs after the step's onBack; code 1006 is reported only when the session still exists
        // and SessionManager reports this as the last screen, and super then handles Back as
        // usual.
        if (session != null && SessionManager.isLastScreen(this)) {
            session.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Undoes the attach made in onCreate, before the platform tears the activity down.
        SessionManager.detach(this);
        super.onDestroy();
    }
}
