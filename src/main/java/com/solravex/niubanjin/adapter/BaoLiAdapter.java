/*
 * Lists BaoLiBean rows with a name and a percentage, marks one selected row, and grays rows whose
 * product status is 2. A type given to the constructor chooses one of two item layouts for every
 * row. Taps go through a per-row listener to the base class's itemClickListener.
 */
package com.solravex.niubanjin.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.BaoLiBean;

public class BaoLiAdapter extends BaseListAdapter {
    /**
     * Unlike RecyclerView's per-row type, this one value fixes the layout for the whole list; only
     * 1001 selects baoli_listview_item.
     */
    private int viewType;
    private int selectedPosition = 0;
    private Context context;

    public BaoLiAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    private void updateStatusColors(BaoLiViewHolder viewHolder, int status) {
        // Status 1 uses black text. Any status other than 1 or 2 keeps whatever colors the
        // recycled holder had before.
        if (status == 1) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            viewHolder.percentText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        } else if (status == 2) {
            // 状态 2 的条目不可点击，显示为灰色
            viewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_not_click));
            viewHolder.percentText.setTextColor(ContextCompat.getColor(context, R.color.text_gray_not_click));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every row gets the same layout, so the viewType argument passed in by RecyclerView is
        // not consulted.
        if (this.viewType == 1001) {
            view = LayoutInflater.from(this.context).inflate(R.layout.baoli_listview_item, parent, false);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.baoli_random_listview_item, parent, false);
        }
        return new BaoLiViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaoLiViewHolder viewHolder = (BaoLiViewHolder) holder;
        BaoLiBean bean = (BaoLiBean)this.items.get(position);
        // Both branches bind the same two fields; only the inflated layout differs.
        if (viewType == 1001) {
            viewHolder.nameText.setText(bean.getOrgName());
            viewHolder.percentText.setText(bean.getPcsPercent());
        } else {
            viewHolder.nameText.setText(bean.getOrgName());
            viewHolder.percentText.setText(bean.getPcsPercent());
        }
        int status = bean.getProdStatus();
        updateStatusColors(viewHolder, status);
        viewHolder.itemLayout.setOnClickListener(new BaoLiItemClickListener(this, bean, position));
        if (position == selectedPosition) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or
            // not they are selected.
            viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
