/*
 * Opens RansomRecordDetailActivity for a tapped redemption row. It passes the RansomRecordBean at
 * that position in the activity's recordList under "ransomRecordBean", the key the detail screen
 * reads.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class RansomRecordItemClickListener implements OnItemClickListener {
	final RansomRecordActivity activity;
	
	RansomRecordItemClickListener(RansomRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int postion) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The cast requires the bean to be Serializable.
		bundle.putSerializable("ransomRecordBean", (Serializable) activity.recordList.get(postion));
		intent.putExtras(bundle);
		intent.setClass(activity, RansomRecordDetailActivity.class);
		activity.startActivity(intent);
	}
}
