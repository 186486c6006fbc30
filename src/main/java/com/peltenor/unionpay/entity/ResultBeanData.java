/*
 * The outer class has no members; its static nested GoodsInfoBean holds a status string and an int
 * total time.
 */
package com.peltenor.unionpay.entity;

public class ResultBeanData {

    public static class GoodsInfoBean {
        private String lottery_status;
        private int total_time;

        public String getLottery_status() {
            return lottery_status;
        }

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }
    }
}
