package com.zenbevio.secure.widget.dialog;

import com.zenbevio.secure.order.BankCard2;

/**
 * A bank chosen in the channel picker.
 */
public interface CardSelectCallback {
    void onCardSelected(BankCard2 card);
}
