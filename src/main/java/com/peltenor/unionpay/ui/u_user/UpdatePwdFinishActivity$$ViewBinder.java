/*
 * Attaches a click handler to the user_login_btn view that calls
 * UpdatePwdFinishActivity.user_login_btn. No fields are stored, so unbind has nothing to clear.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class UpdatePwdFinishActivity$$ViewBinder<T extends UpdatePwdFinishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login_btn, "method 'user_login_btn'");
    // Ignores repeat clicks that arrive before the main thread has re-enabled the listener after
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.user_login_btn(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
