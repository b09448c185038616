/*
 * Runs the security-center screen, which shows the user's name, authentication state and bound
 * bank card. It also toggles the gesture lock, links to the password, card and authentication
 * screens, and logs out. Data flows through handleSafeInfo, which copies JSON fields;
 * updateBankcardInfo then builds the display strings and initViews puts them into views.
 * initContent renders with empty defaults first, then with the "safe_center" FileCache entry if
 * there is one, then calls loadSafeInfo. loadSafeInfo posts to safeCenterPath with a
 * SafeInfoCallback. The gesture setting is kept under "gesture" in app.configStore and defaults to
 * true.
 */
package com.solravex.niubanjin.account.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.more.safe.AlterRollOutPsdActivity;
import com.solravex.niubanjin.account.more.safe.AuthenticationActivity;
import com.solravex.niubanjin.account.more.safe.ForgetRollOutPsdActivity;
import com.solravex.niubanjin.account.more.safe.ManageBankCardActivity;
import com.solravex.niubanjin.account.wallet.DepositActivity;
import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;
import com.solravex.niubanjin.widget.UISwitchButton;

import org.json.JSONObject;

public class SafeActivity extends BaseActivity2 {

    private static final String TAG5 = SafeActivity.class.getName();

    private RelativeLayout usernameLayout, authenticationLayout, manageBankcardLayout, gesturePsdLayout,
            alterRollOutPsdLayout, forgetRollOutPsdLayout, insuranceLayout, gesturePsdChangeLayout;
    private TextView usernamePhoneView, authenticationAlreadyView, bankcardNameView, bankcardEndView;
    private UISwitchButton gestureSwitch;
    private Button exitLoginButton;
    private String userName, bankName, bankCardNumber, authenticationStatusText, realName, idCardNo, cardDisplayName, cardTailText, displayName;
    /**
     * Every check here treats 1 as authenticated and any other value, including the default 0, as
     * not authenticated.
     */
    private int authenticationStatus = 0;
    LoadingDialog loadingDialog;
    App app;
    private JSONObject cachedSafeInfo;

    /**
     * optString gives an empty string for a missing key, so absent fields become "" rather than
     * null. bankCardNumber is replaced only by a non-empty value, so a reply without a card keeps
     * the earlier number. A missing "authentication" reads as 0.
     */
    void handleSafeInfo(JSONObject data) {
        idCardNo = data.optString("idCardNo");
        userName = data.optString("userName");
        bankName = data.optString("bankName");
        realName = data.optString("realName");
        if (data.optString("bankCardNumber") != null & !data.optString("bankCardNumber").equals("")) {
            bankCardNumber = data.optString("bankCardNumber");
        }
        authenticationStatus = data.optInt("authentication");

        // updateBankcardInfo has to run before initViews, because initViews only copies the
        // strings it derives.
        updateBankcardInfo();
        initViews();
    }

    /**
     * The two password rows are made visible here when authenticated but are never hidden here, so
     * their hidden state comes from the layout.
     */
    private void initViews() {
        usernamePhoneView.setText(displayName);
        authenticationAlreadyView.setText(authenticationStatusText);
        bankcardNameView.setText(cardDisplayName);
        bankcardEndView.setText(cardTailText);
        if (authenticationStatus == 1) {
            alterRollOutPsdLayout.setVisibility(View.VISIBLE);
            forgetRollOutPsdLayout.setVisibility(View.VISIBLE);
        }

        // The listener is attached before the stored value is applied below.
        setupGestureSwitch();

        // Writes back the value it just read, so after the first visit the "gesture" key is stored
        // explicitly rather than left to the default.
        if (app.configStore.getBoolean("gesture", true)) {
            gestureSwitch.setChecked(true);
            app.configStore.saveBoolean("gesture", true);
        } else {
            gestureSwitch.setChecked(false);
            app.configStore.saveBoolean("gesture", false);
        }
    }

    private void setupGestureSwitch() {
        gestureSwitch.setOnCheckedChangeListener(new GestureSwitchListener(this));
    }

