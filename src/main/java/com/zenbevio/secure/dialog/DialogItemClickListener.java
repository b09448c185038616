/*
 * Turns a tap on the card picker list into a callback. A card goes to onCardSelected, and a
 * position for which getCardAt returns null goes to onPayMain. The picker is closed afterwards in
 * every case, even when no listener is set.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.order.BankCard;

class DialogItemClickListener implements AdapterView.OnItemClickListener {

    final CardPickerDialog cardPicker;

    DialogItemClickListener(CardPickerDialog cardPicker) {
        this.cardPicker = cardPicker;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int which, long id) {
        BankCard bankCard = cardPicker.adapter.getCardAt(which);
        if (cardPicker.listener != null) {
            if (bankCard != null) {
                cardPicker.listener.onCardSelected(bankCard);
            } else {
                cardPicker.listener.onPayMain();
            }
        }
        // 关闭弹窗
        try {
            cardPicker.dismiss();
        } catch (Exception e) {
        }

    }
}
