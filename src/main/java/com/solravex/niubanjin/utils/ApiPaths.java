/*
 * Holds the relative endpoint paths of the server API and sends form POST requests to them through
 * one shared OkHttp client. A caller picks a path, fills a FormEncodingBuilder and calls post().
 * post() resolves the host through getBaseUrl() unless it is given a base URL, and stops early
 * with a toast when there is no network. Otherwise it appends the device marker, user id and token
 * to the form, adds client headers and enqueues the call, so the JsonCallback gets the answer
 * asynchronously. The host choice and the session values are read from the app's ConfigStore on
 * every call, so a change takes effect on the next request.
 */
package com.solravex.niubanjin.utils;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.solravex.niubanjin.R;

import java.util.concurrent.TimeUnit;

public class ApiPaths {
    /**
     * Tag for the request URL log line that post() writes.
     */
    private static final String LOG_TAG = ApiPaths.class.getName();

    /**
     * One client serves every request, so the timeouts set in the static block below apply to all
     * of them and OkHttp's connection pool is shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * App.getInstance() is read once when the class loads and kept here; getBaseUrl() and post()
     * read settings, network state and resources through this reference.
     */
    private static final App app = App.getInstance();

    /**
     * Every path starts with a slash and is joined to the base URL by plain string concatenation
     * in post(), e.g. getBaseUrl() + memberLoginPath, so base URLs are expected without a trailing
     * slash.
     */
    public static String activityCenterPath = "/api/more/activity_center";

    public static String authCodeVerifyResultPath = "/api/login/get_authentication_code_verify_result";
    public static String authCodePath = "/api/login/get_authentication_code";
    public static String userTypeCheckingPath = "/api/login/get_user_type_checking";

    public static String memberLoginPath = "/api/v2/member/login";
    public static String memberRegisterPath = "/api/v2/member/register";
    public static String memberPasswordChangePath = "/api/v2/member/password/change";
    public static String memberPasswordResetPath = "/api/v2/member/password/reset";
    public static String memberAssetsPath = "/api/v2/member/assets";

    public static String userVoucherListPath = "/api/coupon/user_voucher_list";
    public static String voucherConsumePath = "/api/coupon/voucher_consume";
    public static String vouchersExchangePath = "/api/coupon/vouchers_exchange";
    public static String memberExchangePath = "/api/coupon/member_exchange";

    public static String couponProductListPath = "/api/coupon/product_list";
    public static String couponRateDetailPath = "/api/coupon/rate_detail";

    public static String scoreChangedPath = "/api/score/score_changed";
    public static String userSignPath = "/api/score/user_sign";
    public static String scoreByUserPath = "/api/score/get_score_by_user";
    public static String gainListByUserPath = "/api/score/get_gain_list_by_user";
    public static String costListByUserPath = "/api/score/get_cost_list_by_user";

    public static String realnameAuthenticationPath = "/api/member/user_realname_authentication";

    public static String bankListPath = "/api/trade/bank_list";
    public static String bindQueryPath = "/api/trade/bind/query";
    public static String balanceDetailPath = "/api/trade/banlance/detail";
    public static String toWithdrawPath = "/api/trade/transfer/to_withdraw";
    public static String getCityPath = "/api/trade/transfer/get_city";
    public static String getCountyPath = "/api/trade/transfer/get_county";
    public static String toVerifyPwdPagePath = "/api/trade/transfer/to_verify_pwd_page";
    public static String verifyTradePasswdPath = "/api/trade/transfer/verify_trade_passwd";

    public static String userFeedbackPath = "/api/more/user_feedback";
    public static String safeCenterPath = "/api/more/safe_center";
    public static String appInfoPath = "/api/more/app_info";
    public static String myInvitationPath = "/api/more/my_invitation";

    public static String changePasswordPath = "/api/more/change_password";
    public static String resetPasswordPath = "/api/more/reset_password";

    public static String messageListPath = "/api/message/list";
    public static String messageReadPath = "/api/message/read";
    public static String imageLoadPath = "/api/image/load";
    public static String getFoundPath = "/api/found/get_found";
    public static String messageDeletePath = "/api/message/delete";

