/*
 * Binds the list of CityBean records owned by CityActivity to list rows, showing each city's name
 * in a single title view; rows are recycled through a CityViewHolder stored as the view tag.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.CityBean;

import java.util.List;

/**
 * 城市列表的适配器
 */
class CityAdapter extends BaseAdapter {

    final CityActivity activity;

    // list
    private List<CityBean> cities;

    // 当前城市
    private CityBean current;

    private LayoutInflater inflater;

    public CityAdapter(CityActivity activity, List _cities) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The list is kept by reference, so CityActivity's in-place updates followed by
        // notifyDataSetChanged are seen here.
        cities = _cities;
    }

    public CityBean getRecordAt(int index) {
        return cities.get(index);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int index) {
        return getRecordAt(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0; the click listener looks items up by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; otherwise its holder comes
        // back from the tag, skipping findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_province_main_listview_item, null);
            holder = new CityViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.account_province_listview_item_title);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        current = cities.get(position);
        holder.titleView.setText(current.getCityName());

        return convertView;
    }
}
