/*
 * Static input checks: empty strings, the mobile number format, letters and digits only, and
 * pulling a code out of a text with a regex the caller passes in.
 */
package com.peltenor.unionpay.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtils {

    /**
     * 任一为 null 或 "" 时返回 true
     */
    public static boolean isNullOrEmpty(String... strs) {
        // A null varargs array counts as empty, the same as a null element. Called with no
        // arguments, the method returns false.
        if (strs == null) {
            return true;
        }
        for (String s : strs) {
            if (s == null || "".equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobileNo(String mobile) {
        // matches() must cover the whole string: "1", then one of 3 to 9, then nine more digits,
        // which makes 11 characters in all.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 只允许字母和数字，含特殊字符返回 false
     */
    public static boolean validatePassword(String password) {
        // The pattern uses "*", so an empty string passes. Only null or a character outside A–Z,
        // a–z and 0–9 fails.
        return password != null && password.matches("[A-Za-z0-9]*");
    }

    /**
     * 短信内容中第一个匹配的验证码，没有则返回 null
     */
    public static String patternCode(String text, String regex) {
        if (text == null) {
            return null;
        }
        // The regex is compiled on each call. find() takes the first match anywhere in the text,
        // and group() returns the whole match, not a capture group.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
