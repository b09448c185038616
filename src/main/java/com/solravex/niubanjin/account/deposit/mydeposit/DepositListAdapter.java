/*
 * Binds a list of bought deposit records to rows of a RecyclerView. onCreateViewHolder delegates
 * to createHolder, which inflates account_deposit_listview_item into a DepositViewHolder.
 * onBindViewHolder then fills that holder from the record at the same position, choosing a status
 * label and a title background by numeric codes. The adapter keeps the list reference it is given,
 * not a copy, so row count and contents follow that list.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class DepositListAdapter extends BaseRecyclerAdapter {

    private LayoutInflater inflater;
    /**
     * Backing list for both getItemCount and onBindViewHolder; every position the RecyclerView
     * binds must exist in it.
     */
    private List<BuyDepositBean> deposits;

    public DepositListAdapter(Context context, List<BuyDepositBean> deposits) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.deposits = deposits;
    }

    @Override
    public int getItemCount() {
        return deposits.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int variety) {
        return createHolder(parent, variety);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        DepositViewHolder holder = (DepositViewHolder) viewHolder;
        BuyDepositBean bean = deposits.get(position);

        // prodStatus is converted with Integer.valueOf. Codes 1, 2 and 4 pick a label, and any
        // other value leaves statusText as it already is.
        switch (Integer.valueOf(bean.getProdStatus())) {
            case 1:
                holder.statusText.setText(context.getString(R.string.account_deposit_list_collect));
                break;

            case 2:
                holder.statusText.setText(context.getString(R.string.account_deposit_list_interest));
                break;

            case 4:
                holder.statusText.setText(context.getString(R.string.account_deposit_list_finish));
                break;
            default:
                break;
        }

        holder.time.setText(bean.getProdCreateDate());
        holder.name.setText(bean.getProdName());
        // The annual rate is truncated, not rounded: 7.8 becomes 7, so with a float rate of 1.5
        // the income text reads "7%+1.5%".
        int coupRate = Float.valueOf(bean.getAnnualRate()).intValue();

        holder.income.setText(coupRate + "%+" + bean.getFloatRate() + "%");
        // The term is shown in days, so 90 becomes "90天". The amount goes through
        // MoneyFormat.formatAmount before the yuan suffix is added.
        holder.limit.setText(bean.getEffectDays() + "天");
        holder.money.setText(MoneyFormat.formatAmount(bean.getTradeAmount()) + "元");

        // depositType values 1 to 4 each select one of four plan backgrounds; any other value
        // keeps the holder's current background.
        switch (bean.getDepositType()) {
            case 1:
                holder.titleBackground.setBackgroundResource(R.drawable.icon_plan_1);
                break;

            case 2:
                holder.titleBackground.setBackgroundResource(R.drawable.icon_plan_2);
                break;

            case 3:
                holder.titleBackground.setBackgroundResource(R.drawable.icon_plan_3);
                break;

            case 4:
                holder.titleBackground.setBackgroundResource(R.drawable.icon_plan_4);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list reference after notifyDataSetChanged() runs.
     */
    public void setDeposits(List<BuyDepositBean> deposits) {
        notifyDataSetChanged();
        this.deposits = deposits;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false, so the RecyclerView adds it itself. The
        // holder also receives this adapter.
        return new DepositViewHolder(this, inflater.inflate(R.layout.account_deposit_listview_item, viewGroup, false));
    }
}
