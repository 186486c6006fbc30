/*
 * Does the same for GestureVerifyActivity: bind finds the hint and pattern views by id in source
 * and casts them into the target's fields, and unbind sets both back to null. The quoted field
 * names label the failure when a view is missing or of another type.
 */
package com.peltenor.unionpay.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.widget.gestrue.PatternView;

public class GestureVerifyActivity$$ViewBinder<T extends GestureVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture_hint, "field 'mHint'");
    target.mHint = (TextView) finder.castView(view, R.id.gesture_hint, "field 'mHint'");
    view = finder.findRequiredView(source, R.id.gesture_pattern, "field 'mPatternView'");
    target.mPatternView = (PatternView) finder.castView(view, R.id.gesture_pattern, "field 'mPatternView'");
  }

  @Override public void unbind(T target) {
    target.mHint = null;
    target.mPatternView = null;
  }
}
