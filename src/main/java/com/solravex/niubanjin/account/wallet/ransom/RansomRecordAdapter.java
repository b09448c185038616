/*
 * Binds withdrawal records to list rows, each showing a title, a request date and a redeem amount.
 * The list arrives by reference from the activity, so its changes appear once the adapter is
 * notified. Both holder-creation entry points inflate the same item layout through
 * createItemViewHolder.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class RansomRecordAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;
	private List<WalletRansomRecordBean> records;

	public RansomRecordAdapter(Context context, List<WalletRansomRecordBean> records) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// Both creation methods in this class return RansomRecordViewHolder, and this cast relies
		// on that.
		RansomRecordViewHolder viewHolder = (RansomRecordViewHolder) holder;
		WalletRansomRecordBean recordsBean = records.get(position);
		viewHolder.titleText.setText(recordsBean.getTitle());
		viewHolder.dateText.setText(recordsBean.getRequestDate());
		viewHolder.amountText.setText(recordsBean.getRedeemAmount());
	}

	public void setRecords(List<WalletRansomRecordBean> records) {
		this.notifyDataSetChanged();
		this.records = records;
	}

	public RansomRecordViewHolder createItemViewHolder(
			ViewGroup parent, int viewType) {
		// The parent supplies layout params, but the row is not attached here, because
		// RecyclerView attaches rows itself.
		RansomRecordViewHolder holder = new RansomRecordViewHolder(this, inflater.inflate(
				R.layout.account_wallet_ransom_listview_item, parent, false));
		return holder;
	}

	@Override
	public BaseViewHolder createHolder(
			ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

}
