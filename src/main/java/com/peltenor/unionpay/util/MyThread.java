/*
 * A Thread that runs the same countdown as MyRefreshTask, sleeping 1000 ms before each pass. The
 * difference is that message 2 carries no item, so the receiver learns only that some countdown
 * ended. setmData and setHandler must be called before running is set to true. Interrupting the
 * thread ends it.
 */
package com.peltenor.unionpay.util;

import android.os.Handler;

import com.peltenor.unionpay.entity.ResultBeanData;

import java.util.List;

public class MyThread extends Thread {
    /**
     * Declared volatile so that a setRunning call from another thread is seen by the loop.
     */
    private volatile boolean running;
    private List<ResultBeanData.GoodsInfoBean> mData;
    private Handler handler;

    @Override
    public void run() {
        while (!isInterrupted()) {
            // While paused, the loop keeps re-checking the flag without sleeping until running
            // turns true or the thread is interrupted.
            if (!running) {
                continue;
            }
            try {
                Thread.sleep(1000);
                int total_time;
                for (int i = 0; i < mData.size(); i++) {
                    ResultBeanData.GoodsInfoBean goodsInfoBean = mData.get(i);
                    if (goodsInfoBean.getLottery_status().equals("2")) {
                        total_time = goodsInfoBean.getTotal_time();
                        if (total_time > 0) {
                            total_time--;
                        } else if (total_time == 0) {
                            total_time--;
                            handler.sendEmptyMessage(2);
                        }
                        goodsInfoBean.setTotal_time(total_time);
                    }
                }
                handler.sendEmptyMessage(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt during sleep clears the interrupt flag, so the loop condition would
                // not see it; returning here is what stops the thread.
                return;
            }
        }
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
