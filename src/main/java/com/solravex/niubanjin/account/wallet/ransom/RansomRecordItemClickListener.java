/*
 * Opens the detail screen for a tapped row, passing that row's record as a Serializable extra
 * under "WalletRansomRecordBean", the key RansomRecordDetailActivity reads. The position indexes
 * the activity's records list, which is the list the adapter shows.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class RansomRecordItemClickListener implements OnItemClickListener {

	final RansomRecordActivity activity;

	RansomRecordItemClickListener(
			RansomRecordActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent();
		/* 把数据传递过去 */ 
		Bundle bundle = new Bundle();
		bundle.putSerializable("WalletRansomRecordBean", (Serializable) activity.records.get(position));
		intent.putExtras(bundle);
		
		/*点击item事件*/
		intent.setClass(activity, RansomRecordDetailActivity.class);
		activity.startActivity(intent);
	}
}
