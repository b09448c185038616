/*
 * Hosts the four-tab main screen and routes the user by login state. initialize builds the tab
 * fragments into a ViewPager, then reads the stored uid and token to pick one of three paths:
 * logged out, sent to the gesture lock screen, or logged in straight away. Child activities report
 * back through onActivityResult. Their result codes trigger data reloads, a wallet banner reload,
 * a device-info upload, finishing the screen or a register-success dialog. One code only sets a
 * flag, which onResumeFragments turns into a prompt later. The static instance lets other classes
 * reach the live activity.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobstat.StatService;
import com.squareup.okhttp.FormEncodingBuilder;
import com.tendcloud.tenddata.TCAgent;
import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.DialogBuilder;
import com.solravex.niubanjin.widget.PagerSlidingTabStrip;
import com.solravex.niubanjin.widget.RegisterSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Filled by buildTabItems in display order, so index 0 is the wallet tab. onActivityResult
     * relies on that when it casts adapter item 0 to WalletFragment.
     */
    private ArrayList<TabInfo> tabItems;

    App app;
    static final String TAG = MainActivity.class.getName();
    /**
     * Set in initialize. onDestroy clears it only while it still points at this activity, so a
     * newer MainActivity created before an older one is destroyed keeps its reference. getInstance
     * returns null once it is cleared.
     */
    public static MainActivity instance;
    /**
     * Time of the last back press that only showed the exit toast. Zero means none yet, so the
     * first press is always more than 3000 ms after it.
     */
    private long lastBackPressTime = 0;

    public static MainActivity getInstance() {
        return instance;
    }


    List<RefreshListener> listeners = new ArrayList<RefreshListener>();

    /**
     * Duplicates are allowed. Each removeListener call drops only the first matching entry.
     */
    public void addListener(RefreshListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RefreshListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started here before initialize and stopped in onDestroy, so the SDK lives exactly as
        // long as this activity.
        ShareSDK.initSDK(this);


        initialize();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ShareSDK.stopSDK(this);
        // Guards against clearing a reference that a newer MainActivity has already taken over.
        if (instance == this) {
            instance = null;
        }
    }

    private void initialize() {
        instance = this;
        app  = (App) getApplication();

        // Must run before setupTabs, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_main);

        BaseActivity2.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red));

        setupTabs();

        // A missing uid or a missing token counts as logged out. Only the flag is set; no data
        // load, device upload or login record happens on this path.
        if (app.configStore.getUid() == null || app.configStore.getToken() == null) {
            ConfigStore.setLoggedIn(false);

        } else {
            // The "gesture" setting defaults to true, so a logged-in user with no stored choice
            // goes through the lock screen first. It answers with request code 12, and result 22
            // there finishes this activity.
            if (app.configStore.getBoolean("gesture", true)) {
                // Ask for the gesture password before showing the main screen
                Intent intent = new Intent(this, LockActivity.class);
                intent.putExtra("mode", 103);
                startActivityForResult(intent, 12);
            } else {
                // Logged-in path without a gesture check: mark logged in, upload device info, then
                // record the login under the stored username, which is empty if none is saved.
                ConfigStore.setLoggedIn(true);
                onInitDone();
                syncDeviceInfo();

                App.getInstance().uploadLoginRecord(
                                ConfigStore.getInstance(this).getString2("username", ""), 1);
            }
        }
    }

    private void setupTabs()
    {

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
        tabStrip.setTabBackgroundColor(ContextCompat.getColor(this, R.color.tab_item_background));
        tabStrip.setTabSelectedTitleColor(ContextCompat.getColor(this, R.color.tab_item_title_selected));
        tabStrip.setTabUnSelectedTitleColor(ContextCompat.getColor(this, R.color.tab_item_title_unselected));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        buildTabItems();
        // The adapter takes tabItems as built, so the order in buildTabItems fixes the page
        // positions used by onNewIntent's pagerIndex and by onActivityResult.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabItems);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);


    }

    private void reloadData() {
        onDataRefresh();
    }

    private void onDataRefresh() {

    }

    private void onInitDone() {

    }

    private void buildTabItems()
    {

        // Each tab gets a title, a normal icon, a gray variant in badgeRes and its fragment. Order
        // is wallet, deposit, account, find, giving positions 0 to 3.
        tabItems          	               =   new ArrayList<TabInfo>();

        TabInfo walletTab                  =   new TabInfo(this);
        walletTab.title                    =   getString(R.string.title_wallet);
        walletTab.iconRes                  =   R.mipmap.icon_wallet;
        walletTab.badgeRes                 =   R.mipmap.icon_wallet_gray;
        walletTab.fragment                 =   WalletFragment.newInstance();
        tabItems.add(walletTab);

        TabInfo depositTab                 =   new TabInfo(this);
        depositTab.title                   =   getString(R.string.title_deposit);
        depositTab.iconRes                 =   R.mipmap.icon_deposit;
        depositTab.badgeRes                =   R.mipmap.icon_deposit_gray;
        depositTab.fragment                =   DepositFragment.newInstance();
        tabItems.add(depositTab);

        TabInfo accountTab                 =   new TabInfo(this);
        accountTab.title                   =   getString(R.string.title_account);
        accountTab.iconRes                 =   R.mipmap.icon_account;
        accountTab.badgeRes                =   R.mipmap.icon_account_gray;
        accountTab.fragment                =   AccountFragment.newInstance();
        tabItems.add(accountTab);

        TabInfo findTab                    =   new TabInfo(this);
        findTab.title                      =   getString(R.string.title_find);
        findTab.iconRes                    =   R.mipmap.icon_find;
        findTab.badgeRes                   =   R.mipmap.icon_find_gray;
        findTab.fragment                   =   FindFragment.newInstance();
        tabItems.add(findTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // A press more than 3000 ms after the last toast shows the toast and consumes the event. A
        // press inside the window finishes. Example: lastBackPressTime 0, press at 10000 gives
        // 10000 > 3000, so the toast shows and 10000 is stored. A press at 12000 gives 2000, which
        // is not > 3000, so finish() runs.
        if (keyCode ==KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back has to be pressed twice within 3 seconds to exit
            if (System.currentTimeMillis() - lastBackPressTime > 3000) {
                ToastUtil.showToast("再按一次,退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
            }
        }
        // Non-back keys and the finishing back press both fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Negative indexes are clamped to 0, and indexes at or past the page count are ignored.
        // With 4 pages, -2 selects the wallet tab and 5 changes nothing.
        if (intent.hasExtra("pagerIndex")) {
            int selectedIdx = intent.getIntExtra("pagerIndex", 0);
            int length = pagerAdapter.getCount();
            selectedIdx = selectedIdx >= 0 ? selectedIdx : 0;
            if (selectedIdx < length) {
                viewPager.setCurrentItem(selectedIdx, true);
            }
        }

    }


    // Resets to the default configuration so that the system font size does not scale the layout
    @SuppressWarnings("deprecation")
    @Override
    public Resources getResources() {
        // Runs on every call. setToDefaults resets every field of the fresh Configuration,
        // including fontScale to 1.0, and that is pushed into the shared Resources each time.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    private void syncDeviceInfo() {
        uploadDeviceInfo();
    }

    /**
     * Sends platform "1" plus the app's version name and version code, the code turned into a
     * string. UpdateCheckCallback handles the reply with this activity.
     */
    private void uploadDeviceInfo() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        form.add("platform", "1");
        form.add("name", AppHelper.getVersionName());
        form.add("code", AppHelper.getVersionCode() + "");
        ApiPaths.post(ApiPaths.appInfoPath, form, new UpdateCheckCallback(MainActivity.this), false);
    }


    /**
     * fetchNotice sets this before posting and skips the post while it is true. Resetting it is
     * left to code outside this class.
     */
    boolean requesting = false;
    private void fetchNotice() {
        if (!requesting) {
            requesting = true;
            FormEncodingBuilder form = new FormEncodingBuilder();
            // Posts an empty form; UserInfoCallback receives the reply.
            ApiPaths.post(ApiPaths.memberAssetsPath, form, new UserInfoCallback(MainActivity.this));
        }
    }

    /**
     * Called from onResume on every resume. Nothing is requested while logged out.
     */
    public void refreshNoticeIfLoggedIn() {
        if (ConfigStore.isLoggedIn()) {
            fetchNotice();
        }
    }

    private void showRegisterSuccessDialog(String title, String message)
    {
        // A null or empty message or title falls back to the built-in text or to the
        // register_notification_title string.
        message = TextUtils.isEmpty(message) ? "您已获得1%加息特权和1000积分\n实名认证再送1%加息特权和1000积分"
                : message;
        title = TextUtils.isEmpty(title) ? getText(R.string.register_notification_title).toString()
                : title;
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setLayoutResId(R.layout.dialog_register_success);
        dialog.setMessage(title);
        dialog.setTitle(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.dialog_btn_immediate_invest,
                new DepositClickListener(this, MainActivity.this));
        dialog.show();
    }

    final void showUpdateDialog(String description, final String url, final boolean forceUpdate,
                                int versionCode, String versionName) {
        // Turns literal backslash-n pairs from the server text into real line breaks, so "a\\nb"
        // shows on two lines. description must not be null.
        description = description.replace("\\n", "\n");

        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setMessage(R.string.title_new_update);
        dialog.setTitle(description);
        dialog.setVersionName(versionName);
        dialog.setPositiveButton(R.string.dialog_btn_update_now, new DownloadClickListener(this,
                url));

        // A forced update gets only the "update now" button. Otherwise OptionClickListener
        // receives versionCode for the "not now" choice.
        if (!forceUpdate) {
            dialog.setNegativeButton(R.string.dialog_btn_update_not_now, new OptionClickListener(
                    this, versionCode));
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * When logged out, RegisterActivity starts with request code 11 and false is returned so the
     * caller stops its action. True means the caller may go on.
     */
    final boolean ensureLoggedIn() {
        if (!ConfigStore.isLoggedIn()) {
            Intent intent = new Intent(instance, RegisterActivity.class);
            startActivityForResult(intent, 11);
            return false;
        }
        return true;
    }

    /**
     * Set by result 23 and consumed in onResumeFragments. Fragment dialogs are committed once
     * fragments have resumed, not from inside onActivityResult, which avoids committing after the
     * state is saved.
     */
    private boolean pendingRegisterPrompt = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Codes 23, 21 and 25 act whatever the request code. Codes 22 and 26 act only with request
        // codes 12 and 16.
        if (resultCode == 23) {
            reloadData();
            pendingRegisterPrompt = true;


        }

        if (resultCode == 21)

        {
            // Code 21: reload, then, if now logged in, reload the wallet banners on page 0 and
            // upload device info.
            reloadData();
            if (ConfigStore.isLoggedIn()) {
                if (pagerAdapter.getItem(0) !=null){
                    ((WalletFragment)pagerAdapter.getItem(0)).loadBanners();
                }
                syncDeviceInfo();

            }
        }

        if (resultCode == 25) {
            reloadData();

        }

        if (requestCode == 12 && resultCode == 22) {
            finish();
        }

        if (requestCode == 16 && resultCode == 26) {

            // Both "msg" and "title" extras must be present. If either is missing, no dialog is
            // shown.
            if (data != null && data.hasExtra("msg") && data.hasExtra("title")) {
                String title = data.getStringExtra("title");
                String msg = data.getStringExtra("msg");
                showRegisterSuccessDialog(title, msg);
            }
        }

        // super runs last, after this activity's own handling of the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (pendingRegisterPrompt) {
            pendingRegisterPrompt = false;
            showRegisterPrompt();
        }
    }

    private void showRegisterPrompt() {
        // Any RegisterActivity.mode other than 2 shows the prompt.
        if (RegisterActivity.mode != 2) {
            RegisterSuccessFragment registerDialog = RegisterSuccessFragment.newInstance();
            registerDialog.setListener(new AuthenticationDialogListener(this, registerDialog));
            registerDialog.show(getSupportFragmentManager(), "register");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNoticeIfLoggedIn();
        // These page-tracking calls pair with the onPause calls below and use the same TAG.
        StatService.onResume(this);
        TCAgent.onPageStart(this, TAG);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        TCAgent.onPageEnd(this, TAG);
    }
}