    public static String depositListPath = "/api/prod/deposit/list";
    public static String depositMemberBuyListPath = "/api/prod/deposit/member_buy_list";
    public static String depositMemberListPath = "/api/prod/deposit/member_list";
    public static String depositConfirmPath = "/api/trade/deposit/deposit_confirm";
    public static String tradeOrderPath = "/api/trade/trade_order";
    public static String depositTradeOrderPath = "/api/trade/deposit/trade_order";
    public static String activeResultPath = "/api/trade/active/result";
    public static String noticePath = "/api/more/notice";

    //定期赎回提前撤标
    public static String regularMemberDataPath = "/api/trade/regular/redeem/advance/get_member_regular_data";
    public static String regularConfirmAdvanceRedeemPath = "/api/trade/regular/redeem/advance/confirm_advance_redeem_info";
    public static String regularAdvanceRedeemHandlePath = "/api/trade/regular/redeem/advance/advance_redeem_handle";
    public static String regularAdvanceRedeemDetailListPath = "/api/trade/regular/redeem/advance/get_member_advance_redeem_detail_list";
    public static String regularProductProfitListPath = "/api/trade/regular/redeem/advance/get_regular_product_profit_list";

    public static String walletDetailListPath = "/api/v2/wallet/detail/list";
    public static String walletProfitListPath = "/api/v2/wallet/profit/list";
    public static String balanceDepositDetailPath = "/api/trade/banlance/deposit_detail";
    public static String depositProtocolListPath = "/api/prod/deposit/protocol_list";
    public static String depositConventionListPath = "/api/prod/deposit/convention_list";
    public static String tradeBankListV2Path = "/api/v2/trade/bank_list";
    public static String tradeOrderV2Path = "/api/v2/trade/trade_order";
    public static String tradeSendSmsPath = "/api/v2/trade/send_sms";
    public static String tradeVerifyCodePath = "/api/v2/trade/verify_code";
    public static String tradePreparePath = "/api/v2/trade/trade_prepare";
    public static String qrcodeCheckPath = "/api/member/qrcode/check";
    public static String qrcodeConfirmPath = "/api/member/qrcode/confirm";

    //钱包版提现
    public static String walletToWithdrawPath = "/api/v2/trade/transfer/wallet/to_withdraw";
    public static String walletRedeemListPath = "/api/v2/wallet/redeem/list";
    public static String walletToVerifyPwdPagePath = "/api/v2/trade/transfer/wallet/to_verify_pwd_page";
    public static String walletVerifyTradePasswdPath = "/api/v2/trade/transfer/wallet/verify_trade_passwd";

    //钱包说明
    public static String walletDescriptionPath = "/api/v2/wallet/description";

    //balance
    public static String tradeInitBalancePath = "/api/v2/trade/init/trade_balance";
    public static String tradeBalancePath = "/api/v2/trade/trade_balance";
    public static String balanceRedeemListPath = "/api/v2/balance/redeem/list";
    public static String balanceDetailListPath = "/api/v2/balance/detail/list";
    public static String balanceToWithdrawPath = "/api/v2/trade/transfer/balance/to_withdraw";
    public static String balanceToVerifyPwdPagePath = "/api/v2/trade/transfer/balance/to_verify_pwd_page";
    public static String balanceVerifyTradePasswdPath = "/api/v2/trade/transfer/balance/verify_trade_passwd";

    public static String walletProductListPath = "/api/v2/wallet/product/list";
    public static String walletDetailListProductPath = "/api/v2/wallet/detail/list/product";

    /**
     * 白金牛
     */

    public static String whiteGoldPreviewAdvanceRedeemPath = "/api/white_gold_niu/advance_redeem/preview_advance_redeem_info";
    public static String whiteGoldConfirmAdvanceRedeemPath = "/api/white_gold_niu/advance_redeem/confirm_advance_redeem_info";
    public static String whiteGoldAdvanceRedeemHandlePath = "/api/white_gold_niu/advance_redeem/advance_redeem_handle";

    public static String protocolListPath = "/api/protocol/get_protocol_list";

    /**
     * 向服务端发送用户信息
     */
    public static String userInfoDevicePath = "/api/user/info/device";
    public static String userInfoLoginPath = "/api/user/info/login";

    static {
        // Connect, read and write each get 30 seconds; OkHttp reports a stalled request to the
        // callback as a failure instead of letting it hang.
        client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(30000, TimeUnit.MILLISECONDS);
    }

