/*
 * Exercises the wallet's money-moving screens against the stub backend: top-up from the balance or
 * by card, redemption with its amount, region and trade-password checks, the drop-down limit
 * boxes, the redeem product picker and the older roll-out screen. Each flow is driven by taps and
 * text entry. It is then checked through the toasts and dialogs shown, the next started activity,
 * and the member and wallet figures in the backend's state. Each flow here starts from 4800.00 of
 * usable wallet assets, so the expected sums below are differences from that figure.
 */
package com.solravex.niubanjin.account.wallet;

import static com.solravex.niubanjin.account.wallet.WalletScreensTest.open;
import static com.solravex.niubanjin.account.wallet.WalletScreensTest.text;
import static com.solravex.niubanjin.account.wallet.WalletScreensTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.bean.CityBean;
import com.solravex.niubanjin.bean.CountyBean;
import com.solravex.niubanjin.bean.ProvinceBean;
import com.solravex.niubanjin.testing.AppTestSupport;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up, redemption and the older roll-out. */
public class WalletMoneyTest extends AppTestSupport {

    /**
     * Resets recorded toasts first, so a toast from an earlier step cannot satisfy the check, then
     * idles 100 ms for the click's handler to post. The expected text doubles as the assertion
     * message, and WalletScreensTest uses this helper too.
     */
    static void assertToast(String expected, Runnable click) {
        ShadowToast.reset();
        click.run();
        idleFor(100);
        assertTrue(expected, ShadowToast.showedToast(expected));
    }

    /**
     * Reads a field of the served member object as a string. The backend's handlers update this
     * object as money moves, so it shows each flow's effect.
     */
    private static String member(String key) {
        return backend.state().getAsJsonObject("member").get(key).getAsString();
    }

    /** The intent the county picker sends back (flag plus the chosen region). */
    private static Intent regionChosen(Class<?> screen) {
        // Province and city beans are parsed from JSON, and the county bean is filled through
        // setters.
        Gson gson = new Gson();
        CountyBean county = new CountyBean();
        county.setCountyId("110101");
        county.setCountyName("东城区");
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("flag", true)
                .putExtra("provinceBean", gson.fromJson("{\"provinceId\":\"11\",\"provinceName\":\"北京市\"}", ProvinceBean.class))
                .putExtra("cityBean", gson.fromJson("{\"cityId\":\"1101\",\"cityName\":\"北京市\"}", CityBean.class))
                .putExtra("countyBean", county);
    }

    /** Opens a limits drop-down by its anchor; returns the row under the anchor's place. */
    private static android.view.View dropDown(android.app.Activity a, int anchor) {
        a.findViewById(anchor).performClick();
        idleFor(100);
        return ((com.solravex.niubanjin.widget.DropDownBoxFragment) a.getFragmentManager()
                .findFragmentByTag("CustDrawDownBox")).selectedChild;
    }

    /**
     * Turns a started intent's target into a class, so the picker chain below can build whichever
     * screen comes next.
     */
    private static Class<?> classOf(Intent i) throws ClassNotFoundException {
        return Class.forName(i.getComponent().getClassName());
    }

