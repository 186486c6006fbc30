/*
 * Connects the bank-card screen's views to the activity's fields and sets up two click handlers,
 * then clears those fields on unbind. bind looks up each view by id in source and throws if any of
 * the ids is missing from the layout. It casts each found view into the matching target field and
 * wraps clicks in ButterKnife's DebouncingOnClickListener, so a second tap that lands before the
 * first click is handled is ignored. unbind drops the stored view references.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class BankCardActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_mine.BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    // btn_bank is both a field and a click target, so the one found view is stored and also gets a
    // listener that forwards to target.btn_bank.
    view = finder.findRequiredView(source, R.id.btn_bank, "field 'btn_bank' and method 'btn_bank'");
    target.btn_bank = finder.castView(view, R.id.btn_bank, "field 'btn_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_bank(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.debitCard_tv, "field 'debitCard_tv'");
    target.debitCard_tv = finder.castView(view, R.id.debitCard_tv, "field 'debitCard_tv'");
    // add_bank is only a click target, so no field is set and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.add_bank, "method 'add_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_bank(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three stored fields are nulled; the listeners stay attached to the views.
    target.mRecyclerView = null;
    target.btn_bank = null;
    target.debitCard_tv = null;
  }
}
