package com.solravex.niubanjin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.bean.*;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.testing.AppTestSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Throw-away: opens every declared activity and prints what fails. */
public class ScreensSmokeCheck extends AppTestSupport {

    static final Gson G = new Gson();

    static <T> T bean(JsonObject o, Class<T> c) {
        return G.fromJson(o, c);
    }

    @Test
    public void openAll() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        loginAsSeedMember();
        JsonObject dep = backend.seed("deposit"), cou = backend.seed("coupon"), core = backend.seed("core"),
                wal = backend.seed("wallet"), mon = backend.seed("money"), more = backend.seed("more");
        BuyDepositBean bd = bean(dep.getAsJsonArray("depositHoldings").get(0).getAsJsonObject(), BuyDepositBean.class);
        RansomRecordBean rr = bean(dep.getAsJsonArray("depositRedeems").get(0).getAsJsonObject(), RansomRecordBean.class);
        CouponProductBean cp = bean(cou.getAsJsonArray("products").get(0).getAsJsonObject(), CouponProductBean.class);
        NewsBean nb = bean(core.getAsJsonArray("news").get(0).getAsJsonObject(), NewsBean.class);
        JsonObject wp = wal.getAsJsonObject("walletCatalog").getAsJsonArray("products").get(0).getAsJsonObject().deepCopy();
        for (Map.Entry<String, com.google.gson.JsonElement> e : wal.getAsJsonObject("wallets").getAsJsonObject("10001")
                .getAsJsonObject("holdings").getAsJsonObject(wp.get("prodId").getAsString()).getAsJsonObject().entrySet())
            wp.add(e.getKey(), e.getValue());
        WalletProductBean wpb = bean(wp, WalletProductBean.class);
        WalletRansomRecordBean wrr = bean(wal.getAsJsonObject("wallets").getAsJsonObject("10001").getAsJsonArray("redeems").get(0).getAsJsonObject(), WalletRansomRecordBean.class);
        WithdrawRecordBean wr = bean(mon.getAsJsonObject("balances").getAsJsonObject("10001").getAsJsonArray("withdraws").get(0).getAsJsonObject(), WithdrawRecordBean.class);
        ArrayList<ProvinceBean> provs = new ArrayList<>();
        for (com.google.gson.JsonElement e : wal.getAsJsonArray("provinces")) provs.add(bean(e.getAsJsonObject(), ProvinceBean.class));
        ProvinceBean pb = provs.get(0);
        CityBean cb = bean(mon.getAsJsonObject("cities").getAsJsonArray(pb.getProvinceId()).get(0).getAsJsonObject(), CityBean.class);
        JsonObject pj = core.getAsJsonArray("plans").get(0).getAsJsonObject();
        Plan plan = new Plan();
        plan.setId(pj.get("id").getAsString());
        plan.setTitle(pj.get("prodName").getAsString());
        plan.setType(pj.get("depositType").getAsInt());
        plan.setBaseRate(pj.get("annualRate").getAsString());
        plan.setFloatRate(pj.get("floatRate").getAsString());
        plan.setLength(pj.get("effectDays").getAsInt());
        plan.setStartDate(pj.get("profitDate").getAsString());
        plan.setEndDate(pj.get("dueDate").getAsString());
        plan.setTotalAmount("1000000.0");
        plan.setRestAmount("250000.0");
        plan.setCurrentAmount("750000.0");
        plan.setAmount("1000");
        JsonArray ok = new JsonArray(), failed = new JsonArray();
        for (com.google.gson.JsonElement e : more.getAsJsonArray("invitees"))
            (e.getAsJsonObject().get("success").getAsBoolean() ? ok : failed).add(e);

