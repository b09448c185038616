/*
 * Formats an amount string with thousands grouping and exactly two decimals. For example,
 * "1234567.5" becomes "1,234,567.50" and "0" becomes "0.00"; separator characters follow the
 * default locale.
 */
package com.solravex.niubanjin.utils;

import java.text.DecimalFormat;

public class MoneyFormat {

    /**
     * 将金额转成千分位表示法
     *
     * @param amount 待格式化的金额字符串
     * @return 格式化后的金额字符串
     */
    public static String formatAmount(String amount) {
        String moneyStr = "";

        // Null or empty input returns an empty string, while any other unparsable text makes
        // parseDouble throw NumberFormatException.
        if (null != amount && amount.length() >= 1) {
            double doubleMoney = Double.parseDouble(amount);
            StringBuffer formatStr = new StringBuffer();
            formatStr.append("###,##0.");

            for (int i = 0; i < 2; i++) {
                formatStr.append("0");
            }

            DecimalFormat df = new DecimalFormat(formatStr.toString());
            moneyStr = df.format(doubleMoney);
        }

        return moneyStr;
    }
}
