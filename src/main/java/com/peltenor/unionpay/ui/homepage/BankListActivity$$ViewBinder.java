/*
 * Binds three views of BankListActivity by resource id into its annotated fields when
 * ButterKnife.bind is called. findRequiredView requires each view to be present in the layout.
 * unbind clears the same three fields.
 */
package com.peltenor.unionpay.ui.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_edit, "field 'filterEdit'");
    target.filterEdit = finder.castView(view, R.id.filter_edit, "field 'filterEdit'");
    view = finder.findRequiredView(source, R.id.bm_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.bm_dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.bm_country_lvcountry, "field 'sortListView'");
    target.sortListView = finder.castView(view, R.id.bm_country_lvcountry, "field 'sortListView'");
  }

  @Override public void unbind(T target) {
    target.filterEdit = null;
    target.dialog = null;
    target.sortListView = null;
  }
}
