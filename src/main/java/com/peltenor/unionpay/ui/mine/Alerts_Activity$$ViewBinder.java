/*
 * Binds the view with id mlistView to Alerts_Activity.mListView, failing with a message that names
 * the field if the view is absent, and clears that field on unbind.
 */
package com.peltenor.unionpay.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshListView;

public class Alerts_Activity$$ViewBinder<T extends Alerts_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlistView, "field 'mListView'");
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.mlistView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
