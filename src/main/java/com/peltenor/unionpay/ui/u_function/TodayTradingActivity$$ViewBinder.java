/*
 * Connects views in TodayTradingActivity's layout to its fields and sends the filter button's
 * clicks to its filter_btn method. bind finds each required view by id and casts it into the
 * matching field. unbind nulls all five fields.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class TodayTradingActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_function.TodayTradingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id is mlistView with a lower-case l, while the field it fills is mListView.
    view = finder.findRequiredView(source, R.id.mlistView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mlistView, "field 'mListView'");
    // One lookup of the filter button both stores it in the filter_btn field and gives it a
    // debouncing click listener, which is why unbind clears that field too.
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'filter_btn' and method 'filter_btn'");
    target.filter_btn = finder.castView(view, R.id.filter_btn, "field 'filter_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.filter_btn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.reminder_layout, "field 'reminder_layout'");
    target.reminder_layout = finder.castView(view, R.id.reminder_layout, "field 'reminder_layout'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.filter_btn = null;
    target.title_layout = null;
    target.content_layout = null;
    target.reminder_layout = null;
  }
}
