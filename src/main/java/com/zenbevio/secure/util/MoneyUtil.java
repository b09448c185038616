package com.zenbevio.secure.util;

/**
 * Amounts of an order: positive, at most two decimals.
 */
public final class MoneyUtil {

    private MoneyUtil() {
    }

    public static boolean isValidAmount(String amount) {
        if (amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")) {
            return false;
        }
        return Double.parseDouble(amount) > 0;
    }
}
