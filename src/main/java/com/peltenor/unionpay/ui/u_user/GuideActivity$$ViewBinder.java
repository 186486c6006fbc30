/*
 * Butter Knife binder for GuideActivity: bind finds the btn_toLogin view in the source and casts
 * it into the target's field, and unbind clears that field again.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class GuideActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_user.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_toLogin, "field 'btn_toLogin'");
    target.btn_toLogin = finder.castView(view, R.id.btn_toLogin, "field 'btn_toLogin'");
  }

  @Override public void unbind(T target) {
    target.btn_toLogin = null;
  }
}
