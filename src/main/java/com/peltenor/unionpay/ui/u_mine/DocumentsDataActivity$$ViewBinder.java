/*
 * Binds the documents screen's four ImageViews to the activity fields img01 to img04 and clears
 * them on unbind. Each lookup is required, so bind throws if the layout lacks any of the four ids.
 * No click listeners are set here.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class DocumentsDataActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_mine.DocumentsDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img01, "field 'img01'");
    target.img01 = finder.castView(view, R.id.img01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.img02, "field 'img02'");
    target.img02 = finder.castView(view, R.id.img02, "field 'img02'");
    view = finder.findRequiredView(source, R.id.img03, "field 'img03'");
    target.img03 = finder.castView(view, R.id.img03, "field 'img03'");
    view = finder.findRequiredView(source, R.id.img04, "field 'img04'");
    target.img04 = finder.castView(view, R.id.img04, "field 'img04'");
  }

  /**
   * Nulling the four fields drops the activity's references to the views.
   */
  @Override
  public void unbind(T target) {
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.img04 = null;
  }
}
