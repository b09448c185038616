/*
 * RecyclerView adapter that shows a wallet detail list as redemption records or as asset detail
 * records, all in one row layout. The constructor fixes the list and a mode number.
 * onCreateViewHolder delegates to createHolder, which always inflates
 * account_wallet_detail_list_item into a WalletDetailViewHolder. onBindViewHolder chooses how to
 * fill each row from the mode and the item's class. setItems swaps in a new list and redraws.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AssetDetailBean;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

/**
 * 账户-钱包-明细列表 数据适配器
 */
public class WalletDetailListAdapter<T> extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    private List<T> items;
    /**
     * Mode fixed at construction, separate from RecyclerView's view type: 2 lets
     * WalletRansomRecordBean items bind as redemptions, and any other value binds every item as an
     * AssetDetailBean.
     */
    private int viewType;

    public WalletDetailListAdapter(Context context, List<T> records, int type) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.items = records;
        this.viewType = type;
    }

    /**
     * Needs a non-null list; the constructor and setItems store whatever they are given.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new WalletDetailViewHolder(this, this.inflater.inflate(R.layout.account_wallet_detail_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WalletDetailViewHolder viewHolder = (WalletDetailViewHolder) holder;
        // Both checks must hold. In mode 2, an item of any other class falls through to the else
        // branch, where it must be an AssetDetailBean or the cast throws.
        if (this.viewType == 2
                && items.get(position) instanceof WalletRansomRecordBean) {
            WalletRansomRecordBean record = (WalletRansomRecordBean) items.get(position);
            // Redemption rows use a fixed string resource as the name and show the arrow image.
            viewHolder.nameText.setText(this.context.getString(R.string.account_wallet_detail_roll_out));
            viewHolder.moneyText.setText(record.getRedeemAmount());
            viewHolder.dateText.setText(record.getRequestDate());
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            AssetDetailBean record = (AssetDetailBean) items.get(position);
            viewHolder.nameText.setText(record.getReason());
            viewHolder.moneyText.setText(record.getAmount());
            viewHolder.dateText.setText(record.getDate());
        }
    }

    /** Redraws the rows, so the empty view set just before shows when there are none. */
    public void showLoading() {
        notifyDataSetChanged();
    }

    /**
     * Stores the list reference itself, then redraws every row.
     */
    public void setItems(List<T> records) {
        this.items = records;
        notifyDataSetChanged();
    }

}
