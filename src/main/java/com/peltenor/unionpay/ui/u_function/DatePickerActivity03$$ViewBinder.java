/*
 * Fills the view fields of a DatePickerActivity03 from its layout and clears them again. bind runs
 * when the activity calls ButterKnife.bind. It looks up each view by resource id and casts it to
 * the field's declared type. Every lookup is required, so a layout missing one of these ids stops
 * binding with an error that names the field. unbind sets the same fourteen fields back to null.
 * Any field added to the activity with a binding annotation needs a bind step here and a matching
 * null in unbind.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class DatePickerActivity03$$ViewBinder<T extends DatePickerActivity03> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps reuses the local view only to pass the found view into castView. castView
   * checks the view against the field's type, so a layout element of the wrong widget class fails
   * during binding rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.start_layout, "field 'start_layout'");
    target.start_layout = finder.castView(view, R.id.start_layout, "field 'start_layout'");
    view = finder.findRequiredView(source, R.id.end_layout, "field 'end_layout'");
    target.end_layout = finder.castView(view, R.id.end_layout, "field 'end_layout'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.btn_weixin, "field 'btn_weixin'");
    target.btn_weixin = finder.castView(view, R.id.btn_weixin, "field 'btn_weixin'");
    view = finder.findRequiredView(source, R.id.btn_zhifubao, "field 'btn_zhifubao'");
    target.btn_zhifubao = finder.castView(view, R.id.btn_zhifubao, "field 'btn_zhifubao'");
    view = finder.findRequiredView(source, R.id.btn_unionPay, "field 'btn_unionPay'");
    target.btn_unionPay = finder.castView(view, R.id.btn_unionPay, "field 'btn_unionPay'");
    view = finder.findRequiredView(source, R.id.btn_D1, "field 'btn_D1'");
    target.btn_D1 = finder.castView(view, R.id.btn_D1, "field 'btn_D1'");
    view = finder.findRequiredView(source, R.id.btn_S0, "field 'btn_S0'");
    target.btn_S0 = finder.castView(view, R.id.btn_S0, "field 'btn_S0'");
    view = finder.findRequiredView(source, R.id.btn_T1, "field 'btn_T1'");
    target.btn_T1 = finder.castView(view, R.id.btn_T1, "field 'btn_T1'");
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btn_clear'");
    target.btn_clear = finder.castView(view, R.id.btn_clear, "field 'btn_clear'");
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query'");
    target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
    view = finder.findRequiredView(source, R.id.start_time_line, "field 'start_time_line'");
    target.start_time_line = finder.castView(view, R.id.start_time_line, "field 'start_time_line'");
    view = finder.findRequiredView(source, R.id.end_time_line, "field 'end_time_line'");
    target.end_time_line = finder.castView(view, R.id.end_time_line, "field 'end_time_line'");
  }

  /**
   * Drops the activity's references to its views. After this call the activity must not touch
   * these fields, because each one is null.
   */
  @Override public void unbind(T target) {
    target.start_layout = null;
    target.end_layout = null;
    target.start_time = null;
    target.end_time = null;
    target.btn_weixin = null;
    target.btn_zhifubao = null;
    target.btn_unionPay = null;
    target.btn_D1 = null;
    target.btn_S0 = null;
    target.btn_T1 = null;
    target.btn_clear = null;
    target.btn_query = null;
    target.start_time_line = null;
    target.end_time_line = null;
  }
}
