/*
 * Wires the license screen's views for ButterKnife. bind looks up img_license, stores it in the
 * activity, sends its clicks to openPic, and then sends btn_levelup clicks to btn_levelup; unbind
 * clears only the stored image field.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class LicenseUploadActivity$$ViewBinder<T extends LicenseUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, and each
    // debouncing listener drops a click that arrives right after another.
    view = finder.findRequiredView(source, R.id.img_license, "field 'img_license' and method 'openPic'");
    target.img_license = finder.castView(view, R.id.img_license, "field 'img_license'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_levelup, "method 'btn_levelup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_levelup(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_license = null;
  }
}
