/*
 * Shows AssetDetailBean items as rows, each a date label beside a horizontal bar drawn by
 * DrawView. Row views are reused through a holder stored in each view's tag. A bar's width is the
 * item's amount divided by ten-ninths of the activity's findMaxAmount value. The first row uses
 * the red colour style and every later row the gray one.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AssetDetailBean;
import com.solravex.niubanjin.widget.DrawView;

import java.util.List;

class AssetDetailAdapter extends BaseAdapter {

	final AddUpIncomeActivity activity;

	private List<AssetDetailBean> items;
	private LayoutInflater inflater;
	private AssetDetailBean currentItem;

	public AssetDetailAdapter(AddUpIncomeActivity outer, List aItems) {
		activity = outer;
		inflater = LayoutInflater.from(activity);
		items = aItems;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0. Callers must identify items by position, through getItemAt.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignatureViewHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(
							R.layout.account_add_up_income_record_list_item,
							null);
			holder = new SignatureViewHolder(this);
			holder.textView = (TextView) convertView
					.findViewById(R.id.account_add_up_income_item_date);
			holder.drawView = (DrawView) convertView
					.findViewById(R.id.account_add_up_income_item_drawview);
			convertView.setTag(holder);
		} else {
			holder = (SignatureViewHolder) convertView.getTag();
		}
		// currentItem is a shared field that each getView call overwrites, so it only holds the
		// row being bound at that moment.
		currentItem = items.get(position);

		holder.drawView.invalidate();
		// Example: if findMaxAmount returns 90, totalMoney is 90 * 10 / 9 = 100. An amount of
		// "+45" then gives a scale of 0.45.
		Float totalMoney = activity.findMaxAmount(items) * 10 / 9;

		// Position 0 alone gets colour type 1 and the red background. Recycled views are reset to
		// type 0 and gray, so the highlight stays on the first row.
		if (position == 0) {
			holder.drawView.setColorType(1);
			holder.textView.setBackgroundResource(R.color.income_red);
		} else {
			holder.drawView.setColorType(0);
			holder.textView.setBackgroundResource(R.color.income_gray);
		}
		holder.textView.setText(currentItem.getDate());
		// Amounts may carry a leading "+". It is removed both for the width ratio and for the
		// label drawn on the bar.
		holder.drawView.setScaleWidth(Float.valueOf(currentItem.getAmount()
				.replace("+", "")) / totalMoney);
		holder.drawView.setText(currentItem.getAmount().replace("+", ""));
		return convertView;
	}

	public AssetDetailBean getItemAt(int position) {
		return items.get(position);
	}
}
