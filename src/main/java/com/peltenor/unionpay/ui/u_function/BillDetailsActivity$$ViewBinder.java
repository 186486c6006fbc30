/*
 * Connects BillDetailsActivity to its layout. bind looks up sixteen required views by id, casts
 * each one to the type of the target field it fills, and attaches a debounced click listener to
 * filter_btn that calls the target's method of the same name. unbind nulls the same sixteen
 * fields. The activity binds itself, so source is the activity, and every id must exist in the
 * layout it set before binding.
 */
package com.peltenor.unionpay.ui.u_function;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class BillDetailsActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_function.BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * castView checks the view against the field type at run time. A view of another class makes the
   * bind fail, with the field description in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Summary row: the totals across all channels, which parseData fills from the allInfo map.
    view = finder.findRequiredView(source, R.id.aMount_tv, "field 'aMount_tv'");
    target.aMount_tv = finder.castView(view, R.id.aMount_tv, "field 'aMount_tv'");
    view = finder.findRequiredView(source, R.id.rateMoney_tv, "field 'rateMoney_tv'");
    target.rateMoney_tv = finder.castView(view, R.id.rateMoney_tv, "field 'rateMoney_tv'");
    view = finder.findRequiredView(source, R.id.settaMount_tv, "field 'settaMount_tv'");
    target.settaMount_tv = finder.castView(view, R.id.settaMount_tv, "field 'settaMount_tv'");
    view = finder.findRequiredView(source, R.id.payCount_tv, "field 'payCount_tv'");
    target.payCount_tv = finder.castView(view, R.id.payCount_tv, "field 'payCount_tv'");
    view = finder.findRequiredView(source, R.id.locaDate_tv, "field 'locaDate_tv'");
    target.locaDate_tv = finder.castView(view, R.id.locaDate_tv, "field 'locaDate_tv'");
    // The u_, w_ and a_ groups each hold the amount, cleared amount and count for one payment
    // channel. Each lookup is independent, so their order has no effect.
    view = finder.findRequiredView(source, R.id.u_aMount_tv, "field 'u_aMount_tv'");
    target.u_aMount_tv = finder.castView(view, R.id.u_aMount_tv, "field 'u_aMount_tv'");
    view = finder.findRequiredView(source, R.id.u_settaMount_tv, "field 'u_settaMount_tv'");
    target.u_settaMount_tv = finder.castView(view, R.id.u_settaMount_tv, "field 'u_settaMount_tv'");
    view = finder.findRequiredView(source, R.id.u_payCount_tv, "field 'u_payCount_tv'");
    target.u_payCount_tv = finder.castView(view, R.id.u_payCount_tv, "field 'u_payCount_tv'");
    view = finder.findRequiredView(source, R.id.w_aMount_tv, "field 'w_aMount_tv'");
    target.w_aMount_tv = finder.castView(view, R.id.w_aMount_tv, "field 'w_aMount_tv'");
    view = finder.findRequiredView(source, R.id.w_settaMount_tv, "field 'w_settaMount_tv'");
    target.w_settaMount_tv = finder.castView(view, R.id.w_settaMount_tv, "field 'w_settaMount_tv'");
    view = finder.findRequiredView(source, R.id.w_payCount_tv, "field 'w_payCount_tv'");
    target.w_payCount_tv = finder.castView(view, R.id.w_payCount_tv, "field 'w_payCount_tv'");
    view = finder.findRequiredView(source, R.id.a_aMount_tv, "field 'a_aMount_tv'");
    target.a_aMount_tv = finder.castView(view, R.id.a_aMount_tv, "field 'a_aMount_tv'");
    view = finder.findRequiredView(source, R.id.a_settaMount_tv, "field 'a_settaMount_tv'");
    target.a_settaMount_tv = finder.castView(view, R.id.a_settaMount_tv, "field 'a_settaMount_tv'");
    view = finder.findRequiredView(source, R.id.a_payCount_tv, "field 'a_payCount_tv'");
    target.a_payCount_tv = finder.castView(view, R.id.a_payCount_tv, "field 'a_payCount_tv'");
    // The activity's request listener toggles these two layouts against each other: one holds the
    // results, the other the reminder shown on error.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.content_layout = finder.castView(view, R.id.content_layout, "field 'content_layout'");
    view = finder.findRequiredView(source, R.id.reminder_layout, "field 'reminder_layout'");
    target.reminder_layout = finder.castView(view, R.id.reminder_layout, "field 'reminder_layout'");
    // filter_btn is needed only as a click source, so it gets no field and unbind skips it.
    view = finder.findRequiredView(source, R.id.filter_btn, "method 'filter_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter_btn(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's view references; the filter_btn listener stays on its
   * view.
   */
  @Override
  public void unbind(T target) {
    target.aMount_tv = null;
    target.rateMoney_tv = null;
    target.settaMount_tv = null;
    target.payCount_tv = null;
    target.locaDate_tv = null;
    target.u_aMount_tv = null;
    target.u_settaMount_tv = null;
    target.u_payCount_tv = null;
    target.w_aMount_tv = null;
    target.w_settaMount_tv = null;
    target.w_payCount_tv = null;
    target.a_aMount_tv = null;
    target.a_settaMount_tv = null;
    target.a_payCount_tv = null;
    target.content_layout = null;
    target.reminder_layout = null;
  }
}
