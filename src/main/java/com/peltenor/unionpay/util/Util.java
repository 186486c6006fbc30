/*
 * Two static helpers: one resets the session fields kept in AppConfig when the user exits, and the
 * other turns a yuan amount string into a whole number of fen.
 */
package com.peltenor.unionpay.util;

import com.peltenor.unionpay.common.AppConfig;

import java.math.BigDecimal;

public class Util {

    /**
     * 退出时清除会话状态
     */
    public static void cleanAppConfigWhenExit() {
        AppConfig.isLogin = false;
        AppConfig.cardInfo = null;
        AppConfig.printInfo = null;
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.dialog = null;
    }

    /**
     * 元转分，如 "12.3" -> "1230"
     */
    public static String getMoneyToFen(String money) {
        // Shifting the point two places and rounding half up drops any further digits: " 12.345"
        // is trimmed, becomes 1234.5 and rounds to "1235". A string that is not a number makes
        // BigDecimal throw NumberFormatException.
        return new BigDecimal(money.trim()).movePointRight(2)
                .setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
