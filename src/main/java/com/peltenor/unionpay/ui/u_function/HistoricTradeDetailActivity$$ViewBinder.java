/*
 * Fills the five view fields of a HistoricTradeDetailActivity from its layout and clears them
 * again. Every lookup is required, so a missing id stops binding with an error that names the
 * field. The filter button also gets a click listener that forwards to the activity's filter_btn
 * method. ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
 * rapid double tap does not call filter_btn twice. unbind sets all five fields back to null.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshListView;

public class HistoricTradeDetailActivity$$ViewBinder<T extends HistoricTradeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlistView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mlistView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.filter_btn, "field 'filter_btn' and method 'filter_btn'");
    target.filter_btn = finder.castView(view, R.id.filter_btn, "field 'filter_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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

  @Override public void unbind(T target) {
    target.mListView = null;
    target.filter_btn = null;
    target.title_layout = null;
    target.content_layout = null;
    target.reminder_layout = null;
  }
}
