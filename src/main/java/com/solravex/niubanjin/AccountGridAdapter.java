/*
 * Grid adapter that draws AccountGridViewBean items for AccountFragment and recycles cells through
 * an AccountGridViewHolder kept as the view's tag. Each cell shows a logo, text and an optional
 * mark badge; an item with id 0 keeps its place in the grid but shows nothing.
 */
package com.solravex.niubanjin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.bean.AccountGridViewBean;
import com.solravex.niubanjin.bean.NewsBean;

import java.util.List;

class AccountGridAdapter extends BaseAdapter {
	final AccountFragment accountFragment;
	private LayoutInflater inflater;
	private List<AccountGridViewBean> items;
	/**
	 * Holds the item bound by the latest getView call and is overwritten on every call.
	 */
	private AccountGridViewBean currentItem;

	/**
	 * The list is stored as given without copying, so changes to it show up on the next getCount
	 * or getView.
	 */
	public AccountGridAdapter(AccountFragment accountFragment, List items) {
		this.accountFragment = accountFragment;
		inflater = LayoutInflater.from(accountFragment.getActivity());
		this.items = items;
	}

	public NewsBean getItemBean(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemBean(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountGridViewHolder holder;
		// A new cell is inflated and its child views looked up only when no recycled view is
		// offered; otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.account_gridview_item, null);
			holder = new AccountGridViewHolder(this);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.account2_gridview_logo);
			holder.markImage = (ImageView) convertView
					.findViewById(R.id.account2_gridview_mark);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.account2_gridview_content);
			holder.emptyLayout = (RelativeLayout) convertView
					.findViewById(R.id.view_empty);
			convertView.setTag(holder);
		} else {
			holder = (AccountGridViewHolder) convertView.getTag();
		}

		currentItem = items.get(position);

		// A mark of -1 means no badge; any other value is used as a drawable resource id.
		if (currentItem.getMark() == -1) {
			holder.markImage.setVisibility(View.GONE);
		} else {
			holder.markImage.setVisibility(View.VISIBLE);
			holder.markImage.setImageResource(currentItem.getMark());
		}

		holder.logoImage.setImageResource(currentItem.getLogo());
		holder.contentText.setText(currentItem.getText());

		// INVISIBLE rather than GONE, so the placeholder cell still takes up its space.
		if (currentItem.getId() == 0) {
			holder.logoImage.setVisibility(View.INVISIBLE);
			holder.contentText.setVisibility(View.INVISIBLE);
		} else {
			holder.logoImage.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
