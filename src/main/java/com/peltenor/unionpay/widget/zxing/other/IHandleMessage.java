package com.peltenor.unionpay.widget.zxing.other;

import android.os.Message;

/**
 * Receiver of the messages that MyApplication.MyHandler forwards.
 */
public interface IHandleMessage {
    void onRspMessage(Message message);
}
