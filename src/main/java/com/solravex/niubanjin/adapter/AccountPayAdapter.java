/*
 * Lists payment sources: the row at position 0 is drawn as a bank card and every later row as an
 * account balance. Rows come from the base class's items list, cast to AccountBean, and one
 * selected position gets a visible icon. Taps go through per-row listeners to the base class's
 * itemClickListener. Balance rows ignore taps when the balance is zero or below.
 */
package com.solravex.niubanjin.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.AccountBean;
import com.solravex.niubanjin.utils.ImageOptions;

public class AccountPayAdapter extends BaseListAdapter {
    private final int balanceViewType = 1;
    private final int bankViewType = 0;
    private Context context;
    /**
     * Starts at 0, so the bank row shows as selected until setSelectedPosition changes it.
     */
    private int selectedPosition = 0;

    public AccountPayAdapter(Context context) {
        this.context = context;
    }

    /**
     * A balance of zero or less turns the title, amount and icon gray; any positive amount uses
     * the normal colors and icon.
     */
    private void updateBalanceColors(BalanceViewHolder balanceViewHolder, float balance) {
        if (balance <= 0) {
            balanceViewHolder.balanceTitle.setTextColor(ContextCompat.getColor(context, R.color.text_gray_not_click));
            balanceViewHolder.availMoney.setTextColor(ContextCompat.getColor(context, R.color.text_gray_not_click));
            balanceViewHolder.payIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_account_pay_gray));
        } else {
            balanceViewHolder.balanceTitle.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            balanceViewHolder.availMoney.setTextColor(ContextCompat.getColor(context, R.color.text_light_black));
            balanceViewHolder.payIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_account_pay));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position. With three items, position 0 is a bank row and
        // positions 1 and 2 are balance rows.
        return position == 0 ? bankViewType : balanceViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bankView;
        RecyclerView.ViewHolder holder = null;

        if (viewType == bankViewType) {
            bankView = LayoutInflater.from(context).inflate(R.layout.bank_listview_item, parent, false);
            holder = new BankViewHolder(this, bankView);
        } else {
            bankView = LayoutInflater.from(context).inflate(R.layout.balance_listview_item, parent, false);
            holder = new BalanceViewHolder(this, bankView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items holds untyped elements through the raw base class, so each one is cast; an element
        // that is not an AccountBean throws ClassCastException.
        AccountBean bean = (AccountBean)this.items.get(position);
        int type = getItemViewType(position);

        if (type == bankViewType) {
            BankViewHolder bankViewHolder = (BankViewHolder) holder;
            bankViewHolder.bankName.setText(bean.getBankName());
            bankViewHolder.warningText.setText(bean.getRemind());
            bankViewHolder.cardEnd.setText(bean.getBankCard());
            ImageLoader.getInstance().displayImage(bean.getBankLogoUrl(), bankViewHolder.bankLogo, ImageOptions.loadOptions());

            // A new listener is made on every bind so that it carries this row's position.
            bankViewHolder.payLayout.setOnClickListener(new BankItemClickListener(this, position));
            if (position == selectedPosition) {
                bankViewHolder.payIcon.setVisibility(View.VISIBLE);
            } else {
                bankViewHolder.payIcon.setVisibility(View.GONE);
            }
        } else {
            BalanceViewHolder balanceViewHolder = (BalanceViewHolder) holder;
            balanceViewHolder.availMoney.setText(bean.getBalanceMoney());
            // The numeric balance text is parsed here; a non-numeric or null value makes
            // Float.valueOf throw.
            float balance = Float.valueOf(bean.getBalanceMoneyValue());
            updateBalanceColors(balanceViewHolder, balance);

            // The balance is captured at bind time, so the click check uses the value shown, not
            // any later one.
            balanceViewHolder.payLayout.setOnClickListener(new BalanceItemClickListener(this, balance, position));
            if (position == selectedPosition) {
                balanceViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                balanceViewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the position; rows show the new selection when they are next bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
