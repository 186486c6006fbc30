/*
 * A TimerTask that ticks down the countdown of every item whose lottery_status is "2" by one per
 * run. When an item reaches zero, it sends message 2 with that item; after each pass it sends
 * message 1 so the list can refresh. setmData and setHandler must be called before the task runs.
 * While running is false, each run does nothing.
 */
package com.peltenor.unionpay.util;

import android.os.Handler;
import android.os.Message;

import com.peltenor.unionpay.entity.ResultBeanData;

import java.util.List;
import java.util.TimerTask;

public class MyRefreshTask extends TimerTask {
    private boolean running;
    private List<ResultBeanData.GoodsInfoBean> mData;
    private Handler handler;

    @Override
    public void run() {
        if (!running) return;
        int total_time;
        for (int i = 0; i < mData.size(); i++) {
            ResultBeanData.GoodsInfoBean goodsInfoBean = mData.get(i);
            if (goodsInfoBean.getLottery_status().equals("2")) {
                total_time = goodsInfoBean.getTotal_time();
                // Example: total_time 1 becomes 0 on one tick. On the next tick, 0 becomes -1 and
                // message 2 is sent once. Negative values are then left unchanged.
                if (total_time > 0) {
                    total_time--;
                } else if (total_time == 0) {
                    total_time--;
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = goodsInfoBean;
                    handler.sendMessage(message);
                }
                // Written back to the item, so the shared list itself carries the countdown
                // between runs.
                goodsInfoBean.setTotal_time(total_time);
            }
        }
        // Sent after every active pass, even when no item changed.
        handler.sendEmptyMessage(1);
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public List<ResultBeanData.GoodsInfoBean> getmData() {
        return mData;
    }

    public void setmData(List<ResultBeanData.GoodsInfoBean> mData) {
        this.mData = mData;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
