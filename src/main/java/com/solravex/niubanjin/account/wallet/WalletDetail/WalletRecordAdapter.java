/*
 * RecyclerView adapter for a mixed wallet record list held in the inherited items list; each item
 * is a BaseRecordBean that reports its own view type. getItemViewType asks the item.
 * onCreateViewHolder maps 1 to an asset-detail row, 2 to a withdraw-record row and 3 to a footer
 * inflated from footerLayoutRes. onBindViewHolder chooses the binder by holder class. Call
 * setFooterLayoutRes before addFooter, because the FooterRecordBean that addFooter appends
 * inflates that resource.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.adapter.BaseListAdapter;
import com.solravex.niubanjin.bean.AssetDetailBean;
import com.solravex.niubanjin.bean.BaseRecordBean;
import com.solravex.niubanjin.bean.WithdrawRecordBean;
import com.solravex.niubanjin.widget.NewRefreshRecyclerView;

public class WalletRecordAdapter extends BaseListAdapter {
    private static final String TAG = NewRefreshRecyclerView.class
            .getSimpleName();
    private LayoutInflater inflater;
    /**
     * Resource for footer rows; it stays 0 until setFooterLayoutRes is called.
     */
    private int footerLayoutRes;

	public WalletRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
	}

    private void bindAssetDetail(AssetDetailViewHolder holder, AssetDetailBean record) {
        holder.nameText.setText(record.getReason());
        holder.moneyText.setText(record.getAmount());
        holder.dateText.setText(record.getDate());
    }

    /**
     * Each bind attaches a new listener that carries the position bound here;
     * WithdrawItemClickListener passes that position to the adapter's itemClickListener.
     */
    private void bindWithdrawRecord(WithdrawRecordViewHolder holder, WithdrawRecordBean record, int position) {
        holder.nameText.setText(record.getTitle());
        holder.moneyText.setText(record.getRedeemAmount());
        holder.dateText.setText(record.getRquestDate());

        // Add OnClickListener
        holder.itemView.setOnClickListener(new WithdrawItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and addFooter use the list directly and
        // need it non-null.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must extend BaseRecordBean or this cast throws; for example, a
        // FooterRecordBean returns 3.
        BaseRecordBean item = (BaseRecordBean) this.items.get(position);
        return item.getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        // Any type other than 1, 2 or 3 leaves viewHolder null and returns null.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.account_wallet_detail_list_item, parent, false);
                viewHolder = new AssetDetailViewHolder(this, view);
                break;
            case 2:
                view = inflater.inflate(R.layout.withdraw_record_item, parent, false);
                viewHolder = new WithdrawRecordViewHolder(this, view);
                break;
            case 3:
                // footer row
                view = inflater.inflate(this.footerLayoutRes, parent, false);
                viewHolder = new FooterViewHolder(this, view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Two separate checks rather than else-if. At most one can match because the two holder
        // classes are unrelated, and footer holders match neither, so they keep the layout as
        // inflated.
        if (holder instanceof AssetDetailViewHolder) {
            AssetDetailViewHolder vh = (AssetDetailViewHolder) holder;
            AssetDetailBean record = (AssetDetailBean) this.items
                    .get(position);
            this.bindAssetDetail(vh, record);
        }

        if (holder instanceof WithdrawRecordViewHolder) {
            WithdrawRecordViewHolder vh = (WithdrawRecordViewHolder) holder;
            WithdrawRecordBean record = (WithdrawRecordBean) this.items
                    .get(position);
            this.bindWithdrawRecord(vh, record, position);
        }
    }

    public void addFooter() {
        BaseRecordBean item = new FooterRecordBean(this);
        // Adds to the existing list in place; calling it twice adds two footer rows.
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void setFooterLayoutRes(int res) {
        this.footerLayoutRes = res;
    }
}
