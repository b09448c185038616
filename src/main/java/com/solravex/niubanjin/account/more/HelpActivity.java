/*
 * Shows the help menu, a set of rows in the more_help layout. Each row registers the activity
 * itself as its click listener. onClick maps the clicked row's id to a title string resource and a
 * fixed help-page URL, then opens MoreWebViewActivity with them as the "title" and "url" extras.
 * Listeners are registered only in initContent, so rows do nothing until it has run.
 */
package com.solravex.niubanjin.account.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.solravex.niubanjin.BaseActivity2;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;

public class HelpActivity extends BaseActivity2 {
    /**
     * Each field holds one tappable help row and is kept only so initContent can attach the click
     * listener.
     */
    private RelativeLayout registerLoginLayout, depositLayout, rollOutLayout, safeLayout, depositPurchaseLayout,
            depositIncomeLayout, depositRedeemLayout;

    /**
     * Inflates the layout, finds each row by id and registers this activity as the listener for
     * all seven rows.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.more_help);
        registerLoginLayout = (RelativeLayout) findViewById(R.id.help_register_login);
        depositLayout = (RelativeLayout) findViewById(R.id.help_deposit);
        rollOutLayout = (RelativeLayout) findViewById(R.id.help_roll_out);
        safeLayout = (RelativeLayout) findViewById(R.id.help_safe);
        depositPurchaseLayout = (RelativeLayout) findViewById(R.id.help_deposit_purchase);
        depositIncomeLayout = (RelativeLayout) findViewById(R.id.help_deposit_income);
        depositRedeemLayout = (RelativeLayout) findViewById(R.id.help_deposit_redeem);

        // Passing this works because onClick below overrides the base class's click handler.
        registerLoginLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        rollOutLayout.setOnClickListener(this);
        safeLayout.setOnClickListener(this);
        depositPurchaseLayout.setOnClickListener(this);
        depositIncomeLayout.setOnClickListener(this);
        depositRedeemLayout.setOnClickListener(this);

        // Uses the same string resource as the menu entry that leads here.
        setTitle(getResources().getString(R.string.more_help));
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, then this switch handles the help rows.
        super.onClick(v);
        // One Intent is built per click; an id with no case below starts nothing.
        Intent toHelpPage = new Intent();
        switch (v.getId()) {
            case R.id.help_register_login:
                // Every case follows the same steps: set the target class, put the title extra,
                // call ConfigStore.getInstance, put the url extra, start the activity. A new help
                // row needs a layout entry, a field, a listener registration and a matching case.
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_register_login));
                ConfigStore.getInstance(this);
                // Each help page is a fixed URL; it is not built from ConfigStore or any other
                // setting.
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_help_login.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_deposit:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_deposit));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_help_deposit.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_roll_out:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_roll_out));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_help_withdraw.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_deposit_purchase:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_deposit_purchase));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_nqg_investment_help.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_deposit_income:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_deposit_income));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_nqg_profit_help.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_deposit_redeem:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_deposit_redeem));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_nqg_early_redemption_help.app.html");
                startActivity(toHelpPage);
                break;
            case R.id.help_safe:
                toHelpPage.setClass(this, MoreWebViewActivity.class);
                toHelpPage.putExtra("title", getResources().getString(R.string.help_safe));
                ConfigStore.getInstance(this);
                toHelpPage.putExtra("url", "http://m.finance-site.example/v2.5_help_security.app.html");
                startActivity(toHelpPage);
                break;
        }
    }
}
