/*
 * Shows withdraw records as rows of title, redeem amount and request date, reading straight from
 * the list it holds. onCreateViewHolder and createHolder both inflate a row through
 * newRecordHolder, and onBindViewHolder copies the record at each position into that holder's
 * three text views. The list is kept by reference, so the row count and binds follow whatever list
 * was last handed in.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WithdrawRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class RecordAdapter extends BaseRecyclerAdapter {

    private Context context;
    private List<WithdrawRecordBean> records;

    public RecordAdapter(Context context, List<WithdrawRecordBean> records) {
        super(context);
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw; an empty list shows no rows.
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newRecordHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because every holder here is made by newRecordHolder.
        RecordViewHolder viewHolder = (RecordViewHolder) holder;
        viewHolder.nameView.setText(records.get(position).getTitle());
        viewHolder.moneyView.setText(records.get(position).getRedeemAmount());
        viewHolder.dateView.setText(records.get(position).getRquestDate());
    }

    /**
     * notifyDataSetChanged runs before the new list is stored. Later binds and counts read the new list.
     */
    public void setRecords(List<WithdrawRecordBean> records) {
        notifyDataSetChanged();
        this.records = records;
    }

    public RecordViewHolder newRecordHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes its layout params without attaching the row, which
        // RecyclerView does itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.withdraw_record_item, parent, false);
        RecordViewHolder recordViewHolder = new RecordViewHolder(this, view);
        return recordViewHolder;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return newRecordHolder(parent, viewType);
    }


}
