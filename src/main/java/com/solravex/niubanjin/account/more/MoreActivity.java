/*
 * Runs the "More" menu and sends each row to its action. Some rows open fixed web pages in
 * MoreWebViewActivity, some open other activities, one launches a market intent, one clears the
 * file and WebView caches, and one checks for an app update. The update check starts in
 * checkUpdate, which shows a LoadingDialog and posts the installed version to appInfoPath with a
 * MoreInfoCallback. handleVersionInfo, reachable from that callback within the package, then
 * compares the server's version code with the one initViews recorded. It shows either a
 * confirmation dialog or a "latest version" toast.
 */
package com.solravex.niubanjin.account.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.invite.InviteFriendsActivity;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.MarketUtil;
import com.solravex.niubanjin.utils.ToastUtil;
import com.solravex.niubanjin.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends BaseActivity2 {
    private static final String TAG4 = MoreActivity.class.getName();

    private RelativeLayout safeLayout, helpLayout, activeLayout, introduceLayout, aboutUsLayout, contactUsLayout, suggestLayout,
            inviteFriendsLayout, relayFriendsLayout, clearCacheLayout, updateLayout;
    private TextView appVersionView, activityTextView;
    /**
     * Stays 0 until initViews runs; handleVersionInfo compares against it, so initViews has to
     * come first.
     */
    int currentVersionCode;
    private String updateDescription, appName;
    private int latestVersionCode;
    String downloadUrl;
    LoadingDialog loadingDialog;
    /**
     * initViews shows the activity row and fills it with activityText only when this flag is true;
     * otherwise the row is hidden.
     */
    boolean hasActivity = false;
    String activityText;

    /**
     * getString and getInt throw when a key is missing or has the wrong type. The exception is
     * caught and printed, so neither dialog nor toast appears, and fields assigned before the
     * failing key keep their new values. Example: installed code 12 and server code 13 leads to
     * showUpdateDialog; server code 12 or lower leads to the toast.
     */
    void handleVersionInfo(JSONObject data) {
        try {
            appName = data.getString("name");
            latestVersionCode = data.getInt("code");
            // The pattern is the two-character sequence backslash-n, which becomes a real line
            // break in the dialog message.
            updateDescription = data.getString("description").replace("\\n", "\n");
            downloadUrl = data.getString("url");
            if (currentVersionCode < latestVersionCode) {
                showUpdateDialog();
            } else {
                ToastUtil.showToast(getResources().getString(R.string.latest_version));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the views are found, because it writes to activeLayout, activityTextView and
     * appVersionView.
     */
    private void initViews() {
        if (hasActivity) {
            activeLayout.setVisibility(View.VISIBLE);
            activityTextView.setText(activityText);
        } else {
            activeLayout.setVisibility(View.GONE);
        }

        // The version row shows a prefix string with the version name appended.
        appVersionView.setText(getResources().getString(R.string.app_version_disable) + AppHelper.getVersionName());
        currentVersionCode = AppHelper.getVersionCode();
    }

    /**
     * Starts the market intent only if some app can resolve it; otherwise the tap does nothing
     * visible.
     */
    private void shareApp() {
        MarketUtil marketUtil = new MarketUtil();
        Intent sIntent = marketUtil.getMarketIntent(this);
        if (!marketUtil.isIntentUnresolvable(this, sIntent)) {
            startActivity(sIntent);
        }
    }

    /**
     * Sends the platform, version name and version code as form fields; the int code becomes a
     * string through concatenation. The loading dialog is shown before the request is posted.
     */
    private void checkUpdate() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("platform", "1");
        builder.add("name", AppHelper.getVersionName());
        builder.add("code", "" + AppHelper.getVersionCode());
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiPaths.post(ApiPaths.appInfoPath, builder, new MoreInfoCallback(this), false);
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user has to pick confirm or cancel. Each button's listener receives this activity.
     */
    private void showUpdateDialog() {
        String message = updateDescription.replace("\\n", "\n");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否更新？");
        builder.setMessage(message);
        builder.setPositiveButton("确认", new UpdateConfirmListener(this));

        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Finds every row and registers this activity as its click listener. Then initViews applies
     * the activity-row visibility and the version values that later update checks depend on.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_more);
        safeLayout = (RelativeLayout) findViewById(R.id.more_safe);
        helpLayout = (RelativeLayout) findViewById(R.id.more_help);
        activeLayout = (RelativeLayout) findViewById(R.id.more_active);
        introduceLayout = (RelativeLayout) findViewById(R.id.more_intraduce);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.more_about_us);
        contactUsLayout = (RelativeLayout) findViewById(R.id.more_contact_us);
        suggestLayout = (RelativeLayout) findViewById(R.id.more_suggest);
        inviteFriendsLayout = (RelativeLayout) findViewById(R.id.more_invite_friends);
        relayFriendsLayout = (RelativeLayout) findViewById(R.id.more_relay_friends);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.more_clear_cache);
        updateLayout = (RelativeLayout) findViewById(R.id.more_update);
        appVersionView = (TextView) findViewById(R.id.app_version);
        activityTextView = (TextView) findViewById(R.id.more_text_activity);

        safeLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        activeLayout.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        suggestLayout.setOnClickListener(this);
        inviteFriendsLayout.setOnClickListener(this);
        relayFriendsLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        initViews();
        setTitle(getResources().getString(R.string.more));
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first; ids with no case below only go through it.
        super.onClick(v);
        Intent toMorePage = new Intent();
        switch (v.getId()) {
            case R.id.more_help:
                toMorePage.setClass(this, HelpActivity.class);
                startActivity(toMorePage);
                break;
            case R.id.more_intraduce:
                toMorePage.setClass(this, MoreWebViewActivity.class);
                toMorePage.putExtra("title", getResources().getString(R.string.more_intraduce));
                ConfigStore.getInstance(this);
                toMorePage.putExtra("url", "http://m.finance-site.example/v2.5_about.app.html");
                startActivity(toMorePage);
                break;
            case R.id.more_about_us:
                toMorePage.setClass(this, MoreWebViewActivity.class);
                toMorePage.putExtra("title", getResources().getString(R.string.more_agreement));
                ConfigStore.getInstance(this);
                toMorePage.putExtra("url", "http://m.finance-site.example/v2.5_services_agreement.app.html");
                startActivity(toMorePage);
                break;
            case R.id.more_contact_us:
                toMorePage.setClass(this, MoreWebViewActivity.class);
                toMorePage.putExtra("title", getResources().getString(R.string.more_contact_us));
                ConfigStore.getInstance(this);
                toMorePage.putExtra("url", "http://m.finance-site.example/v2.5_contact.app.html");
                startActivity(toMorePage);
                break;
            case R.id.more_suggest:
                toMorePage.setClass(this, SuggestActivity.class);
                startActivity(toMorePage);
                break;
            case R.id.more_invite_friends:
                toMorePage.setClass(this, InviteFriendsActivity.class);
                startActivity(toMorePage);
                break;
            case R.id.more_relay_friends:
                shareApp();
                break;
            // Clears the app's file cache, then creates a throwaway WebView only to call
            // clearCache(true), which also removes disk files, and destroys it right away. The
            // success toast appears unconditionally.
            case R.id.more_clear_cache:
                FileCache.getInstance().clear();
                WebView webView = new WebView(this);
                webView.clearCache(true);
                webView.destroy();
                ToastUtil.showToast(getResources().getString(R.string.clear_cache_success));
                break;
            case R.id.more_update:
                checkUpdate();
                break;
            case R.id.more_safe:
                toMorePage.setClass(this, MoreWebViewActivity.class);
                toMorePage.putExtra("title", getResources().getString(R.string.safe_insurance));
                ConfigStore.getInstance(this);
                toMorePage.putExtra("url", "http://m.finance-site.example/v2.5_security_measures.app.html");
                startActivity(toMorePage);
                break;
        }
    }

}
