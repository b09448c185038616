/*
 * Recycler adapter for wallet protocol rows. Each WalletProtocolBean shows its organisation name,
 * protocol number and trade amount followed by 元. Both creation paths, onCreateViewHolder and
 * createHolder, go through inflateHolder, so every holder is a WalletProtocolViewHolder, which the
 * cast in onBindViewHolder relies on.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletProtocolBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class WalletProtocolAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    private List<WalletProtocolBean> protocols;

    public WalletProtocolAdapter(Context context, List<WalletProtocolBean> protocols) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.protocols = protocols;
    }

    @Override
    public int getItemCount() {
        // protocols must be non-null; the count follows this list rather than any items kept by
        // the base class.
        return protocols.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WalletProtocolViewHolder vh = (WalletProtocolViewHolder) holder;
        WalletProtocolBean bean = protocols.get(position);
        vh.incomeName.setText(bean.getOrgName());
        vh.incomeDate.setText(bean.getProtocolNumber());
        vh.incomeMoney.setText(bean.getTradeAmount() + "元");
    }

    /**
     * clearItems runs on the base adapter before the swap, and the new list is kept by reference,
     * so later changes to it show up on the next bind.
     */
    public void setProtocols(List<WalletProtocolBean> protocols) {
        clearItems();
        this.protocols = protocols;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public WalletProtocolViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while still using the parent's
        // layout params.
        return new WalletProtocolViewHolder(this, inflater.inflate(R.layout.wallet_protocol_item, parent, false));
    }

}