        Map<Class<? extends Activity>, Consumer<Intent>> all = new LinkedHashMap<>();
        String p = "com.solravex.niubanjin.";
        Consumer<Intent> none = i -> { };
        all.put(SplashActivity.class, none);
        all.put(MainActivity.class, none);
        all.put(com.solravex.niubanjin.account.news.NewsCenterActivity.class, none);
        all.put(com.solravex.niubanjin.account.news.NewsDetailActivity.class, i -> { Bundle b = new Bundle(); b.putSerializable("newsBean", (Serializable) nb); b.putInt("position", 0); i.putExtras(b); });
        all.put(MoreWebViewActivity.class, i -> { i.putExtra("title", "帮助"); i.putExtra("url", backend.url() + "/www/page.html?p=x"); });
        all.put(RegisterActivity.class, none);
        all.put(RegisterCheckActivity.class, i -> i.putExtra("mode", 1));
        all.put(PassworkResetActivity.class, none);
        all.put(com.solravex.niubanjin.gesturelock.LockActivity.class, i -> i.putExtra("mode", 103));
        all.put(com.solravex.niubanjin.gesturelock.LockSetupActivity.class, i -> i.putExtra("mode", 101));
        all.put(com.solravex.niubanjin.pay.PaySuccessActivity.class, i -> { Bundle b = new Bundle(); b.putInt("resultType", 2); b.putString("title", plan.getTitle()); b.putString("profit", "1.00"); b.putString("date1", "2026-12-16"); b.putString("date2", "2027-01-16"); b.putString("amount", "1000"); i.putExtra("info", b); });
        all.put(com.zenbevio.secure.activity.BaseActivity.class, i -> i.putExtra("activity_proxy", "PayIntro"));
        all.put(com.solravex.niubanjin.account.wallet.MyWalletActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.AddUpIncomeActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.ProfitDetailActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.AssetDetailActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.DepositActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.WalletRansomActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.RollOutActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.WalletProtocolActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.WalletDetail.WalletRecordActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.WalletDetail.WalletDetailActivity.class, i -> { i.putExtra("prodId", wpb.getProdId()); i.putExtra("WalletProductBean", (Serializable) wpb); });
        all.put(com.solravex.niubanjin.account.wallet.ransom.RansomRecordActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.ransom.RansomRecordDetailActivity.class, i -> i.putExtra("WalletRansomRecordBean", (Serializable) wrr));
        all.put(com.solravex.niubanjin.deposit.PlanInfoActivity.class, i -> i.putExtra("plan", plan));
        all.put(com.solravex.niubanjin.deposit.PayActivity.class, i -> i.putExtra("plan", plan));
        all.put(com.solravex.niubanjin.deposit.PayExtActivity.class, none);
        all.put(com.solravex.niubanjin.deposit.RansomRecordActivity.class, i -> i.putExtra("uid", plan.getId()));
        all.put(com.solravex.niubanjin.deposit.DepositRecordActivity.class, i -> i.putExtra("uid", plan.getId()));
        all.put(com.solravex.niubanjin.wallet.BindingActivity.class, i -> i.putExtra("plan", plan));
        all.put(com.solravex.niubanjin.wallet.AuthenticationActivity.class, none);
        all.put(com.solravex.niubanjin.wallet.QrcodeActivity.class, none);
        all.put(com.solravex.niubanjin.wallet.QrcodeLoginActivity.class, i -> i.putExtra("key", "WEB8A2F"));
        all.put(com.solravex.niubanjin.wallet.ScoreListActivity.class, none);
        all.put(com.solravex.niubanjin.wallet.ExchangeListActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.withdraw.WithdrawRecordActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.withdraw.WithdrawDetailActivity.class, i -> i.putExtra("WithdrawRecordBean", (Serializable) wr));
        all.put(com.solravex.niubanjin.account.wallet.withdraw.BalanceDetailActivity.class, none);
        all.put(com.solravex.niubanjin.account.wallet.city.ProvinceActivity.class, i -> { i.putExtra("intentFlag", 2); Bundle b = new Bundle(); b.putSerializable("provinceBeanList", provs); i.putExtras(b); });
        all.put(com.solravex.niubanjin.account.wallet.city.CityActivity.class, i -> { i.putExtra("intentFlag", 2); i.putExtra("provinceBean", pb); });
        all.put(com.solravex.niubanjin.account.wallet.city.CountyActivity.class, i -> { i.putExtra("intentFlag", 2); i.putExtra("provinceBean", pb); i.putExtra("cityBean", cb); });
        all.put(com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity.class, none);
        all.put(com.solravex.niubanjin.account.deposit.DepositDetailActivity.class, i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); });
        all.put(com.solravex.niubanjin.account.deposit.DepositProtocolActivity.class, i -> { i.putExtra("prodId", bd.getProdId()); i.putExtra("depositType", bd.getDepositType()); });
        all.put(com.solravex.niubanjin.account.deposit.DepositConventionActivity.class, i -> i.putExtra("prodId", bd.getProdId()));
        all.put(com.solravex.niubanjin.account.deposit.DepositIncomeActivity.class, none);
        all.put(com.solravex.niubanjin.account.deposit.RansomRecordActivity.class, none);
        all.put(com.solravex.niubanjin.account.deposit.RansomRecordDetailActivity.class, i -> i.putExtra("ransomRecordBean", (Serializable) rr));
        all.put(com.solravex.niubanjin.account.deposit.RansomAdvanceAssetDetailActivity.class, i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); });
        all.put(com.solravex.niubanjin.account.deposit.RansomAdvanceActivity.class, i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); i.putExtra("name", bd.getProdName()); i.putExtra("isWhiteGold", false); });
        all.put(com.solravex.niubanjin.account.deposit.RansomAdvanceSuccessActivity.class, i -> i.putExtra("result", "{\"bankCardInfo\":\"中国工商银行(2233)\",\"redeemAmount\":\"1000.00\",\"redeemProfit\":\"5.00\",\"redeemFee\":\"2.00\",\"realRedeemAmount\":\"1003.00\",\"settleDate\":\"2026-12-23\"}"));
        all.put(com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity.class, none);
        all.put(com.solravex.niubanjin.account.coupon.CouponStatusActivity.class, none);
        all.put(com.solravex.niubanjin.account.integral.SignActivity.class, i -> i.putExtra("mode", 1));
        all.put(com.solravex.niubanjin.account.integral.CouponDetailActivity.class, i -> { Bundle b = new Bundle(); b.putSerializable("couponProductBean", (Serializable) cp); b.putInt("totalScore", 150); i.putExtras(b); });
        all.put(com.solravex.niubanjin.account.integral.integralRecord.IntegralRecordActivity.class, none);
        all.put(com.solravex.niubanjin.account.integral.IntegralMainActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.MoreActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.HelpActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.SafeActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.SuggestActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.safe.AlterRollOutPsdActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.safe.AuthenticationActivity.class, i -> { i.putExtra("userName", "张三"); i.putExtra("idCardNo", "110101199003074514"); });
        all.put(com.solravex.niubanjin.account.more.safe.ForgetRollOutPsdActivity.class, none);
        all.put(com.solravex.niubanjin.account.more.safe.ManageBankCardActivity.class, i -> { i.putExtra("bankName", more.get("bankName").getAsString()); i.putExtra("bankCardNumber", more.get("bankCardNumber").getAsString()); });
        all.put(com.solravex.niubanjin.account.invite.InviteFriendsActivity.class, none);
        all.put(com.solravex.niubanjin.account.invite.InviteRecordActivity.class, i -> { i.putExtra("successListString", ok.toString()); i.putExtra("successFailListString", failed.toString()); });

        StringBuilder report = new StringBuilder();
        int n = 0;
        String only = System.getProperty("only");
        for (Map.Entry<Class<? extends Activity>, Consumer<Intent>> e : all.entrySet()) {
            String name = e.getKey().getName();
            if (only != null && !name.contains(only)) continue;
            n++;
            System.out.println("SMOKE-START " + name);
            org.robolectric.shadows.ShadowToast.reset();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), e.getKey());
            e.getValue().accept(i);
            String state = "OK";
            ActivityController<? extends Activity> c = null;
            try {
                c = Robolectric.buildActivity(e.getKey(), i).setup();
                idleFor(1500);
                Activity a = c.get();
                ViewGroup content = a.findViewById(android.R.id.content);
                if (content == null || content.getChildCount() == 0) state = "NO LAYOUT" + (a.isFinishing() ? " (finishing)" : "");
                else if (a.isFinishing()) state = "OK (finishing)";
            } catch (Throwable t) {
                state = "CRASH " + describe(t);
            }
            try {
                if (c != null) c.pause().stop().destroy();
            } catch (Throwable t) {
                state += " | destroy: " + describe(t);
            }
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > 0) state += " [toast x" + org.robolectric.shadows.ShadowToast.shownToastCount() + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "]";
            report.append("SMOKE ").append(name.replace(p, "")).append(": ").append(state).append('\n');
        }
        System.out.println("==== SMOKE REPORT (" + n + ")\n" + report);
    }

    static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        StringBuilder s = new StringBuilder(t.toString());
        if (root != t) s.append(" <- ").append(root);
        int k = 0;
        for (StackTraceElement el : root.getStackTrace()) {
            if (el.getClassName().startsWith("com.solravex") || el.getClassName().startsWith("com.zenbevio")) {
                s.append("\n      at ").append(el);
                if (++k == 4) break;
            }
        }
        if (k == 0 && root.getStackTrace().length > 0) s.append("\n      at ").append(root.getStackTrace()[0]);
        return s.toString();
    }
}
