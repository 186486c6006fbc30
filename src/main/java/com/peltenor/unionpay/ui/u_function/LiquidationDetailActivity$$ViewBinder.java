/*
 * Connects views in LiquidationDetailActivity's layout to its fields and sends the filter button's
 * clicks to its filter_btn method. bind finds each required view by id and casts it into the
 * target's matching field. unbind nulls the same four fields, so the activity keeps no view
 * references afterwards.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class LiquidationDetailActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_function.LiquidationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.reminder_layout, "field 'reminder_layout'");
    target.reminder_layout = finder.castView(view, R.id.reminder_layout, "field 'reminder_layout'");
    // The filter button is looked up only to attach a debouncing click listener. No field keeps
    // it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.filter_btn, "method 'filter_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.filter_btn(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.title_layout = null;
    target.content_layout = null;
    target.reminder_layout = null;
  }
}
