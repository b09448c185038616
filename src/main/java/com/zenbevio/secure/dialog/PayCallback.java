package com.zenbevio.secure.dialog;

import com.zenbevio.secure.order.BankCard;

/**
 * The card picker's choice: a signed card, or "add card" (the new-card screen).
 */
interface PayCallback {
    void onPayMain();

    void onCardSelected(BankCard card);
}
