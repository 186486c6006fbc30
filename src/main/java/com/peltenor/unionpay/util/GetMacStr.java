/*
 * Builds the source string for a MAC calculation by joining the non-empty card fields in a fixed
 * order. The device number is left-padded with '0' to 16 characters, the amount in fen to 12, and
 * the serial number is cut to its last 3 digits. The result is right-padded with '0' to a multiple
 * of 16 characters. The variants differ only in their fields: the second takes the amount and
 * repayment fields as arguments, and getMFMacSrc adds the expiry and service code but leaves out
 * the repayment fields.
 */
package com.peltenor.unionpay.util;

import android.text.TextUtils;

import com.peltenor.unionpay.entity.CardInfo;

public class GetMacStr {
    /**
     * 获取用于mac计算的字符串
     *
     * @param cardinfo
     * @return
     */
    public static String getMacSrc(CardInfo cardinfo) {
        StringBuilder builder = new StringBuilder();
        // Left-pads the device number to 16 characters, so "12345678" becomes "0000000012345678";
        // a longer value is kept as it is.
        if (cardinfo.getPosno() != null && !cardinfo.getPosno().equals("")) {
            String deviceId = cardinfo.getPosno();
            int length = deviceId.length();
            for (int i = length; i < 16; i++) {
                deviceId = "0" + deviceId;
            }
            builder.append(deviceId);
        }
        if (cardinfo.getCardnum() != null && !cardinfo.getCardnum().equals("")) {
            builder.append(cardinfo.getCardnum());
        }
        // A blank or zero amount is left out. A non-numeric amount makes Float.parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(cardinfo.getMoney()) && (Float.parseFloat(cardinfo.getMoney()) != 0)) {
            String amount = Util.getMoneyToFen(cardinfo.getMoney());
            if (!amount.equals("0")) {
                int length = amount.length();
                // Left-pads the fen string to 12 characters, so "1250" becomes "000000001250".
                for (int i = length; i < 12; i++) {
                    amount = "0" + amount;
                }
                builder.append(amount);
            }
        }
        if (cardinfo.getSeriaNo() != null && !cardinfo.getSeriaNo().equals("")) {
            String seriaNo = cardinfo.getSeriaNo();
            // Prefixing "000" and keeping the last 3 characters gives a fixed width: "7" becomes
            // "007", and "1234" becomes "234".
            seriaNo = "000" + seriaNo;
            builder.append(seriaNo.substring(seriaNo.length() - 3));
        }
        if (cardinfo.getTrack2() != null && !cardinfo.getTrack2().equals("")) {
            builder.append(cardinfo.getTrack2());
        }
        if (cardinfo.getTrack3() != null && !cardinfo.getTrack3().equals("")) {
            builder.append(cardinfo.getTrack3());
        }
        if (cardinfo.getPinblock() != null && !cardinfo.getPinblock().equals("")) {
            builder.append(cardinfo.getPinblock());
        }
        // 需要55域
        if (cardinfo.getData55() != null && !cardinfo.getData55().equals("")) {
            builder.append(cardinfo.getData55());
        }
        // 需要还款信息
        if (cardinfo.getPhoneNum() != null && !cardinfo.getPhoneNum().equals("")) {
            builder.append(cardinfo.getPhoneNum());
        }
        if (cardinfo.getRepayNum() != null && !cardinfo.getRepayNum().equals("")) {
            builder.append(cardinfo.getRepayNum());
        }
        if (cardinfo.getQQNum() != null && !cardinfo.getQQNum().equals("")) {
            builder.append(cardinfo.getQQNum());
        }
        String resultStr = builder.toString();
        // Right-pads to a multiple of 16; a length of 37 leaves res 5, so 11 zeros are added for
        // 48 characters. A length that is already a multiple of 16 gets no padding.
        int res = resultStr.length() % 16;
        if (res != 0) {
            for (int i = 0; i < 16 - res; i++) {
                resultStr = resultStr + "0";
            }
        }
        return resultStr;
    }

    /**
     * 补足源长度
     *
     * @param macMeta
     * @return
     */
    private static String macMetaLengthSupply(String macMeta) {
        // Appends zeros up to 64 characters; a longer string is returned unchanged.
        if (macMeta.length() < 64) {
            int length = 64 - macMeta.length();
            for (int i = 0; i < length; i++) {
                macMeta = macMeta + "0";
            }
        }
        return macMeta;
    }

    /**
     * Same order and padding as the first getMacSrc, but the amount and the three repayment fields
     * come from the arguments instead of the card.
     */
    public static String getMacSrc(CardInfo cardinfo, String money, String payPhone, String payCridcard, String payQQNum) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(cardinfo.getPosno())) {
            String deviceId = cardinfo.getPosno();
            int length = deviceId.length();
            for (int i = length; i < 16; i++) {
                deviceId = "0" + deviceId;
            }
            builder.append(deviceId);
        }
        if (!TextUtils.isEmpty(cardinfo.getCardnum())) {
            builder.append(cardinfo.getCardnum());
        }
        if (!TextUtils.isEmpty(money) && (Float.parseFloat(money) != 0)) {
            String amount = Util.getMoneyToFen(money);
            if (!amount.equals("0")) {
                int length = amount.length();
                for (int i = length; i < 12; i++) {
                    amount = "0" + amount;
                }
                builder.append(amount);
            }
        }
        if (!TextUtils.isEmpty(cardinfo.getSeriaNo())) {
            String seriaNo = cardinfo.getSeriaNo();
            seriaNo = "000" + seriaNo;
            builder.append(seriaNo.substring(seriaNo.length() - 3));
        }
        if (!TextUtils.isEmpty(cardinfo.getTrack2())) {
            builder.append(cardinfo.getTrack2());
        }
        if (!TextUtils.isEmpty(cardinfo.getTrack3())) {
            builder.append(cardinfo.getTrack3());
        }
        if (!TextUtils.isEmpty(cardinfo.getPinblock())) {
            builder.append(cardinfo.getPinblock());
        }
        // 需要55域
        if (!TextUtils.isEmpty(cardinfo.getData55())) {
            builder.append(cardinfo.getData55());
        }

        //需要还款信息

        if (!TextUtils.isEmpty(payPhone)) {
            builder.append(payPhone);
        }
        if (!TextUtils.isEmpty(payCridcard)) {
            builder.append(payCridcard);
        }
        if (!TextUtils.isEmpty(payQQNum)) {
            builder.append(payQQNum);
        }
        //补位
        String resultStr = builder.toString();
        int res = resultStr.length() % 16;
        if (res != 0) {
            for (int i = 0; i < 16 - res; i++) {
                resultStr = resultStr + "0";
            }
        }
        return resultStr;
    }

    public static String getMFMacSrc(CardInfo cardinfo) {
        StringBuilder builder = new StringBuilder();
        if (cardinfo.getPosno() != null && !cardinfo.getPosno().equals("")) {
            String deviceId = cardinfo.getPosno();
            int length = deviceId.length();
            for (int i = length; i < 16; i++) {
                deviceId = "0" + deviceId;
            }
            builder.append(deviceId);
        }
        if (cardinfo.getCardnum() != null && !cardinfo.getCardnum().equals("")) {
            builder.append(cardinfo.getCardnum());
        }
        if (!TextUtils.isEmpty(cardinfo.getMoney()) && (Float.parseFloat(cardinfo.getMoney()) != 0)) {
            String amount = Util.getMoneyToFen(cardinfo.getMoney());
            if (!amount.equals("0")) {
                int length = amount.length();
                for (int i = length; i < 12; i++) {
                    amount = "0" + amount;
                }
                builder.append(amount);
            }
        }
        if (cardinfo.getCardExpire() != null && !cardinfo.getCardExpire().equals("")) {
            // Appends only the first four characters of the expiry, so a non-empty expiry shorter
            // than 4 characters throws StringIndexOutOfBoundsException.
            builder.append(cardinfo.getCardExpire().substring(0, 4));
        }
        if (cardinfo.getServercode() != null && !cardinfo.getServercode().equals("")) {
            builder.append(cardinfo.getServercode());
        }
        if (cardinfo.getSeriaNo() != null && !cardinfo.getSeriaNo().equals("")) {
            String seriaNo = cardinfo.getSeriaNo();
            seriaNo = "000" + seriaNo;
            System.out.println(seriaNo.substring(seriaNo.length() - 3));
            builder.append(seriaNo.substring(seriaNo.length() - 3));
        }
        if (cardinfo.getTrack2() != null && !cardinfo.getTrack2().equals("")) {
            builder.append(cardinfo.getTrack2());
        }
        if (cardinfo.getTrack3() != null && !cardinfo.getTrack3().equals("")) {
            builder.append(cardinfo.getTrack3());
        }
        if (cardinfo.getPinblock() != null && !cardinfo.getPinblock().equals("")) {
            builder.append(cardinfo.getPinblock());
        }
        // 需要55域
        if (cardinfo.getData55() != null && !cardinfo.getData55().equals("")) {
            builder.append(cardinfo.getData55());
        }
        String resultStr = builder.toString();
        int res = resultStr.length() % 16;
        if (res != 0) {
            for (int i = 0; i < 16 - res; i++) {
                resultStr = resultStr + "0";
            }
        }
        return resultStr;
    }
}
