/*
 * Binds the gesture-settings screen's views into ManageGesturePwdActivity's fields and wires the
 * click on its edit row. Each view is looked up by resource id and cast to its widget type; the
 * quoted field name appears in the failure message if the view is missing or has the wrong type.
 * unbind clears the same four fields.
 */
package com.peltenor.unionpay.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class ManageGesturePwdActivity$$ViewBinder<T extends ManageGesturePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture_layoutLock, "field 'gestrue_layoutLock'");
    target.gestrue_layoutLock = (LinearLayout) finder.castView(view, R.id.gesture_layoutLock, "field 'gestrue_layoutLock'");
    view = finder.findRequiredView(source, R.id.gesture_show_layout, "field 'gestrue_show_layout'");
    target.gestrue_show_layout = (RelativeLayout) finder.castView(view, R.id.gesture_show_layout, "field 'gestrue_show_layout'");
    view = finder.findRequiredView(source, R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'");
    target.gestrue_show_layoutTrail = (LinearLayout) finder.castView(view, R.id.gesture_show_layoutTrail, "field 'gestrue_show_layoutTrail'");
    view = finder.findRequiredView(source, R.id.edit_gesture_layout, "field 'edit_gesture_layout' and method 'gestureOpen'");
    target.edit_gesture_layout = (RelativeLayout) finder.castView(view, R.id.edit_gesture_layout, "field 'edit_gesture_layout'");
    // A debouncing listener is used so a rapid double tap on the edit row calls gestureOpen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureOpen(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays on the view, which is released
   * along with the layout.
   */
  @Override public void unbind(T target) {
    target.gestrue_layoutLock = null;
    target.gestrue_show_layout = null;
    target.gestrue_show_layoutTrail = null;
    target.edit_gesture_layout = null;
  }
}
