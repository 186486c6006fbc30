/*
 * Binds the level text to LevelupActivity and wires its upgrade and documents buttons to their
 * handlers through ButterKnife's debouncing listeners.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class LevelupActivity$$ViewBinder<T extends LevelupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_tv, "field 'level_tv'");
    target.level_tv = finder.castView(view, R.id.level_tv, "field 'level_tv'");
    // Both buttons get only click handlers and no fields.
    view = finder.findRequiredView(source, R.id.btn_levelup, "method 'btn_levelup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_levelup(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.documentsData, "method 'documentsData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.documentsData(p0);
      }
    });
  }

  /**
   * Only the text field is cleared; the button listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.level_tv = null;
  }
}
