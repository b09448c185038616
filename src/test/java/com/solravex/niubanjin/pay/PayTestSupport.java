package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.DepositActivity;
import com.solravex.niubanjin.bean.PayBean;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.ui.SmsCountdown;
import com.zenbevio.secure.widget.PatternLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.gateway.Gateway;

/**
 * Pay tests: the SDK's screens opened as the app starts them, the gateway stand-in, and finding
 * and clicking views by text.
 */
public abstract class PayTestSupport extends AppTestSupport {

    protected final PayLog log = new PayLog();

    /**
     * A fresh gateway (seed state, answering unpaid) for every test; no SMS countdown left running
     * by an earlier test's screens, which tests finish without pausing them.
     */
    @Before
    public void startGateway() {
        Gateway.start();
        for (int slot = 1; slot <= 3; slot++) {
            SmsCountdown.get(slot).cancel();
        }
    }

    /** PayManager on an app screen, reporting to log, as the app's pay screens hold it. */
    protected PayManager payManager() {
        PayManager manager = new PayManager(host());
        manager.setPayListener(log);
        return manager;
    }

    /** A card payment of a plan, as PayActivity makes it. */
    protected static PayBean planBean(String amount) {
        PayBean bean = new PayBean();
        bean.setProdId("P30");
        bean.setTradeType("2");
        bean.setAmountFee(amount);
        bean.setProdType("2");
        return bean;
    }

    /** An app screen for PayManager. */
    protected static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    protected static Gateway gateway() {
        return Gateway.current();
    }

    /** Waits for the next started activity of the class; returns its intent. */
    protected static Intent started(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the SDK screen the app or the SDK started next. */
    protected static BaseActivity nextScreen() {
        return Robolectric.buildActivity(BaseActivity.class, started(BaseActivity.class)).setup().get();
    }

    /** Gives the finished child's result to the screen that started it. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first shown view under root whose text is the text. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    protected static void click(Dialog dialog, String text) {
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** DepositActivity, its products loaded, amount typed, "next". */
    protected static DepositActivity topUp(String amount) {
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        TextView company = deposit.findViewById(R.id.acount_deposit_tv_company_name);
        waitUntil(() -> company.getText().length() > 0);
        ((EditText) deposit.findViewById(R.id.account_deposit_met_buy_in)).setText(amount);
        deposit.findViewById(R.id.account_deposit_btn_next).performClick();
        return deposit;
    }

    /** Confirm in the pay dialog, the pattern drawn on PatternLock: the card pay goes out. */
    protected static void confirmWithPattern(BaseActivity plugin, int... cells) {
        click(latestDialog(), "确认支付");
        Intent lockIntent = started(BaseActivity.class);
        assertEquals("PatternLock", lockIntent.getStringExtra("activity_proxy"));
        BaseActivity lock = Robolectric.buildActivity(BaseActivity.class, lockIntent).setup().get();
        draw(lock, cells);
        waitUntil(lock::isFinishing);
        returnResult(plugin, lockIntent, lock);
    }

    /** Draws the cells (0-8, row by row) on the pattern screen's grid. */
    protected static void draw(BaseActivity screen, int... cells) {
        PatternLayout grid = (PatternLayout) screen.findViewById(Ids.PATTERN_LAYOUT);
        grid.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (cells[i] % 3 + 0.5f) * 100;
            float y = (cells[i] / 3 + 0.5f) * 100;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Records what PayManager reports. */
    protected static class PayLog implements PayCallback2 {
        public String paid;
        public String amount;
        public boolean failed;

        @Override
        public void onPayStart() {
        }

        @Override
        public void onPaySuccess(String orderNo, String moneyOrder) {
            paid = orderNo;
            amount = moneyOrder;
        }

        @Override
        public void onPayCancel() {
        }

        @Override
        public void onPayFail() {
            failed = true;
        }
    }
}
