/*
 * Opens the agreement for a tapped protocol row in MoreWebViewActivity. It builds a query string
 * from the stored uid and token plus the row's prodId and protocolNumber, and passes the resulting
 * address as the "url" extra.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.OnItemClickListener;

class ProtocolItemClickListener implements OnItemClickListener {

    final WalletProtocolActivity activity;

    ProtocolItemClickListener(WalletProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, MoreWebViewActivity.class);
        // position must be a valid index into activity.protocols, which is read twice for the
        // row's prodId and protocolNumber.
        String param = "userId=" + App.getInstance().configStore.getUid() +
                "&token=" + App.getInstance().configStore.getToken() +
                "&prodId=" + activity.protocols.get(position).getProdId() +
                "&protocolNumber=" + activity.protocols.get(position).getProtocolNumber();
        ConfigStore.getInstance(activity);
        intent.putExtra("url", "https://m.app.example/v2.5_new_nqb_agreement.app.html?" + param);
        activity.startActivity(intent);
    }

}
