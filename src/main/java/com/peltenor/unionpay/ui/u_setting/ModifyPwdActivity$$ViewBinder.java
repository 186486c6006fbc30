/*
 * Connects the views of ModifyPwdActivity to that activity's fields, and attaches click listeners
 * to the two eye icons that call the activity's password_show and password_show_affirm methods.
 * bind must run before any of those fields is read. findRequiredView throws if an id is not in the
 * layout, and castView throws if the view does not fit the field's type, so a layout change shows
 * up at bind time. unbind nulls all seven fields.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class ModifyPwdActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_setting.ModifyPwdActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_get_code, "field 'modify_get_code'");
    target.modify_get_code = finder.castView(view, R.id.modify_get_code, "field 'modify_get_code'");
    view = finder.findRequiredView(source, R.id.modify_pwd_original, "field 'modify_pwd_original'");
    target.modify_pwd_original = finder.castView(view, R.id.modify_pwd_original, "field 'modify_pwd_original'");
    view = finder.findRequiredView(source, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    target.modify_pwd_new = finder.castView(view, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    view = finder.findRequiredView(source, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    target.modify_pwd_confirm = finder.castView(view, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    view = finder.findRequiredView(source, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    target.modify_pwd_submit = finder.castView(view, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
    target.password_show = finder.castView(view, R.id.password_show, "field 'password_show'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on the eye icon toggles visibility only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.password_show(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
    target.password_show_affirm = finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.password_show_affirm(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.modify_get_code = null;
    target.modify_pwd_original = null;
    target.modify_pwd_new = null;
    target.modify_pwd_confirm = null;
    target.modify_pwd_submit = null;
    target.password_show = null;
    target.password_show_affirm = null;
  }
}
