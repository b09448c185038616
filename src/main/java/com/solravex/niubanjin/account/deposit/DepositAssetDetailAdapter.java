/*
 * Supplies rows for a RecyclerView list of asset-detail records, one DedopsitAssetDetailBean per
 * row. Both creation hooks, the RecyclerView one and the BaseRecyclerAdapter one, inflate the same
 * row layout through createAssetDetailViewHolder. onBindViewHolder then copies four bean fields
 * into that holder's text views. The list can be swapped through setItems, which first runs the
 * base class's clearItems.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.DedopsitAssetDetailBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class DepositAssetDetailAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;

	/**
	 * Must be non-null, because getItemCount and onBindViewHolder dereference it directly.
	 */
	private List<DedopsitAssetDetailBean> items;

	public DepositAssetDetailAdapter(Context context, List<DedopsitAssetDetailBean> items) {
		super(context);

		inflater = LayoutInflater.from(context);

		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAssetDetailViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder,int position) {
		DepositAssetDetailViewHolder assetDetailViewHolder = (DepositAssetDetailViewHolder) holder;

		// The title goes to disabledNameView and the amount to nameView, so the holder's field
		// names do not say which bean field each view shows.
		DedopsitAssetDetailBean assetDetailBean = items.get(position);
		assetDetailViewHolder.disabledNameView.setText(assetDetailBean.getTitle());
		assetDetailViewHolder.nameView.setText(assetDetailBean.getAmount());
		assetDetailViewHolder.wayView.setText(assetDetailBean.getReason());
		assetDetailViewHolder.timeView.setText(assetDetailBean.getDate());
	}

	public void setItems(List<DedopsitAssetDetailBean> items) {
		// After clearItems this only replaces the reference; no notify call is made here.
		clearItems();
		this.items = items;
	}

	/**
	 * The row is inflated with attachToRoot false, so it gets the parent's layout params while
	 * RecyclerView does the attaching. viewType is ignored, so every row uses one layout.
	 */
	public DepositAssetDetailViewHolder createAssetDetailViewHolder(ViewGroup parent, int viewType) {
		return new DepositAssetDetailViewHolder(this,
				inflater.inflate(R.layout.account_deposit_asset_detail_list_item, parent, false));
	}

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return createAssetDetailViewHolder(parent, viewType);
	}

}
