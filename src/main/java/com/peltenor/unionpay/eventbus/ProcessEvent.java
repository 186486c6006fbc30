/*
 * Immutable event carrying one int code that is set once in the constructor.
 */
package com.peltenor.unionpay.eventbus;

public class ProcessEvent {
    private int what;

    public ProcessEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
