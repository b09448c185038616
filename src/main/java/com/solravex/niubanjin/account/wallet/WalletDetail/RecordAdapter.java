/*
 * Feeds a ListView of WalletRecordActivity's wallet products, showing each product's amount and
 * name. The adapter reads activity.records on every call instead of keeping its own copy, so when
 * the activity swaps in a new list, notifyDataSetChanged is enough to show it.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.WalletProductBean;

class RecordAdapter extends BaseAdapter
{
    
    final WalletRecordActivity activity;
    
    RecordAdapter(WalletRecordActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return activity.records != null ? activity.records.size() : 0;
    }
    
    @Override
    public Object getItem(int position)
    {
        // Has no null check, unlike getCount, so position must lie within records.
        return activity.records.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(activity).inflate(R.layout.baoli_listview_item_2,
                parent,
                false);
            viewHolder = new ViewHolder(this);
            viewHolder.moneyView = ((TextView)convertView.findViewById(R.id.tv_money));
            viewHolder.nameView = ((TextView)convertView.findViewById(R.id.tv_name));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Both texts are set on every call, recycled row or not, so a reused row never keeps the
        // previous product's values.
        viewHolder.moneyView.setText(((WalletProductBean)activity.records.get(position))
            .getWalletAmount());
        viewHolder.nameView.setText(((WalletProductBean)activity.records.get(position))
            .getProdName());
        return convertView;
    }
    
}
