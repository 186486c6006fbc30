/*
 * Connects the views of DatePickerActivity's layout to its @Bind fields and releases them again.
 * bind looks up each id in source through the finder and casts it to the type of the field it
 * fills. unbind sets the same eleven fields back to null. The two methods must name the same
 * fields, so that nothing bound is still referenced after unbind.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class DatePickerActivity$$ViewBinder<T extends DatePickerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs inside ButterKnife.bind(this) in DatePickerActivity.initView, so every field is set
   * before the click listeners there are attached. If an id is absent from source,
   * findRequiredView stops with an error that names the quoted field instead of leaving the field
   * null. The quoted description string only feeds that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The one view local is reused for each lookup, and castView turns it into the LinearLayout or
    // TextView type the target field declares.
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
   * Clears each field that bind set, so the activity stops holding its views. Any use of these
   * fields before the next bind sees null.
   */
  @Override public void unbind(T target) {
    target.start_layout = null;
    target.end_layout = null;
    target.start_time = null;
    target.end_time = null;
    target.btn_weixin = null;
    target.btn_zhifubao = null;
    target.btn_unionPay = null;
    target.btn_clear = null;
    target.btn_query = null;
    target.start_time_line = null;
    target.end_time_line = null;
  }
}
