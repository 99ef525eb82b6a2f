package com.app.shenqianapp.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 货币类工具
 */
public class MoneyUtils {

    /**
     * 提供（相对）精确的加法运算。
     *
     * @param v1
     * @param v2
     * @return 两个参数的和
     */
    public static double add2(double v1, double v2) {
        // new BigDecimal(double) takes the exact binary value of the double, and doubleValue()
        // rounds the result back to the nearest double. The result therefore has no more precision
        // than a double. The same applies to multiply2 and subtract2.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     *
     * @param v1 乘数
     * @param v2 被乘数
     * @return 两个参数的积
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1
     * @param v2
     * @return 两个参数的差
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 将两个字符串类型的数据进行乘法运算，并返回整数部分，防止==》（19970.00）这种情况出现
     *
     * @param number1 数值1
     * @param number2 数值2
     * @return 乘积的整数部分
     */
    public static String multiplyIntPart(String number1, String number2) {
        String result = "";
        BigDecimal b1 = new BigDecimal(number1);
        BigDecimal b2 = new BigDecimal(number2);
        // Keeps the text before the decimal point, so the fraction is cut off, not rounded.
        // "199.70" × "100" gives "19970.0000" and returns "19970"; "-1.5" × "1" returns "-1". A
        // non-numeric argument throws NumberFormatException from the constructor.
        String[] resultArr = b1.multiply(b2).toString().split("\\.");
        if (resultArr.length > 0) {
            result = resultArr[0];
        } else {
            result = String.valueOf(b1.multiply(b2).intValue());
        }
        return result;
    }

    /**
     * 数字转货币格式
     *
     * @param value
     * @param keepComma 是否保留千位逗号
     * @return
     */
    public static String formatMoney(String value, boolean keepComma) {
        // A null or unparsable value formats as 0, so "abc" gives "0.00".
        return formatNumber(toDouble(value), 2, keepComma);
    }

    public static String formatMoney(String value) {
        return formatNumber(toDouble(value), 2, false);
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     * @throws IllegalAccessException
     */
    public static double divide2(double v1, double v2, int scale) throws
            IllegalAccessException {
        // scale must be 0 or more. A v2 of 0 throws ArithmeticException from divide. divide2(10,
        // 3, 2) gives 3.33 and divide2(2, 3, 2) gives 0.67.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 百分比
     *
     * @param v1    e.g.  10 首先将10变成BigDecimal并乘以100
     * @param v2    e.g.  100 变成BigDecimal并作为除数
     * @param scale e.g.  2 精确到小数点以后2位
     * @return e.g.  10.00 返回10.00
     * @throws IllegalAccessException
     */
    public static double percentage(int v1, int v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Multiplying by 100 before dividing puts the scale digits on the percentage itself.
        // percentage(1, 3, 2) is 100 / 3 = 33.33. A v2 of 0 throws ArithmeticException.
        BigDecimal b3 = b1.multiply(new BigDecimal("100"));
        return b3.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 数字格式化，保留指定的小数位
     *
     * @param value
     * @param digits
     * @param keepComma 是否保留千位逗号
     * @return
     */
    public static String formatNumber(double value, int digits, boolean keepComma) {
        // Uses the default locale, so the grouping and decimal characters follow the device
        // setting.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(digits);
        nf.setMinimumFractionDigits(digits);
        String result = nf.format(value);
        // Only ',' is removed. 1234.5 with digits 2 gives "1,234.50", which becomes "1234.50" when
        // keepComma is false.
        if (!keepComma)
            result = result.replace(",", "");
        return result;
    }

    /**
     * 提供简单的string转double的方法，解析失败时返回0
     *
     * @param value
     * @return
     */
    public static double toDouble(String value) {
        double result = 0;
        try {
            // parseDouble throws NullPointerException for null and NumberFormatException for bad
            // text; both leave the result at 0.
            result = Double.parseDouble(value);
        } catch (Exception e) {
            // 无法解析时保持默认值0
        }
        return result;
    }

    /***
     * 提供简单的string数字格式化的方法
     * @param value
     * @param digits digits = 2  表示保留两位小数点
     * @param keepComma
     * @return
     */
    public static String formatNumber(String value, int digits, boolean keepComma) {
        return formatNumber(toDouble(value), digits, keepComma);
    }

    /***
     * 给数字加上"￥"
     * @param number
     * @param isPrefixyuan 是否将"￥"放在前面
     * @return
     */
    public static String addYuanSign(String number, boolean isPrefixyuan) {
        // null or empty input returns "" with no sign.
        if (TextUtils.isEmpty(number)) return "";
        if (isPrefixyuan) {
            return "￥" + number;
        } else {
            return number + "￥";
        }
    }
}
