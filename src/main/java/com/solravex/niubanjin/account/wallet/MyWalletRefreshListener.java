/*
 * Bridges the app's RefreshListener to the wallet screen, reloading income through
 * MyWalletActivity.refreshIncome on each refresh.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.RefreshListener;

class MyWalletRefreshListener implements RefreshListener {

    final MyWalletActivity activity;

    MyWalletRefreshListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.refreshIncome();
    }


}
