/*
 * Opens the agreement page for a tapped protocol row in MoreWebViewActivity. The row position
 * picks a bean from activity.protocolList, and its protocol number together with the activity's
 * prodId forms the query string. activity.depositType picks which of two agreement pages the URL
 * points to.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.bean.DepositProtocolBean;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.OnItemClickListener;

class DepositProtocolItemClickListener implements OnItemClickListener {

	final DepositProtocolActivity activity;

	DepositProtocolItemClickListener(DepositProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View itemView, int position) {
		Intent intent = new Intent(activity, MoreWebViewActivity.class);

		// position must index into protocolList, and the cast requires every entry there to be a
		// DepositProtocolBean.
		String protocolNumber = ((DepositProtocolBean) activity.protocolList.get(position)).getProtocolNumber();

		// Values are appended as they are; for example, number P1 and prodId 7 give
		// protocolNumber=P1&prodId=7.
		String params = "protocolNumber=" + protocolNumber + "&prodId=" + activity.prodId;
		ConfigStore.getInstance(activity);
		String url = "http://m.app.example/v2.5_agreement_a.app.html?" + params;

		// Only depositType 4 selects the second page; every other value keeps the first.
		if (activity.depositType == 4) {
			ConfigStore.getInstance(activity);
			url = "http://m.app.example/v2.5_agreement_b.app.html?" + params;
		}

		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

}