    private static String alertText() {
        // Takes the most recent dialog, which after a wrong password is the alert, and reads its
        // standard message view.
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void pick(android.app.DialogFragment dialog, int position) {
        idleFor(100);
        // The dialog's rows are laid out after it opens, so the wait makes sure the row at
        // position exists before it is clicked.
        android.support.v7.widget.RecyclerView list = dialog.getView().findViewById(R.id.pay_method_dialog_list);
        waitUntil(() -> list.getChildCount() > position);
        list.getChildAt(position).performClick();
    }

    @Test
    public void topUpShowsItsDataRefusesBadInputAndPaysFromTheBalance() throws Exception {
        loginAsSeedMember();
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        w.findViewById(R.id.btn_in).performClick();
        DepositActivity d = open(w, DepositActivity.class);
        waitUntil(() -> "华信商业保理有限公司".equals(d.companyNameText.getText().toString()));
        assertEquals("尾号12233", text(d, R.id.framelayout_tv_bank_cardno));
        assertEquals("50000.00", text(d, R.id.account_deposit_tv_limited));
        d.moneyInput.setText("1000");
        assertEquals("0.23", d.dayRateText.getText().toString());

        // Picking row 1 in the product dialog switches both the company name and its agreement
        // title to the second product.
        d.findViewById(R.id.acount_deposit_layout_baoli).performClick();
        pick(d.selectDialog, 1);
        assertEquals("恒泰商业保理有限公司", d.companyNameText.getText().toString());
        assertEquals("《恒泰商业保理有限公司投资协议》", d.protocolTitleText.getText().toString());

        // 50 is refused with toast2 while the agreement is still ticked. The first tap on the
        // agreement row unticks it, so the next refusal is the agreement tip. The second tap ticks
        // it again.
        d.moneyInput.setText("50");
        assertToast(d.getString(R.string.account_deposit_toast2), d.nextButton::performClick);
        d.findViewById(R.id.account_deposit_layout_agreement).performClick();
        assertToast(d.getString(R.string.investment_agreement_tip), d.nextButton::performClick);
        d.findViewById(R.id.account_deposit_layout_agreement).performClick();

        // Pay method 1 is the balance: payType becomes 1 and the balance panel shows, so amounts
        // above the usable balance are refused.
        d.findViewById(R.id.framelayout_layout_bank_pay).performClick();
        pick(d.selectDialog, 1);
        assertEquals(1, d.payType);
        assertEquals(android.view.View.VISIBLE, d.accountPayLayout.getVisibility());
        d.moneyInput.setText("1000");
        assertToast("存入金额大于可用余额,请重新输入金额", d.nextButton::performClick);
        // The accepted 300 lowers the balance to 200.00, raises wallet usable assets from 4800.00
        // to 5100.00 and credits product 102's holding, all checked in the backend state.
        d.moneyInput.setText("300");
        d.nextButton.performClick();
        waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent done = shadowOf(d).getNextStartedActivity();
        assertEquals(com.solravex.niubanjin.pay.PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("300.00", done.getBundleExtra("info").getString("amount"));
        assertEquals("200.00", member("balanceUsableAssets"));
        assertEquals("5100.00", member("walletUsableAssets"));
        assertEquals("2100.00", wallet().getAsJsonObject("holdings").getAsJsonObject("102").get("walletAmount").getAsString());
    }

    @Test
    public void topUpByCardGoesToThePaymentSdkAndWithoutACardToBinding() throws Exception {
        loginAsSeedMember();
        backend.state().getAsJsonObject("member").remove("payToken");
        DepositActivity d = Robolectric.buildActivity(DepositActivity.class).setup().get();
        waitUntil(() -> d.baoliList != null);
        // Both agreement links carry the first product's id 101, one appended after & and the
        // other after ?.
        d.protocolTitleText.performClick();
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("url").endsWith("&prodId=101"));
        d.findViewById(R.id.account_deposit_wallet_detail_html).performClick();
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("url").endsWith("?prodId=101"));
        d.moneyInput.setText("200");
        d.nextButton.performClick();
        // A card payment makes one trade-order call and hands over to the payment SDK's activity.
        // Usable assets stay at 4800.00 because no payment completes in the test.
        waitUntil(() -> backend.calls("/api/v2/trade/trade_order") == 1);
        waitUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("com.zenbevio.secure.activity.BaseActivity", shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4800.00", member("walletUsableAssets"));

        // With the card-binding flag cleared, the same tap opens the binding screen instead,
        // carrying a pay bean with the 200.00 amount.
        config().setCardBinding(false);
        d.nextButton.performClick();
        Intent bind = shadowOf(d).getNextStartedActivity();
        assertEquals(com.solravex.niubanjin.wallet.BindingActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("200.00", ((com.solravex.niubanjin.bean.PayBean) bind.getSerializableExtra("payBean")).getAmountFee());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void redeemChecksAmountAndRegionThenVerifiesTheTradePassword() throws Exception {
        loginAsSeedMember();
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        w.findViewById(R.id.btn_out).performClick();
        WalletRansomActivity r = open(w, WalletRansomActivity.class);
        waitUntil(() -> "牛钱包-华信保理".equals(r.productNameText.getText().toString()));
        // The product's available 3000.00 bounds the amounts tried next.
        assertEquals("可用金额:3000.00", r.availMoneyText.getText().toString());
        assertEquals("尾号2233", text(r, R.id.account_roll_out_bank_end));
        assertEquals("2", text(r, R.id.header_tv_random_times_value));

        EditText amount = r.findViewById(R.id.account_roll_out_money);
        // Three refusals in order: 0.5 with toast4, then 3500, above the 3000.00 available, with
        // toast5. Last, a valid 100 is refused because no region has been chosen yet.
        amount.setText("0.5");
        assertToast(r.getString(R.string.account_roll_out_money_toast4), () -> r.findViewById(R.id.account_roll_out_commit).performClick());
        amount.setText("3500");
        assertToast(r.getString(R.string.account_roll_out_money_toast5), () -> r.findViewById(R.id.account_roll_out_commit).performClick());
        amount.setText("100");
        assertToast(r.getString(R.string.account_wallet_ransom_range), () -> r.findViewById(R.id.account_roll_out_commit).performClick());

        r.findViewById(R.id.account_roll_out_money_range_disable_relativeLayout).performClick();
        Intent pick = shadowOf(r).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
        // The region picker receives the three served provinces.
        assertEquals(3, ((List<?>) pick.getSerializableExtra("provinceBeanList")).size());

        Activity picker = Robolectric.buildActivity(ProvinceActivity.class, pick).setup().get();
        // Walks province, city and county: step 0 takes province row 2, and the later steps take
        // row 0. Each pick starts the next screen, which is built from its intent. The third
        // pick's intent leads back to the redeem screen, so picker ends as null.
        for (int step = 0; step < 3; step++) {
            ListView places = picker.findViewById(R.id.account_province_listview);
            waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
            places.performItemClick(null, step == 0 ? 2 : 0, 0);
            Intent next = shadowOf(picker).getNextStartedActivity();
            picker = step < 2 ? Robolectric.buildActivity((Class<? extends Activity>) classOf(next), next).setup().get() : null;
            pick = next;
        }
        assertEquals(WalletRansomActivity.class.getName(), pick.getComponent().getClassName());
        // A fresh redeem screen built from that reply still shows the 100.00 amount and the chosen
        // region joined by two spaces.
        WalletRansomActivity back = Robolectric.buildActivity(WalletRansomActivity.class, pick).setup().get();
        assertEquals("100.00", ((EditText) back.findViewById(R.id.account_roll_out_money)).getText().toString());
        assertEquals("广东省  广州市  荔湾区", text(back, R.id.account_roll_out_money_range));
        back.findViewById(R.id.account_roll_out_commit).performClick();
        waitUntil(() -> back.passwordDialog != null && back.passwordDialog.isShowing());

        // Six digits submit without a button press. A wrong password clears the input, shows an
        // alert and leaves usable assets at 4800.00.
        back.passwordDialog.passwordInput.setText("111111");
        waitUntil(() -> back.passwordDialog.passwordInput.getText().length() == 0);
        assertEquals("交易密码错误，请重新输入", alertText());
        assertEquals("4800.00", member("walletUsableAssets"));

        // The right password redeems 100: usable goes from 4800.00 to 4700.00, and product 101's
        // holding from 3000.00 to 2900.00. The redeem list then holds 3 entries.
        back.passwordDialog.passwordInput.setText("123456");
        waitUntil(() -> back.confirmDialog != null && back.confirmDialog.isShowing());
        assertEquals("4700.00", member("walletUsableAssets"));
        assertEquals("300.00", member("walletFrozenAssets"));
        assertEquals("2900.00", wallet().getAsJsonObject("holdings").getAsJsonObject("101").get("walletAmount").getAsString());
        assertEquals(3, wallet().getAsJsonArray("redeems").size());
        assertEquals("赎回成功", back.confirmDialog.title.getText().toString());
        assertEquals("赎回申请已提交，预计1-2个工作日到账", back.confirmDialog.time.getText().toString());
        // Confirming the success dialog closes the redeem screen.
        back.confirmDialog.commitButton.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void limitDropDownsOpenOverTheirRow() throws Exception {
        loginAsSeedMember();
        DepositActivity d = Robolectric.buildActivity(DepositActivity.class).setup().get();
        waitUntil(() -> d.baoliList != null);
        // On the deposit screen, the row placed under the box is the anchor itself. On the redeem
        // screen, the anchor layout's place is taken by its arrow view.
        assertEquals(R.id.account_deposit_tv_detail, dropDown(d, R.id.account_deposit_tv_detail).getId());
        WalletRansomActivity r = Robolectric.buildActivity(WalletRansomActivity.class).setup().get();
        waitUntil(() -> r.ransomProducts.size() == 2);
        assertEquals(R.id.iv_arrow, dropDown(r, R.id.layout_see_detail).getId());
    }

    @Test
    public void redeemProductPickerSwitchesTheProduct() throws Exception {
        loginAsSeedMember();
        WalletRansomActivity r = Robolectric.buildActivity(WalletRansomActivity.class).setup().get();
        waitUntil(() -> r.ransomProducts.size() == 2);
        r.findViewById(R.id.account_wallet_random_layout_baoli).performClick();
        idleFor(100);
        android.support.v7.widget.RecyclerView list = r.baoliDialog.getView().findViewById(R.id.pay_method_dialog_list);
        waitUntil(() -> list.getChildCount() == 2);
        // Choosing row 1 switches the shown product and records index 1.
        list.getChildAt(1).performClick();
        assertEquals("牛钱包-恒泰保理", r.productNameText.getText().toString());
        assertEquals(1, r.selectedProductIndex);
    }

    @Test
    public void rollOutStartedByAnIntentMovesTheUsableAmount() throws Exception {
        loginAsSeedMember();
        RollOutActivity r = Robolectric.buildActivity(RollOutActivity.class).setup().get();
        // Roll-out is started with no extras and shows usable assets with a thousands separator.
        waitUntil(() -> "4,800.00".equals(text(r, R.id.account_roll_out_current)));
        assertEquals("尾号12233", text(r, R.id.account_roll_out_bank_end));
        EditText amount = r.findViewById(R.id.account_roll_out_money);
        // 0.5 gives toast4, 500 without a region gives toast2, and the region row opens the
        // province picker.
        amount.setText("0.5");
        assertToast(r.getString(R.string.account_roll_out_money_toast4), () -> r.findViewById(R.id.account_roll_out_commit).performClick());
        amount.setText("500");
        assertToast(r.getString(R.string.account_roll_out_money_toast2), () -> r.findViewById(R.id.account_roll_out_commit).performClick());
        r.findViewById(R.id.account_roll_out_money_range_disable_relativeLayout).performClick();
        assertEquals(ProvinceActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // Rather than walking the picker, the test builds the reply with regionChosen. The new
        // instance still holds the 500.00 entered on the first one.
        RollOutActivity back = Robolectric.buildActivity(RollOutActivity.class, regionChosen(RollOutActivity.class)).setup().get();
        assertEquals("500.00", ((EditText) back.findViewById(R.id.account_roll_out_money)).getText().toString());
        back.findViewById(R.id.account_roll_out_commit).performClick();
        waitUntil(() -> back.confirmDialog != null && back.confirmDialog.isShowing());
        assertEquals("1.25", back.confirmDialog.feeRealText.getText().toString());

        // Here the password goes into the confirm dialog itself. After a wrong try, the right one
        // leaves 4300.00 usable, which is 4800.00 less the 500.
        back.confirmDialog.passwordInput.setText("654321");
        waitUntil(() -> back.confirmDialog.passwordInput.getText().length() == 0);
        assertEquals("交易密码错误，请重新输入", alertText());
        back.confirmDialog.passwordInput.setText("123456");
        waitUntil(() -> back.tipDialog != null && back.tipDialog.isShowing());
        assertEquals("4300.00", member("walletUsableAssets"));
        assertEquals("700.00", member("walletFrozenAssets"));
    }
}
