/*
 * Binds the banner, ad image and grid of the home function fragment's layout into its fields by
 * id, with each view required; unbind clears those three fields.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class MainFunctionFragment$$ViewBinder<T extends MainFunctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails when the id is absent and puts the field name in the message;
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.home_banner, "field 'mBannerPager'");
    target.mBannerPager = finder.castView(view, R.id.home_banner, "field 'mBannerPager'");
    view = finder.findRequiredView(source, R.id.home_ad_image, "field 'mHomeAdImage'");
    target.mHomeAdImage = finder.castView(view, R.id.home_ad_image, "field 'mHomeAdImage'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridView, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mBannerPager = null;
    target.mHomeAdImage = null;
    target.mGridView = null;
  }
}
