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

        java.util.List<Object[]> all = new ArrayList<>();
        String p = "com.solravex.niubanjin.";
        Consumer<Intent> none = i -> { };
        all.add(new Object[] {SplashActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {MainActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.news.NewsCenterActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.news.NewsDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("newsBean", (Serializable) nb); b.putInt("position", 0); i.putExtras(b); }});
        all.add(new Object[] {MoreWebViewActivity.class, (Consumer<Intent>) i -> { i.putExtra("title", "帮助"); i.putExtra("url", backend.url() + "/www/page.html?p=x"); }});
        all.add(new Object[] {RegisterActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {RegisterCheckActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 1)});
        all.add(new Object[] {PassworkResetActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 103)});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockSetupActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 101)});
        all.add(new Object[] {com.solravex.niubanjin.pay.PaySuccessActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putInt("resultType", 2); b.putString("title", plan.getTitle()); b.putString("profit", "1.00"); b.putString("date1", "2026-12-16"); b.putString("date2", "2027-01-16"); b.putString("amount", "1000"); i.putExtra("info", b); }});
        all.add(new Object[] {com.zenbevio.secure.activity.BaseActivity.class, (Consumer<Intent>) i -> i.putExtra("activity_proxy", "PayIntro")});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.MyWalletActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.AddUpIncomeActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.ProfitDetailActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.AssetDetailActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.DepositActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.WalletRansomActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.RollOutActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.WalletProtocolActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.WalletDetail.WalletRecordActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.WalletDetail.WalletDetailActivity.class, (Consumer<Intent>) i -> { i.putExtra("prodId", wpb.getProdId()); i.putExtra("WalletProductBean", (Serializable) wpb); }});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.ransom.RansomRecordActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.ransom.RansomRecordDetailActivity.class, (Consumer<Intent>) i -> i.putExtra("WalletRansomRecordBean", (Serializable) wrr)});
        all.add(new Object[] {com.solravex.niubanjin.deposit.PlanInfoActivity.class, (Consumer<Intent>) i -> i.putExtra("plan", plan)});
        all.add(new Object[] {com.solravex.niubanjin.deposit.PayActivity.class, (Consumer<Intent>) i -> i.putExtra("plan", plan)});
        all.add(new Object[] {com.solravex.niubanjin.deposit.PayExtActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.deposit.RansomRecordActivity.class, (Consumer<Intent>) i -> i.putExtra("uid", plan.getId())});
        all.add(new Object[] {com.solravex.niubanjin.deposit.DepositRecordActivity.class, (Consumer<Intent>) i -> i.putExtra("uid", plan.getId())});
        all.add(new Object[] {com.solravex.niubanjin.wallet.BindingActivity.class, (Consumer<Intent>) i -> i.putExtra("plan", plan)});
        all.add(new Object[] {com.solravex.niubanjin.wallet.AuthenticationActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.wallet.QrcodeActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.wallet.QrcodeLoginActivity.class, (Consumer<Intent>) i -> i.putExtra("key", "WEB8A2F")});
        all.add(new Object[] {com.solravex.niubanjin.wallet.ScoreListActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.wallet.ExchangeListActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.withdraw.WithdrawRecordActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.withdraw.WithdrawDetailActivity.class, (Consumer<Intent>) i -> i.putExtra("WithdrawRecordBean", (Serializable) wr)});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.withdraw.BalanceDetailActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.ProvinceActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 2); Bundle b = new Bundle(); b.putSerializable("provinceBeanList", provs); i.putExtras(b); }});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.CityActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 2); i.putExtra("provinceBean", pb); }});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.CountyActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 2); i.putExtra("provinceBean", pb); i.putExtra("cityBean", cb); }});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); }});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositProtocolActivity.class, (Consumer<Intent>) i -> { i.putExtra("prodId", bd.getProdId()); i.putExtra("depositType", bd.getDepositType()); }});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositConventionActivity.class, (Consumer<Intent>) i -> i.putExtra("prodId", bd.getProdId())});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositIncomeActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomRecordActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomRecordDetailActivity.class, (Consumer<Intent>) i -> i.putExtra("ransomRecordBean", (Serializable) rr)});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceAssetDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); }});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd); i.putExtras(b); i.putExtra("name", bd.getProdName()); i.putExtra("isWhiteGold", false); }});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceSuccessActivity.class, (Consumer<Intent>) i -> i.putExtra("result", "{\"bankCardInfo\":\"中国工商银行(2233)\",\"redeemAmount\":\"1000.00\",\"redeemProfit\":\"5.00\",\"redeemFee\":\"2.00\",\"realRedeemAmount\":\"1003.00\",\"settleDate\":\"2026-12-23\"}")});
        all.add(new Object[] {com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.coupon.CouponStatusActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.integral.SignActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 1)});
        all.add(new Object[] {com.solravex.niubanjin.account.integral.CouponDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("couponProductBean", (Serializable) cp); b.putInt("totalScore", 150); i.putExtras(b); }});
        all.add(new Object[] {com.solravex.niubanjin.account.integral.integralRecord.IntegralRecordActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.integral.IntegralMainActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.MoreActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.HelpActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.SafeActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.SuggestActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.safe.AlterRollOutPsdActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.safe.AuthenticationActivity.class, (Consumer<Intent>) i -> { i.putExtra("userName", "张三"); i.putExtra("idCardNo", "110101199003074514"); }});
        all.add(new Object[] {com.solravex.niubanjin.account.more.safe.ForgetRollOutPsdActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.more.safe.ManageBankCardActivity.class, (Consumer<Intent>) i -> { i.putExtra("bankName", more.get("bankName").getAsString()); i.putExtra("bankCardNumber", more.get("bankCardNumber").getAsString()); }});
        all.add(new Object[] {com.solravex.niubanjin.account.invite.InviteFriendsActivity.class, (Consumer<Intent>) none});
        all.add(new Object[] {com.solravex.niubanjin.account.invite.InviteRecordActivity.class, (Consumer<Intent>) i -> { i.putExtra("successListString", ok.toString()); i.putExtra("successFailListString", failed.toString()); }});

        BuyDepositBean bd2 = bean(dep.getAsJsonArray("depositHoldings").get(1).getAsJsonObject(), BuyDepositBean.class);
        BuyDepositBean bd3 = bean(dep.getAsJsonArray("depositHoldings").get(2).getAsJsonObject(), BuyDepositBean.class);
        CountyBean ctb = bean(mon.getAsJsonObject("counties").getAsJsonArray(cb.getCityId()).get(0).getAsJsonObject(), CountyBean.class);
        PayBean pay = new PayBean();
        pay.setProdId("101"); pay.setTradeType("2"); pay.setAmountFee("100"); pay.setProdType("1");
        Consumer<Intent> back = i -> { for (String k : new String[] {"rollOutMoneyString", "withdrawMoneyString", "ransomMoneyString"}) config().saveString(k, "100"); config().saveInt("walletRansomProductPosition", 0); i.putExtra("flag", true); i.putExtra("provinceBean", pb); i.putExtra("cityBean", cb); i.putExtra("countyBean", ctb); };
        all.add(new Object[] {MainActivity.class, (Consumer<Intent>) i -> i.putExtra("pagerIndex", 2), "pager2"});
        all.add(new Object[] {RegisterCheckActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 2), "mode2"});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 101), "mode101"});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 102), "mode102"});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockSetupActivity.class, (Consumer<Intent>) i -> { i.putExtra("mode", 102); i.putExtra("password", "01258"); }, "mode102"});
        all.add(new Object[] {com.solravex.niubanjin.gesturelock.LockSetupActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 103), "mode103"});
        all.add(new Object[] {com.solravex.niubanjin.account.integral.SignActivity.class, (Consumer<Intent>) i -> i.putExtra("mode", 2), "mode2"});
        all.add(new Object[] {com.solravex.niubanjin.pay.PaySuccessActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putInt("resultType", 1); b.putString("title", "钱包"); b.putString("profit", "0.02"); b.putString("date1", "2026-12-16"); b.putString("date2", "2026-12-17"); b.putString("amount", "100"); i.putExtra("info", b); }, "type1"});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd3); i.putExtras(b); i.putExtra("isWhiteGold", true); }, "whiteGold"});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.DepositDetailActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd2); i.putExtras(b); }, "redeemable"});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd2); i.putExtras(b); i.putExtra("name", bd2.getProdName()); i.putExtra("isWhiteGold", false); }, "redeemable"});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd3); i.putExtras(b); i.putExtra("name", bd3.getProdName()); i.putExtra("isWhiteGold", true); }, "whiteGold"});
        all.add(new Object[] {com.solravex.niubanjin.account.deposit.RansomAdvanceActivity.class, (Consumer<Intent>) i -> { Bundle b = new Bundle(); b.putSerializable("buyDepositBean", (Serializable) bd2); b.putSerializable("ransomType", 2); i.putExtras(b); back.accept(i); }, "back"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.WalletRansomActivity.class, back, "back"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.RollOutActivity.class, back, "back"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity.class, back, "back"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.CityActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 1); Bundle b = new Bundle(); b.putSerializable("provinceBean", pb); b.putSerializable("buyDepositBean", bd2); b.putSerializable("ransomType", 2); i.putExtras(b); }, "flag1"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.CountyActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 3); i.putExtra("provinceBean", pb); i.putExtra("cityBean", cb); }, "flag3"});
        all.add(new Object[] {com.solravex.niubanjin.account.wallet.city.ProvinceActivity.class, (Consumer<Intent>) i -> { i.putExtra("intentFlag", 3); Bundle b = new Bundle(); b.putSerializable("provinceBeanList", provs); i.putExtras(b); }, "flag3"});
        all.add(new Object[] {com.solravex.niubanjin.wallet.BindingActivity.class, (Consumer<Intent>) i -> i.putExtra("payBean", pay), "payBean"});

        StringBuilder report = new StringBuilder();
        int n = 0;
        String only = System.getProperty("only");
        for (Object[] e : all) {
            @SuppressWarnings("unchecked") Class<? extends Activity> cls = (Class<? extends Activity>) e[0];
            @SuppressWarnings("unchecked") Consumer<Intent> fill = (Consumer<Intent>) e[1];
            String name = cls.getName() + (e.length > 2 ? " " + e[2] : "");
            if (only != null && !name.contains(only)) continue;
            n++;
            System.out.println("SMOKE-START " + name);
            org.robolectric.shadows.ShadowToast.reset();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
            fill.accept(i);
            String state = "OK";
            ActivityController<? extends Activity> c = null;
            try {
                c = Robolectric.buildActivity(cls, i).setup();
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
        for (Class<? extends android.app.Service> sc : java.util.Arrays.asList(com.solravex.niubanjin.account.more.update.UpdateService2.class, com.solravex.niubanjin.account.more.update.UpdataService.class)) {
            String st = "OK";
            try {
                Intent si = new Intent(RuntimeEnvironment.getApplication(), sc);
                si.putExtra("url", backend.url() + "/www/update.apk");
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> sv = Robolectric.buildService(sc, si).create().startCommand(0, 1);
                idleFor(3000);
                sv.destroy();
            } catch (Throwable t) {
                st = "CRASH " + describe(t);
            }
            report.append("SMOKE ").append(sc.getName()).append(": ").append(st).append('\n');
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
