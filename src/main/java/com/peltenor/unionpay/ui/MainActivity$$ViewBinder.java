/*
 * Binds MainActivity's three tab buttons and its page container from a view hierarchy through
 * Butter Knife's Finder. Each button's clicks are wired to the matching activity method, and
 * unbind clears the same four fields.
 */
package com.peltenor.unionpay.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class MainActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The message names the field and method, so the
    // failure shows which binding broke.
    view = finder.findRequiredView(source, R.id.ib_home, "field 'home_rb' and method 'homeClick'");
    target.home_rb = finder.castView(view, R.id.ib_home, "field 'home_rb'");
    // The debouncing listener suppresses repeat clicks in quick succession, so a fast double tap
    // reaches homeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.homeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_user, "field 'user_rb' and method 'userClick'");
    target.user_rb = finder.castView(view, R.id.ib_user, "field 'user_rb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_function, "field 'function_rb' and method 'functionClick'");
    target.function_rb = finder.castView(view, R.id.ib_function, "field 'function_rb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.functionClick(p0);
      }
    });
    // The pager gets only its field set and no click listener.
    view = finder.findRequiredView(source, R.id.tab_content, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.tab_content, "field 'view_pager'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.home_rb = null;
    target.user_rb = null;
    target.function_rb = null;
    target.view_pager = null;
  }
}
