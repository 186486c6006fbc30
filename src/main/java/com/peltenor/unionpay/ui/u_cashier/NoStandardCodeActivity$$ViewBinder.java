/*
 * Connects the activity's img_code field to the layout view with id img_code when bind runs, and
 * sets that field back to null in unbind so the activity stops holding the view.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class NoStandardCodeActivity$$ViewBinder<T extends NoStandardCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_code, "field 'img_code'");
    target.img_code = finder.castView(view, R.id.img_code, "field 'img_code'");
  }

  @Override public void unbind(T target) {
    target.img_code = null;
  }
}
