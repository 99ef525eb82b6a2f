/*
 * Formats amounts, products and sums of doubles as strings through BigDecimal and DecimalFormat,
 * working on each double's exact binary value.
 */
package com.app.shenqianapp.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyFormat {

    public static String formatAmount(double amount) {
        BigDecimal b2 = new BigDecimal(amount);
        // "#.00" always shows two decimals but no leading zero, so 3 gives "3.00" and 0.5 gives
        // ".50". Rounding is half-even.
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(b2);
    }
    public static String formatProduct(double uprice, double unum) {
        BigDecimal b1 = new BigDecimal(uprice);
        BigDecimal b2 = new BigDecimal(unum);
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(b1.multiply(b2));
    }

    public static String formatProductInt(double uprice, double unum) {
        BigDecimal b1 = new BigDecimal(uprice);
        BigDecimal b2 = new BigDecimal(unum);
        // No decimals, rounded half-even: 2.5 times 3 is 7.5 and gives "8", while 2.5 times 1
        // gives "2".
        DecimalFormat df = new DecimalFormat("#");
        return df.format(b1.multiply(b2));
    }
    public static String formatSum(double total, double less) {
        BigDecimal b1 = new BigDecimal(total);
        BigDecimal b2 = new BigDecimal(less);
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(b1.add(b2));
    }
}
