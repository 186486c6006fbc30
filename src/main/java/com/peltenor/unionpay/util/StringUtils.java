/*
 * Static string helpers for password rules, masking and money formatting.
 */
package com.peltenor.unionpay.util;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 至少包含一个数字和一个字母
     */
    public static boolean containNumberAndChar(String str) {
        // Example: "abc123" passes, "123456" fails, and null is false.
        return str != null && str.matches(".*\\d.*") && str.matches(".*[A-Za-z].*");
    }

    /**
     * 证件号/卡号脱敏：保留前4位和后4位
     */
    public static String encryptCardNum(String cardNum) {
        // Eight characters or fewer come back unmasked, e.g. "12345678".
        if (cardNum == null || cardNum.length() <= 8) {
            return cardNum;
        }
        StringBuilder sb = new StringBuilder(cardNum.substring(0, 4));
        // "6222021234567890" (16 characters) keeps 6222 and 7890 with eight stars between them.
        for (int i = 4; i < cardNum.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNum.substring(cardNum.length() - 4)).toString();
    }

    /**
     * 金额保留两位小数，无法解析时原样返回
     */
    public static String completeZero02(String money) {
        try {
            // " 12.345 " gives "12.35" (half up); toPlainString avoids exponent form.
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    public static double toDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            // Covers unparsable and null input: "abc" gives 0.
            return 0;
        }
    }

    public static String completeZero(double money) {
        // valueOf uses the double's decimal text, so 2.675 gives "2.68".
        return BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
