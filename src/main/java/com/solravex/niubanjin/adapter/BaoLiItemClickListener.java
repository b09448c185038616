/*
 * Forwards a tap on a BaoLi row to the adapter's item listener unless the bean's product status is
 * 2. The status is read from the bean at click time, not when the row was bound.
 */
package com.solravex.niubanjin.adapter;

import android.view.View;

import com.solravex.niubanjin.bean.BaoLiBean;

class BaoLiItemClickListener implements View.OnClickListener {
	final BaoLiAdapter adapter;
    final BaoLiBean bean;
	final int position;
	BaoLiItemClickListener(BaoLiAdapter adapter, BaoLiBean bean, int position) {
		this.adapter = adapter;
        this.bean = bean;
		this.position = position;
	}
		
	@Override
	public void onClick(View v) {
        if (bean.getProdStatus() == 2) {
			return;
		}
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
	}
}
