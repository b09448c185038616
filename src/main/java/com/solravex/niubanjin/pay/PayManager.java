package com.solravex.niubanjin.pay;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.solravex.niubanjin.bean.PayBean;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.squareup.okhttp.FormEncodingBuilder;
import com.zenbevio.secure.PayService;

import org.json.JSONObject;

/**
 * The app's payments. By card: the backend makes the merchant order (trade_order), the payment
 * SDK takes it and its result comes back through PayResultHandler; an order made with a notice
 * (trade_prepare's warning) is first confirmed by an SMS code in this manager's dialog. From the
 * balance: trade_balance, with the trade password for a plan.
 */
public class PayManager {

    static String TAG = "PayManager";

    final Activity activity;
    PayCallback2 payListener;
    LoadingDialog loadingDialog;
    PaySmsDialog payDialog;
    String moneyOrder;
    String orderNo;

    public PayManager(Activity activity) {
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(activity);
    }

    public void setPayListener(PayCallback2 listener) {
        this.payListener = listener;
    }

    public void setPayCallback(PayCallback2 listener) {
        setPayListener(listener);
    }

    public void pay(PayBean bean) {
        pay(bean, null, null);
    }

    public void pay(PayBean bean, Plan plan) {
        pay(bean, plan, null);
    }

    /** plan is null for a wallet top-up. */
    public void payForPlan(PayBean bean, Plan plan) {
        pay(bean, plan, null);
    }

    public void payWithToken(PayBean bean, String payToken) {
        pay(bean, null, payToken);
    }

    /** A non-empty notice asks for the SMS confirmation before the card is charged. */
    public void pay(PayBean bean, Plan plan, String notice) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("prodId", plan != null ? plan.getId() : bean.getProdId());
        form.add("prodType", bean.getProdType());
        form.add("tradeType", bean.getTradeType());
        form.add("amountFee", bean.getAmountFee());
        form.add("cardNo", bean.getCardNo() == null ? "" : bean.getCardNo());
        form.add("bankName", bean.getBankName() == null ? "" : bean.getBankName());
        form.add("appRequest", bean.getAppRequest());
        form.add("payPlatform", bean.getPayPlatform());
        form.add("warning", notice == null ? "" : notice);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.tradeOrderV2Path, form, new TradeOrderCallback(this, notice));
    }

    /** Hands the merchant order to the payment SDK. */
    void startPay(JSONObject order) {
        moneyOrder = order.optString("money_order");
        orderNo = order.optString("no_order");
        if (payListener != null) {
            payListener.onPayStart();
        }
        PayService.pay(activity, order.toString(), new PayResultHandler(this, this), 1);
    }

    void requestSmsCode(JSONObject order, Button button) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("orderNo", order.optString("no_order"));
        loadingDialog.show();
        ApiPaths.post(ApiPaths.tradeSendSmsPath, form, new SmsCodeCallback(this, button));
    }

    void verifySmsCode(JSONObject order, String code) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("orderNo", order.optString("no_order"));
        form.add("code", code);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.tradeVerifyCodePath, form, new VerifyCodeCallback(this, order));
    }

    /** Reports a payment that did not succeed, with the SDK's result, to the backend. */
    void submitCallbackMsg(String orderNo, String rawResult) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("orderNo", orderNo == null ? "" : orderNo);
        form.add("result", rawResult == null ? "" : rawResult);
        ApiPaths.post(ApiPaths.activeResultPath, form, new ReportCallback(), false);
    }

    void showAlert(String msg) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /** Wallet top-up from the balance. */
    public void payByBalance(Long prodId, String prodType, String amount, String payPlatform, String availBalance) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("prodId", String.valueOf(prodId));
        form.add("prodType", prodType);
        form.add("amountFee", amount);
        form.add("payPlatform", payPlatform);
        form.add("availBalance", availBalance);
        balancePay(form, amount);
    }

    /** A plan bought from the balance; content is the checkout of init/trade_balance. */
    public void payWithPassword(float amount, String content, String password) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("content", content);
        form.add("prodType", "2");
        form.add("amountFee", String.valueOf(amount));
        form.add("payPlatform", "3");
        form.add("tradePwd", password);
        balancePay(form, String.valueOf(amount));
    }

    private void balancePay(FormEncodingBuilder form, String amount) {
        moneyOrder = amount;
        loadingDialog.show();
        if (payListener != null) {
            payListener.onPayStart();
        }
        ApiPaths.post(ApiPaths.tradeBalancePath, form, new BalancePayCallback(this));
    }
}
