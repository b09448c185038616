/*
 * Runs the SDK's card payment for a plan through PayManager, with the seed member logged in and
 * the gateway set to pay: a signed credit card that needs expiry and CVV2, the new-card row, a
 * first payment with no bound card, and the agreement link. openPayDialog starts the pay and keeps
 * the first SDK screen in plugin; pickCard and setDate then drive the dialogs it shows. findHint,
 * findInScreen and collect walk view trees depth-first to reach fields that are found by hint or
 * position, not by id. Each test waits on a toast, the gateway's SMS count or log.paid before it
 * goes on, because the SDK answers asynchronously.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.bean.PayBean;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.res.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Switching to the signed credit card, whose pay asks for expiry and CVV2; paying
 * with a new card after the card-number check (also the first payment, which binds the card);
 * the agreement screen.
 */
public class CardChoiceTest extends PayTestSupport {

    /**
     * The first SDK screen of the current pay, set by openPayDialog or by the first-payment test
     * so that a test can check it is finishing.
     */
    private BaseActivity plugin;

    @Before
    public void login() throws Exception {
        // With verify_type "1" on user 10001, the tests below go from the confirm button straight
        // to the card-info or SMS dialogs and draw no pattern.
        loginAsSeedMember();
        gateway().setPays(true);
        gateway().user("10001").addProperty("verify_type", "1");
    }

    /** A plan paid by card: the pay dialog of the signed cards. */
    private Dialog openPayDialog() {
        // The second argument is null here; the first-payment test uses the one-argument pay
        // instead.
        payManager().pay(planBean("800"), null);
        // The dialog is read only after the screen is built, since that screen is what shows it.
        plugin = nextScreen();
        return latestDialog();
    }

