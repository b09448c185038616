package com.zenbevio.secure.util;

import com.zenbevio.secure.order.BankCard2;

import java.util.List;

/**
 * Picks the card-check entry whose card length fits the number typed.
 */
public final class CardMatcher {

    private CardMatcher() {
    }

    public static BankCard2 match(List cards, int inputLength) {
        for (Object o : cards) {
            BankCard2 card = (BankCard2) o;
            if (String.valueOf(inputLength).equals(card.cardLength)) {
                return card;
            }
        }
        return null;
    }
}
