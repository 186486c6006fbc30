/*
 * View callbacks for a network request, offered as an interface or as an abstract class whose
 * empty methods let callers override only the events they need.
 */
package com.peltenor.unionpay.ui;

public interface IViewNetListener {
    void showProgress();

    void onSuccess(String result);

    void onFailure();

    void hideProgress();

    public abstract class IViewNetAbstCLass {
        public void showProgress() {
        }

        public void onSuccess(String result) {
        }

        public void onFailure() {
        }

        public void hideProgress() {
        }
    }

}