    /** Opens the card picker from the pay dialog and clicks a row. */
    private void pickCard(Dialog payDialog, int row) {
        payDialog.findViewById(ViewIds.cardSelectView).performClick();
        // The card-select click opens a list dialog, so it is now the latest dialog. In these
        // tests row 1 is the credit card ending 5678 and row 2 leads to the new-card screen.
        ListView list = latestDialog().findViewById(ViewIds.itemList);
        // The row's view comes from the adapter itself, so the click reaches the list's item
        // listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Steps the expiry picker's month and year, then confirms. */
    private void setDate(TextView dateView, int monthSteps, int yearSteps) {
        // A positive step count clicks "next" that many times and a negative count clicks
        // "previous"; zero clicks neither button. For example, (0, -1) clicks year-previous once.
        dateView.performClick();
        Dialog dates = latestDialog();
        for (int i = 0; i < Math.abs(monthSteps); i++) {
            dates.findViewById(monthSteps > 0 ? ViewIds.monthNextButton : ViewIds.monthPrevButton).performClick();
        }
        for (int i = 0; i < Math.abs(yearSteps); i++) {
            dates.findViewById(yearSteps > 0 ? ViewIds.yearNextButton : ViewIds.yearPrevButton).performClick();
        }
        // The picker is confirmed with its "确定" button; each call opens a new picker.
        click(dates, "确定");
    }

    @Test
    public void creditCardPaysWithExpiryAndCvv2() {
        Dialog payDialog = openPayDialog();
        pickCard(payDialog, 1);
        assertEquals("建设银行 信用卡（尾号5678）", ((TextView) payDialog.findViewById(ViewIds.cardInfoText)).getText().toString());
        click(payDialog, "确认支付");
        // Confirming with the credit card opens a further dialog that asks for the missing card
        // details ("请补充银行卡信息").
        waitUntil(() -> withText(latestDialog().getWindow().getDecorView(), "请补充银行卡信息") != null);
        Dialog extra = latestDialog();
        TextView dateView = findHint(extra, "有效期（月/年）");
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        // The asserts show that every picker opens at the current month and year, not at the date
        // already shown. One year back still gives the current date, so the year does not go below
        // now.
        setDate(dateView, 0, -1);
        assertEquals(String.format("%02d/%d", month, year), dateView.getText().toString());
        // In March, 13 - 3 = 10 month steps pass December and wrap to 01 without moving the year;
        // the one year step gives year + 1.
        setDate(dateView, 13 - month, 1);
        assertEquals("01/" + (year + 1), dateView.getText().toString());
        // From the current month, 12 - month steps always reach December, and 2028 - year steps
        // reach 2028.
        setDate(dateView, 12 - month, 2028 - year);
        EditText cvv = (EditText) findHint(extra, "卡背面后3位安全码");
        cvv.setText("12");
        click(extra, "确认支付");
        // Two digits are rejected by the dialog with this toast before any gateway call.
        assertEquals("请输入卡背面后3位安全码", ShadowToast.getTextOfLatestToast());
        cvv.setText("123");
        click(extra, "确认支付");
        // With a full CVV2 and 12/2028, the gateway rejects the expiry or the code.
        waitUntil(() -> "信用卡有效期或安全码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The same steps aimed at 2029 give a date the gateway accepts.
        setDate(dateView, 12 - month, 2029 - year);
        assertEquals("12/2029", dateView.getText().toString());
        click(extra, "确认支付");
        // Waits until the gateway has counted two SMS sends, then enters the last code it sent to
        // the seed phone.
        waitUntil(() -> gateway().smsCount() == 2);
        Dialog check = latestDialog();
        ((EditText) check.findViewById(ViewIds.smsCodeInput)).setText(gateway().lastSms("13800138000"));
        click(check, "确定");
        waitUntil(() -> log.paid != null);
    }

    /**
     * Collects every TextView, EditTexts included, in depth-first order and returns the first one
     * whose hint matches. A null hint becomes "null" through String.valueOf, so it never matches
     * and never throws. No match fails the test with an AssertionError.
     */
    private static TextView findHint(Dialog dialog, String hint) {
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, all);
        for (View v : all) {
            if (hint.equals(String.valueOf(((TextView) v).getHint()))) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no view with hint " + hint);
    }

    @Test
    public void newCardIsCheckedThenPaidAndSigned() {
        // Row 2 leaves the dialog for a screen where a card number is typed.
        pickCard(openPayDialog(), 2);
        BaseActivity payMain = nextScreen();
        // Index 0 is the first EditText in layout order, the card number field; index 1 is the
        // phone field.
        EditText cardNo = (EditText) findInScreen(payMain, EditText.class, 0);
        cardNo.setText("9999888877776666");
        // The card number is checked as it is typed: an unknown number gives the "not supported"
        // toast, and a known one shows its bank label.
        waitUntil(() -> "该银行卡暂不支持".equals(ShadowToast.getTextOfLatestToast()));
        cardNo.setText("6217000011112222333");
        waitUntil(() -> withText(payMain.getWindow().getDecorView(), "建设银行 储蓄卡") != null);
        ((EditText) findInScreen(payMain, EditText.class, 1)).setText("13912345678");
        withText(payMain.getWindow().getDecorView(), "下一步").performClick();
        waitUntil(() -> gateway().smsCount() == 2);
        Dialog sms = latestDialog();
        ((EditText) sms.findViewById(ViewIds.smsCodeInput)).setText(gateway().lastSms("13912345678"));
        click(sms, "确定");
        waitUntil(() -> log.paid != null);
        JsonArray cards = gateway().user("10001").getAsJsonArray("cards");
        // Paying with the new card adds it to the gateway user's card list, here at index 2, and
        // closes both the card screen and the first screen.
        assertEquals("6217000011112222333", cards.get(2).getAsJsonObject().get("cardno").getAsString());
        assertTrue(payMain.isFinishing() && plugin.isFinishing());
    }

    @Test
    public void firstPaymentOfAMemberWithoutCardSignsTheOrdersCard() throws Exception {
        // The member has no bound card in the backend and the gateway knows no user 10001, so the
        // pay must bind the card given in the bean.
        backend.state().getAsJsonObject("member").addProperty("cardBinding", 0);
        gateway().state().getAsJsonObject("users").remove("10001");
        PayBean bean = planBean("100");
        bean.setProdId("100000000000000001");
        bean.setProdType("1");
        bean.setCardNo("6217000011112222333");
        payManager().pay(bean);
        // The first screen finishes at once and hands over to the card screen, with the bean's
        // card number filled in.
        plugin = nextScreen();
        BaseActivity payMain = nextScreen();
        assertTrue(plugin.isFinishing());
        EditText cardNo = (EditText) findInScreen(payMain, EditText.class, 0);
        assertEquals("6217000011112222333", cardNo.getText().toString());
        // The field is disabled only after the check, so the wait is needed before typing the
        // phone.
        waitUntil(() -> !cardNo.isEnabled());
        ((EditText) findInScreen(payMain, EditText.class, 1)).setText("13912345678");
        withText(payMain.getWindow().getDecorView(), "下一步").performClick();
        waitUntil(() -> gateway().smsCount() == 2);
        Dialog sms = latestDialog();
        ((EditText) sms.findViewById(ViewIds.smsCodeInput)).setText(gateway().lastSms("13912345678"));
        click(sms, "确定");
        waitUntil(() -> log.paid != null);
        JsonObject member = backend.state().getAsJsonObject("member");
        // A successful first payment marks the card as bound and stores its number on the backend
        // member.
        assertEquals(1, member.get("cardBinding").getAsInt());
        assertEquals("6217000011112222333", member.get("bankCardNumber").getAsString());
    }

    @Test
    public void agreementOpensInItsScreen() {
        pickCard(openPayDialog(), 2);
        BaseActivity payMain = nextScreen();
        withText(payMain.getWindow().getDecorView(), "快捷支付服务协议").performClick();
        // The agreement link opens a list dialog; item 0 starts the agreement screen.
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 0, 0);
        Intent agreement = started(BaseActivity.class);
        assertEquals("Agreement", agreement.getStringExtra("activity_proxy"));
        // The started intent is built into a screen so its title can be read.
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, agreement).setup().get();
        assertEquals("服务协议", screen.getTitle().toString());
    }

    /**
     * Returns the view at index in depth-first order among views of the type. A missing index
     * throws from List.get.
     */
    private static View findInScreen(BaseActivity screen, Class<?> type, int index) {
        List<View> all = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), type, all);
        return all.get(index);
    }

    /**
     * Pre-order: a view is added before its children, so the indices follow the layout from top to
     * bottom.
     */
    private static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