    /**
     * Before any data arrives, userName and bankCardNumber are null, so the first call takes the
     * unbound branch. Example: the number "6222020200112233" gives a tail text of the prefix plus
     * "2233". substring expects at least four characters. cardDisplayName is set only in the bound
     * branch and keeps any earlier value while its view is hidden.
     */
    private void updateBankcardInfo() {
        displayName = userName;
        if (authenticationStatus == 1) {
            authenticationStatusText = getResources().getString(R.string.safe_authentication_already);
            displayName = realName;
        } else {
            authenticationStatusText = getResources().getString(R.string.safe_authentication_already2);
        }
        ConfigStore configStore = ConfigStore.getInstance(this);
        if (configStore.isCardBinding() && bankCardNumber != null && !bankCardNumber.equals("")) {
            bankcardNameView.setVisibility(View.VISIBLE);
            cardTailText = "尾号" + bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length());
            cardDisplayName = bankName;
        } else {
            bankcardNameView.setVisibility(View.GONE);
            cardTailText = getResources().getString(R.string.safe_manage_bankcard_end2);
        }
    }

    /**
     * Sends an empty form body; each call creates and shows a new LoadingDialog.
     */
    private void loadSafeInfo() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.safeCenterPath, builder, new SafeInfoCallback(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.more_safe);

        app = (App) getApplication();
        usernameLayout = (RelativeLayout) findViewById(R.id.safe_username);
        authenticationLayout = (RelativeLayout) findViewById(R.id.safe_authentication);
        manageBankcardLayout = (RelativeLayout) findViewById(R.id.safe_manage_bankcard);
        gesturePsdLayout = (RelativeLayout) findViewById(R.id.safe_manage_gesture_psd);
        gesturePsdChangeLayout = (RelativeLayout) findViewById(R.id.safe_manage_gesture_psd_change);
        alterRollOutPsdLayout = (RelativeLayout) findViewById(R.id.safe_alter_rollout_psd);
        forgetRollOutPsdLayout = (RelativeLayout) findViewById(R.id.safe_forget_rollout_psd);
        insuranceLayout = (RelativeLayout) findViewById(R.id.safe_insurance);
        exitLoginButton = (Button) findViewById(R.id.safe_exit_login);
        usernamePhoneView = (TextView) findViewById(R.id.safe_username_phone);
        authenticationAlreadyView = (TextView) findViewById(R.id.safe_authentication_already);
        bankcardNameView = (TextView) findViewById(R.id.safe_manage_bankcard_name);
        bankcardEndView = (TextView) findViewById(R.id.safe_manage_bankcard_end);
        gestureSwitch = (UISwitchButton) findViewById(R.id.safe_gesture_switch);

        usernameLayout.setOnClickListener(this);
        authenticationLayout.setOnClickListener(this);
        manageBankcardLayout.setOnClickListener(this);
        gesturePsdLayout.setOnClickListener(this);
        alterRollOutPsdLayout.setOnClickListener(this);
        forgetRollOutPsdLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);
        exitLoginButton.setOnClickListener(this);
        gesturePsdChangeLayout.setOnClickListener(this);
        // First render, using null fields and authentication status 0, before cached or network
        // data exists.
        updateBankcardInfo();
        initViews();

        // A cached reply, if present, fills the screen at once while the network request is still
        // in flight.
        cachedSafeInfo = FileCache.getInstance().getAsJSON("safe_center");
        if (cachedSafeInfo != null) {
            handleSafeInfo(cachedSafeInfo);
        }

        loadSafeInfo();
        setTitle(getResources().getString(R.string.more_safe));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadSafeInfo();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent toSafePage = new Intent();
        switch (v.getId()) {
            case R.id.safe_exit_login:
                // Logging out clears all stored settings, then writes "gesture" true again so the
                // lock defaults to on. It clears the file cache, including "safe_center". It opens
                // the main activity at index 0 when an App instance exists, then closes this
                // screen.
                ConfigStore.setLoggedIn(false);
                app.configStore.clear();
                app.configStore.saveBoolean("gesture", true);

                FileCache.getInstance().clear();
                if (null != App.getInstance()) {
                    App.getInstance().openMainActivity(this, 0);
                }
                finish();
                break;
            case R.id.safe_authentication:
                // Unauthenticated users get a prompt toast and nothing opens; the two password
                // rows below use the same guard.
                if (authenticationStatus != 1) {
                    ToastUtil.showToast("请先实名认证");
                    break;
                }
                toSafePage.setClass(this, AuthenticationActivity.class);
                toSafePage.putExtra("userName", realName);
                toSafePage.putExtra("idCardNo", idCardNo);
                startActivity(toSafePage);
                break;
            case R.id.safe_manage_bankcard:
                ConfigStore configStore = ConfigStore.getInstance(this);
                // Uses the same condition as updateBankcardInfo. With a bound card, the manage
                // screen opens with the name and number. Otherwise DepositActivity starts for
                // result, and a RESULT_OK return reloads the screen data.
                if (configStore.isCardBinding() && bankCardNumber != null && !bankCardNumber.equals("")) {
                    toSafePage.setClass(this, ManageBankCardActivity.class);
                    toSafePage.putExtra("bankName", bankName);
                    toSafePage.putExtra("bankCardNumber", bankCardNumber);
                    startActivity(toSafePage);
                } else {
                    toSafePage.setClass(this, DepositActivity.class);
                    startActivityForResult(toSafePage, 1002);
                }
                break;
            case R.id.safe_manage_gesture_psd:
                // Tapping the row flips the switch and saves the new value immediately.
                if (gestureSwitch.isChecked()) {
                    gestureSwitch.setChecked(false);
                    app.configStore.saveBoolean("gesture", false);
                } else {
                    gestureSwitch.setChecked(true);
                    app.configStore.saveBoolean("gesture", true);
                }
                break;
            case R.id.safe_manage_gesture_psd_change:
                toSafePage.setClass(this, LockActivity.class);
                toSafePage.putExtra("mode", 102);
                startActivity(toSafePage);
                break;
            case R.id.safe_alter_rollout_psd:
                if (authenticationStatus != 1) {
                    ToastUtil.showToast("请先实名认证");
                    break;
                }
                toSafePage.setClass(this, AlterRollOutPsdActivity.class);
                startActivity(toSafePage);
                break;
            case R.id.safe_forget_rollout_psd:
                if (authenticationStatus != 1) {
                    ToastUtil.showToast("请先实名认证");
                    break;
                }
                toSafePage.setClass(this, ForgetRollOutPsdActivity.class);
                startActivity(toSafePage);
                break;
            case R.id.safe_insurance:
                toSafePage.setClass(this, MoreWebViewActivity.class);
                toSafePage.putExtra("title", getResources().getString(R.string.safe_insurance));
                ConfigStore.getInstance(this);
                toSafePage.putExtra("url", "http://m.finance-site.example/v2.5_security_measures.app.html");
                startActivity(toSafePage);
                break;
        }
    }


}
