/*
 * Binds the forgot-password screen. bind looks up eight views by id in the source, casts each one
 * and stores it in the matching target field. For the two eye icons it also attaches debouncing
 * click listeners that call the target's toggle methods with the clicked view. unbind nulls all
 * eight fields. The get-code label and the confirm button get no listener here; the activity sets
 * their click listener itself.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if the id is missing from the layout, and
        // each cast fails if the view has another type. Renaming or retyping one of these views
        // therefore breaks binding as soon as it runs.
        view = finder.findRequiredView(source, R.id.forgetpwd_phone, "field 'forgetpwd_phone'");
        target.forgetpwd_phone = (EditText) finder.castView(view, R.id.forgetpwd_phone, "field 'forgetpwd_phone'");
        view = finder.findRequiredView(source, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code'");
        target.forgetpwd_get_code = (TextView) finder.castView(view, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code'");
        view = finder.findRequiredView(source, R.id.forgetpwd_input_code, "field 'forgetpwd_input_code'");
        target.forgetpwd_input_code = (EditText) finder.castView(view, R.id.forgetpwd_input_code, "field 'forgetpwd_input_code'");
        view = finder.findRequiredView(source, R.id.forgetpwd_newPassword, "field 'forgetpwd_newPassword'");
        target.forgetpwd_newPassword = (EditText) finder.castView(view, R.id.forgetpwd_newPassword, "field 'forgetpwd_newPassword'");
        view = finder.findRequiredView(source, R.id.forgetpwd_twoPassword, "field 'forgetpwd_twoPassword'");
        target.forgetpwd_twoPassword = (EditText) finder.castView(view, R.id.forgetpwd_twoPassword, "field 'forgetpwd_twoPassword'");
        view = finder.findRequiredView(source, R.id.affirm, "field 'affirm'");
        target.affirm = (Button) finder.castView(view, R.id.affirm, "field 'affirm'");
        // This id is both a field and a click target, so one lookup serves both the cast and the
        // listener.
        view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
        target.password_show = (ImageView) finder.castView(view, R.id.password_show, "field 'password_show'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.password_show(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
        target.password_show_affirm = (ImageView) finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.password_show_affirm(p0);
            }
        });
    }

    /**
     * Clearing the fields drops the target's view references; the listeners set in bind stay on
     * the views.
     */
    @Override public void unbind(T target) {
        target.forgetpwd_phone = null;
        target.forgetpwd_get_code = null;
        target.forgetpwd_input_code = null;
        target.forgetpwd_newPassword = null;
        target.forgetpwd_twoPassword = null;
        target.affirm = null;
        target.password_show = null;
        target.password_show_affirm = null;
    }
}
