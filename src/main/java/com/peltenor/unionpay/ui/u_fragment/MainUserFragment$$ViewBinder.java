/*
 * Connects MainUserFragment to its inflated layout. bind looks up each required view by id, stores
 * four of them in the target's fields, and routes clicks on five views to the target's methods of
 * the same name; unbind clears only those four fields. Every click goes through a
 * DebouncingOnClickListener, which only forwards to the target, so all click behaviour lives in
 * the fragment.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class MainUserFragment$$ViewBinder<T extends com.peltenor.unionpay.ui.u_fragment.MainUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The btn_unverified view is both a stored field and a click source, so one lookup feeds both.
    // The description string names what needed the view and appears in the error raised when
    // source lacks the id.
    view = finder.findRequiredView(source, R.id.btn_unverified, "field 'btn_unverified' and method 'btn_unverified'");
    target.btn_unverified = finder.castView(view, R.id.btn_unverified, "field 'btn_unverified'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_unverified(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'user_info_layout'");
    target.user_info_layout = finder.castView(view, R.id.user_info_layout, "field 'user_info_layout'");
    view = finder.findRequiredView(source, R.id.btn_withdraw01, "field 'btn_withdraw01'");
    target.btn_withdraw01 = finder.castView(view, R.id.btn_withdraw01, "field 'btn_withdraw01'");
    view = finder.findRequiredView(source, R.id.btn_withdraw02, "field 'btn_withdraw02'");
    target.btn_withdraw02 = finder.castView(view, R.id.btn_withdraw02, "field 'btn_withdraw02'");
    // These four layouts are bound only for clicks and are never stored, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.user_personal_layout, "method 'user_personal_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_personal_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_notification_layout, "method 'user_notification_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_notification_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_bankcard_layout, "method 'user_bankcard_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_bankcard_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_info_setting_layout, "method 'user_info_setting_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_info_setting_layout(p0);
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the stored references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.btn_unverified = null;
    target.user_info_layout = null;
    target.btn_withdraw01 = null;
    target.btn_withdraw02 = null;
  }
}
