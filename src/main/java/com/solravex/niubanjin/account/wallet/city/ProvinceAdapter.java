/*
 * Binds the province list given by ProvinceActivity to rows showing each province name, reusing
 * row views through a ProvinceViewHolder kept as the view tag.
 */
package com.solravex.niubanjin.account.wallet.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.List;

/**
 * 省份列表的适配器
 */
class ProvinceAdapter extends BaseAdapter {

    final ProvinceActivity activity;

    // list
    private List<ProvinceBean> provinces;

    // 当前省份
    private ProvinceBean current;

    private LayoutInflater inflater;

    public ProvinceAdapter(ProvinceActivity activity, List _provinces) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // The list is used as given; getCount and getView read it directly, so it must be
        // non-null.
        provinces = _provinces;
    }

    public ProvinceBean getRecordAt(int index) {
        return provinces.get(index);
    }

    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int index) {
        return getRecordAt(index);
    }

    @Override
    public long getItemId(int index) {
        // Rows all report id 0; ProvinceItemClickListener selects by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder = null;
        // Only a row not offered for recycling is inflated and given a holder; reused rows return
        // theirs from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.account_province_main_listview_item, null);
            holder = new ProvinceViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.account_province_listview_item_title);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }
        // current just holds the last province bound.
        current = provinces.get(position);
        holder.titleView.setText(current.getProvinceName());

        return convertView;
    }
}
