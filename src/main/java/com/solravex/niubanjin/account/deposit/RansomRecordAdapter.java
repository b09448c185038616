/*
 * Binds RansomRecordBean rows to RansomRecordViewHolder views for the redemption list.
 * onCreateViewHolder and the base class's createHolder both go through createItemViewHolder, so
 * each row inflates the same layout. onBindViewHolder casts to RansomRecordViewHolder and writes
 * the name, redeem date and amount.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.RansomRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

/**
 * 适配Item
 */
public class RansomRecordAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so when the activity passes recordList, the activity and the adapter
     * share the same list object.
     */
    private List<RansomRecordBean> items;

    /**
     * The adapter is notified before the new list is stored. When the same list object is passed
     * in, as RansomRecordActivity does, the notification already sees the updated contents.
     */
    public void setItems(List<RansomRecordBean> items) {
        notifyDataSetChanged();
        this.items = items;
    }

    public RansomRecordAdapter(Context context, List<RansomRecordBean> items) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        RansomRecordViewHolder holder = (RansomRecordViewHolder) baseViewHolder;
        RansomRecordBean detail = items.get(position);
        holder.nameText.setText(detail.getProdName());
        holder.dateText.setText(detail.getGmtRedeem());
        // The amount is shown as raw text with a leading minus sign and no money formatting.
        holder.moneyText.setText("-" + detail.getRedeemAmount());
    }
    
    public RansomRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    	return new RansomRecordViewHolder(this,inflater.inflate(R.layout.account_deposit_ransom_listview_item, parent, false));
    }
    
    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
