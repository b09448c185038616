/*
 * Validates an ID first by format and then by recomputing its check digit from the weighted sum of
 * the first 17 digits.
 */
package com.zenbevio.secure.util;

/**
 * Checks an 18-digit resident ID number (check digit by ISO 7064 MOD 11-2).
 */
public final class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    private IdCardUtil() {
    }

    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The sum mod 11 indexes CHECK. Seventeen zeros give a sum of 0, which expects "1", so
        // "000000000000000001" passes; a lowercase x is accepted as X.
        return CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
