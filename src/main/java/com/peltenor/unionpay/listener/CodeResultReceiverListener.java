/*
 * Declares one callback that hands a result message string to its implementer.
 */
package com.peltenor.unionpay.listener;

public interface CodeResultReceiverListener {

        //自定义接口，用于回调发送消息
        void onResult(String message);
}
