package com.peltenor.unionpay.ui.u_fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.youth.banner.Banner;

public class MainFunctionFragment$$ViewBinder<T extends MainFunctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_banner, "field 'mBannerPager'");
    target.mBannerPager = (Banner) finder.castView(view, R.id.home_banner, "field 'mBannerPager'");
    view = (View) finder.findRequiredView(source, R.id.home_ad_image, "field 'mHomeAdImage'");
    target.mHomeAdImage = (ImageView) finder.castView(view, R.id.home_ad_image, "field 'mHomeAdImage'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment release its views on unbind.
    target.mBannerPager = null;
    target.mHomeAdImage = null;
    target.mGridView = null;
  }
}
