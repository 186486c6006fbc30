/*
 * Connects the payment-password layout to SetPaymentPasswordActivity. bind looks up each required
 * view by id in source and casts it into the matching field of target. For the three eye icons it
 * also installs a click listener that forwards to the activity method of the same name. unbind
 * later clears the thirteen fields that bind filled. The lookups are required, so bind needs the
 * activity's content view to be set first.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.view.View;

import com.peltenor.unionpay.R;

public class SetPaymentPasswordActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_setting.SetPaymentPasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder does the searching. The quoted
   * descriptions only appear in the error raised when an id is missing or the cast to the field's
   * type fails.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view afterwards does not change which method a click reaches.
    View view;
    // This view gets a field but no listener here; the activity attaches its own listener to it
    // and to modify_pwd_submit in onCreate.
    view = finder.findRequiredView(source, R.id.modify_get_code, "field 'modify_get_code'");
    target.modify_get_code = finder.castView(view, R.id.modify_get_code, "field 'modify_get_code'");
    view = finder.findRequiredView(source, R.id.modify_pwd_original, "field 'modify_pwd_original'");
    target.modify_pwd_original = finder.castView(view, R.id.modify_pwd_original, "field 'modify_pwd_original'");
    view = finder.findRequiredView(source, R.id.modify_pwd_used, "field 'modify_pwd_used'");
    target.modify_pwd_used = finder.castView(view, R.id.modify_pwd_used, "field 'modify_pwd_used'");
    view = finder.findRequiredView(source, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    target.modify_pwd_new = finder.castView(view, R.id.modify_pwd_new, "field 'modify_pwd_new'");
    view = finder.findRequiredView(source, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    target.modify_pwd_confirm = finder.castView(view, R.id.modify_pwd_confirm, "field 'modify_pwd_confirm'");
    view = finder.findRequiredView(source, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    target.modify_pwd_submit = finder.castView(view, R.id.modify_pwd_submit, "field 'modify_pwd_submit'");
    view = finder.findRequiredView(source, R.id.password_show, "field 'password_show' and method 'password_show'");
    target.password_show = finder.castView(view, R.id.password_show, "field 'password_show'");
    // DebouncingOnClickListener filters rapid repeat clicks, then doClick forwards to the
    // activity's show/hide toggle for the new-password field.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.password_show(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_show_affirm, "field 'password_show_affirm' and method 'password_show_affirm'");
    target.password_show_affirm = finder.castView(view, R.id.password_show_affirm, "field 'password_show_affirm'");
    // Same forwarding, for the toggle of the confirm-password field.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.password_show_affirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_used, "field 'password_used' and method 'password_used'");
    target.password_used = finder.castView(view, R.id.password_used, "field 'password_used'");
    // Same forwarding, for the toggle of the old-password field.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.password_used(p0);
      }
    });
    // The views from here on are bound as fields only; the activity changes their text or
    // visibility according to its mode.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.verifcode_layout, "field 'verifcode_layout'");
    target.verifcode_layout = finder.castView(view, R.id.verifcode_layout, "field 'verifcode_layout'");
    view = finder.findRequiredView(source, R.id.modify_pwdused_layout, "field 'modify_pwdused_layout'");
    target.modify_pwdused_layout = finder.castView(view, R.id.modify_pwdused_layout, "field 'modify_pwdused_layout'");
    view = finder.findRequiredView(source, R.id.password_title, "field 'password_title'");
    target.password_title = finder.castView(view, R.id.password_title, "field 'password_title'");
  }

  /**
   * Only the field references are cleared; the click listeners installed in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.modify_get_code = null;
    target.modify_pwd_original = null;
    target.modify_pwd_used = null;
    target.modify_pwd_new = null;
    target.modify_pwd_confirm = null;
    target.modify_pwd_submit = null;
    target.password_show = null;
    target.password_show_affirm = null;
    target.password_used = null;
    target.tv_title = null;
    target.verifcode_layout = null;
    target.modify_pwdused_layout = null;
    target.password_title = null;
  }
}
