/*
 * Binds CountyActivity's list of CountyBean records to rows that show each county name, reusing
 * row views through a CountyViewHolder kept in the view tag.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CountyBean;

import java.util.List;

/**
 * 城市的地区（区/县）列表的适配器
 */
class CountyAdapter extends BaseAdapter {

    final CountyActivity activity;

    // list
    private List<CountyBean> counties;

    // 当前地区
    private CountyBean current;

    private LayoutInflater inflater;

    public CountyAdapter(CountyActivity activity, List _counties) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Stored by reference, so CountyActivity's clear-and-refill plus notifyDataSetChanged
        // updates what this adapter shows.
        counties = _counties;
    }

    public CountyBean getRecordAt(int index) {
        return counties.get(index);
    }

    @Override
    public int getCount() {
        return counties.size();
    }

    @Override
    public Object getItem(int index) {
        return getRecordAt(index);
    }

    @Override
    public long getItemId(int index) {
        // All rows report id 0; CountyItemClickListener picks the item by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountyViewHolder holder = null;
        // A holder is inflated and tagged only for a fresh row; a recycled row already carries its
        // holder, so its title view is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_province_main_listview_item, null);
            holder = new CountyViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.account_province_listview_item_title);
            convertView.setTag(holder);
        } else {
            holder = (CountyViewHolder) convertView.getTag();
        }
        // current is overwritten on every bind and only holds the last row drawn.
        current = counties.get(position);
        holder.titleView.setText(current.getCountyName());

        return convertView;
    }
}
