package com.zenbevio.secure.util;

import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.QueryResult;

import java.util.List;

/**
 * Which signed cards can pay.
 */
public final class CardUtils {

    private CardUtils() {
    }

    /** A card without number or agreement can't pay. */
    public static boolean isCardInvalid(BankCard card) {
        return card == null || CommonUtil.isEmpty(card.cardNo) || CommonUtil.isEmpty(card.agreeNo);
    }

    /** Cards the gateway marks unsupported are left out when choosing one. */
    public static boolean isCardExcluded(QueryResult qr, BankCard card) {
        return isUnsupportedCard(card);
    }

    public static boolean isCardValid(QueryResult qr, List list) {
        for (Object o : list) {
            BankCard card = (BankCard) o;
            if (!isCardInvalid(card) && !isCardExcluded(qr, card)) {
                return true;
            }
        }
        return false;
    }

    /** The card the session pays with by default. */
    public static boolean isCurrentCard(QueryResult qr, BankCard card) {
        return qr != null && qr.defaultCard != null && qr.defaultCard.agreeNo.equals(card.agreeNo);
    }

    public static boolean isUnsupportedCard(BankCard card) {
        return "2".equals(card.status);
    }
}
