/*
 * Binds ResultsActivity's icon, message text and amount views by id, and sends clicks on
 * bm_result_btn to the activity's method of the same name. unbind nulls the three view fields but
 * leaves the click listener on the button.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class ResultsActivity$$ViewBinder<T extends ResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bm_msg_icon, "field 'bm_msg_icon'");
    target.bm_msg_icon = finder.castView(view, R.id.bm_msg_icon, "field 'bm_msg_icon'");
    view = finder.findRequiredView(source, R.id.bm_msg_text, "field 'bm_msg_text'");
    target.bm_msg_text = finder.castView(view, R.id.bm_msg_text, "field 'bm_msg_text'");
    view = finder.findRequiredView(source, R.id.bm_msg_amount, "field 'bm_msg_amount'");
    target.bm_msg_amount = finder.castView(view, R.id.bm_msg_amount, "field 'bm_msg_amount'");
    // The button is looked up only to attach the debounced click handler. No field keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.bm_result_btn, "method 'bm_result_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bm_result_btn(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bm_msg_icon = null;
    target.bm_msg_text = null;
    target.bm_msg_amount = null;
  }
}
