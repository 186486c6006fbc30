/*
 * Wires four views of the cashier fragment's layout into its fields. bind looks up each id in the
 * source, requires that it exists and casts it to the field's type. unbind nulls the same four
 * fields so the fragment keeps no views after teardown.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class MainCashierFragment$$ViewBinder<T extends MainCashierFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when this id is not found in the source
    // view.
    view = finder.findRequiredView(source, R.id.shopName_tv, "field 'shopName_tv'");
    target.shopName_tv = finder.castView(view, R.id.shopName_tv, "field 'shopName_tv'");
    view = finder.findRequiredView(source, R.id.tv_dnum, "field 'tv_dnum'");
    target.tv_dnum = finder.castView(view, R.id.tv_dnum, "field 'tv_dnum'");
    view = finder.findRequiredView(source, R.id.home_top_Block_layout, "field 'mHomeTopBlockLayout'");
    target.mHomeTopBlockLayout = finder.castView(view, R.id.home_top_Block_layout, "field 'mHomeTopBlockLayout'");
    view = finder.findRequiredView(source, R.id.img_code, "field 'img_code'");
    target.img_code = finder.castView(view, R.id.img_code, "field 'img_code'");
  }

  @Override
  public void unbind(T target) {
    target.shopName_tv = null;
    target.tv_dnum = null;
    target.mHomeTopBlockLayout = null;
    target.img_code = null;
  }
}
