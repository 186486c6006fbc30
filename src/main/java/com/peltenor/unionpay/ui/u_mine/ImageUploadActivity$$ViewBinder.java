/*
 * Binds the three photo slots of the ID upload screen to the activity's fields. Taps on any slot
 * go to openPic, and taps on the upload button go to btn_upload, each through ButterKnife's
 * debouncing listener, which drops rapid repeat clicks; unbind clears the view fields again.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class ImageUploadActivity$$ViewBinder<T extends ImageUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a renamed
    // view breaks binding at screen start rather than later.
    view = finder.findRequiredView(source, R.id.img_just, "field 'img_just' and method 'openPic'");
    target.img_just = finder.castView(view, R.id.img_just, "field 'img_just'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'openPic'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_hold, "field 'img_hold' and method 'openPic'");
    target.img_hold = finder.castView(view, R.id.img_hold, "field 'img_hold'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openPic(p0);
      }
    });
    // The upload button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_upload, "method 'btn_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_upload(p0);
      }
    });
  }

  /**
   * Only the three image fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.img_just = null;
    target.img_back = null;
    target.img_hold = null;
  }
}
