/*
 * Connects the password-management screen's layout to its activity. bind looks up each view by id
 * in the source and stores the two payment-password panels in the target's fields. It also
 * attaches debouncing click listeners to five views, each forwarding the clicked view to the
 * matching target handler. unbind clears only the two stored fields; the listeners stay on their
 * views.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class Setting_Managepwd$$ViewBinder<T extends Setting_Managepwd> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, and castView fails the same way when the view is not the declared type. A layout
        // that drops or retypes one of these ids therefore breaks binding at once.
        view = finder.findRequiredView(source, R.id.paymentpas_success, "field 'paymentpas_success'");
        target.paymentpas_success = (LinearLayout) finder.castView(view, R.id.paymentpas_success, "field 'paymentpas_success'");
        view = finder.findRequiredView(source, R.id.paymentpas_no, "field 'paymentpas_no'");
        target.paymentpas_no = (LinearLayout) finder.castView(view, R.id.paymentpas_no, "field 'paymentpas_no'");
        // Views bound only to a method are not stored anywhere; the listener closes over the final
        // target.
        view = finder.findRequiredView(source, R.id.setting_setlogin_password, "method 'setting_setlogin_password'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setting_setlogin_password(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_setgestrue_password, "method 'setting_setgestrue_password'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setting_setgestrue_password(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_paymentpas, "method 'setting_paymentpas'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setting_paymentpas(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_setgestrue_paymentpas, "method 'setting_setgestrue_paymentpas'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setting_setgestrue_paymentpas(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_setgestrue_forgetpaymentpas, "method 'setting_setgestrue_forgetpaymentpas'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.setting_setgestrue_forgetpaymentpas(p0);
            }
        });
    }

    /**
     * Nulling the fields drops the target's references to the panels.
     */
    @Override public void unbind(T target) {
        target.paymentpas_success = null;
        target.paymentpas_no = null;
    }
}
