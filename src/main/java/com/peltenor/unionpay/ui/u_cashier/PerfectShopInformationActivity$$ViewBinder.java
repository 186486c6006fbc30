/*
 * Wires PerfectShopInformationActivity to its layout. bind fills the shop name, region and detail
 * address fields from required views, and routes clicks on the shop_address and saveMsg views to
 * the methods of the same names. unbind clears only the three fields.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class PerfectShopInformationActivity$$ViewBinder<T extends PerfectShopInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopName_tv, "field 'shopName_tv'");
    target.shopName_tv = finder.castView(view, R.id.shopName_tv, "field 'shopName_tv'");
    view = finder.findRequiredView(source, R.id.shop_address_tv, "field 'shop_address_tv'");
    target.shop_address_tv = finder.castView(view, R.id.shop_address_tv, "field 'shop_address_tv'");
    view = finder.findRequiredView(source, R.id.detail_address_tv, "field 'detail_address_tv'");
    target.detail_address_tv = finder.castView(view, R.id.detail_address_tv, "field 'detail_address_tv'");
    view = finder.findRequiredView(source, R.id.shop_address, "method 'shop_address'");
    // Both click handlers go through DebouncingOnClickListener, which ignores a second tap that
    // arrives before it re-enables clicks, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shop_address(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saveMsg, "method 'saveMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveMsg(p0);
      }
    });
  }

  /**
   * The click listeners stay attached to the views. Only the three field references are released.
   */
  @Override public void unbind(T target) {
    target.shopName_tv = null;
    target.shop_address_tv = null;
    target.detail_address_tv = null;
  }
}