    /**
     * Maps the host option saved under "host" (a view id, defaulting to ConfigStore.hostViewId) to
     * a base URL without a trailing slash. An id that matches no case gets the same address as
     * host_1.
     */
    public static String getBaseUrl() {
        int hostViewId = app.configStore.getInt("host", ConfigStore.hostViewId);
        String baseUrl = "";
        switch (hostViewId) {
            case R.id.host_1:
                baseUrl = "http://192.168.2.105:8080";
                break;
            case R.id.host_2:
                baseUrl = "http://192.168.1.165:8080";
                break;
            case R.id.host_3:
                baseUrl = "https://grayapi.example";
                break;
            case R.id.host_4:
                baseUrl = "https://api.example";
                break;
            case R.id.host_5:
                // The custom host re-reads HOST_URL_CUSTOM on every call and writes it back into
                // the static ConfigStore.testServerUrl. That static value is also the default for
                // the read, so when nothing is stored the previous value is kept.
                ConfigStore.testServerUrl = app.configStore.getString2("HOST_URL_CUSTOM", ConfigStore.testServerUrl);
                baseUrl = ConfigStore.testServerUrl;
                break;
            default:
                baseUrl = "http://192.168.2.105:8080";
                break;
        }
        return baseUrl;
    }

    /**
     * Shortest form: passes true as devicePermission, which the next overload copies into both
     * flags, and leaves the host to getBaseUrl().
     */
    public static void post(String url, FormEncodingBuilder params, JsonCallback callback) {
        post(url, params, callback, true);
    }

    /**
     * Uses the single flag for both sessionPermission and devicePermission and passes a null
     * baseUrl, which selects getBaseUrl().
     */
    public static void post(String url, FormEncodingBuilder params, JsonCallback callback, boolean devicePermission) {
        post(url, params, callback, devicePermission, devicePermission, null);
    }

    /**
     * Does the actual send and returns at once; the response arrives later through callback on an
     * OkHttp worker thread. callback must not be null, because it is used both on the offline path
     * and by enqueue.
     */
    public static void post(String url, FormEncodingBuilder params, JsonCallback callback,
                            boolean sessionPermission, boolean devicePermission, String baseUrl) {
        String targetUrl;
        // A null baseUrl means the configured host; any other value is used as given, e.g. to
        // reach a server other than the configured one.
        if (baseUrl == null) {
            targetUrl = getBaseUrl() + url;
        } else {
            targetUrl = baseUrl + url;
        }

        //检查网络
        if (!NetworkUtils.isConnected(app)) {
            // When offline the request is never built: the user sees a toast and the callback only
            // gets onStart(), with no success or error following.
            ToastUtil.showToast(app.getResources().getString(R.string.network_is_not_connected));
            callback.onStart();
            return;
        }

        // Missing session values become empty strings, so the userId and token fields are always
        // present, even before login.
        String sessionToken = app.configStore.getToken();
        if (sessionToken == null) {
            sessionToken = "";
        }
        String sessionUserId = app.configStore.getUid();
        if (sessionUserId == null) {
            sessionUserId = "";
        }
        // Logs the full target URL after the api_ip string resource.
        Logger.logInfo(LOG_TAG, app.getResources().getString(R.string.api_ip) + targetUrl);

        //网络参数
        params.add("MOBILE_DEVICE", "android");
        // These fields go into the caller's own builder, so reusing one FormEncodingBuilder for a
        // second post() would send MOBILE_DEVICE, userId and token twice.
        params.add("userId", sessionUserId);
        params.add("token", sessionToken);
        // MOBILE_DEVICE is sent both as a form field and as a header; the version and channel
        // headers are read from AppHelper at send time.
        Request request = new Request.Builder()
            .url(targetUrl)
            .addHeader("MOBILE_DEVICE", "android")
            .addHeader("CLIENT_VERSION", AppHelper.getVersionName())
            .addHeader("CHANNEL_NAME", AppHelper.getChannel())
            .post(params.build())
            .build();

        // enqueue runs the call on OkHttp's dispatcher threads and hands the response or the
        // failure to callback.
        client.newCall(request).enqueue(callback);
    }
}
