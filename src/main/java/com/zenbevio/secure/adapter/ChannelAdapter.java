/*
 * Lists the bank options of one channel as padded text rows for an AdapterView. The row whose bank
 * code matches that of the set bank info is drawn in an accent colour, and the rest in dark grey.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.order.BankCard2;
import com.zenbevio.secure.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks of one channel (credit or debit); the bank of the card being entered is marked.
 */
public class ChannelAdapter extends BaseAdapter {

    private final Context context;
    private BankCard2 bankInfo;
    /**
     * A raw list whose elements must be BankCard2: getOptionAt casts each one, so an element of
     * any other type fails when its row is built.
     */
    private List data = new ArrayList();

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setBankInfo(BankCard2 bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setData(List data) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.data = data != null ? data : new ArrayList();
        notifyDataSetChanged();
    }

    public BankCard2 getOptionAt(int position) {
        return (BankCard2) data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getOptionAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView; padding is set on every call,
        // converted from dp to pixels.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = CommonUtil.dip2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        BankCard2 option = getOptionAt(position);
        view.setText(option.bankName);
        // Matches on bankCode with the option's code on the left, so every option needs a non-null
        // code; when no bank info is set, no row is marked.
        boolean selected = bankInfo != null && option.bankCode.equals(bankInfo.bankCode);
        view.setTextColor(selected ? Color.rgb(0xfe, 0x50, 0x00) : Color.DKGRAY);
        return view;
    }
}
