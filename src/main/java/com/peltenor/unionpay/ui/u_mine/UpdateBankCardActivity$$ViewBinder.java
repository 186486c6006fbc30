/*
 * Binds UpdateBankCardActivity's views and click handlers from a Finder source. bind looks up four
 * required views by id and stores them in the target's TextView fields, then attaches debounced
 * click listeners that forward to the target's bankName and btn_confirm methods. unbind clears the
 * four fields again.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class UpdateBankCardActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_mine.UpdateBankCardActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call carries a description naming the field or method, which ButterKnife
   * puts in its error when the id is absent from source.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.cardNum_tv, "field 'cardNum_tv'");
    target.cardNum_tv = finder.castView(view, R.id.cardNum_tv, "field 'cardNum_tv'");
    view = finder.findRequiredView(source, R.id.bankName_tv, "field 'bankName_tv'");
    target.bankName_tv = finder.castView(view, R.id.bankName_tv, "field 'bankName_tv'");
    view = finder.findRequiredView(source, R.id.phoneNum_tv, "field 'phoneNum_tv'");
    target.phoneNum_tv = finder.castView(view, R.id.phoneNum_tv, "field 'phoneNum_tv'");
    view = finder.findRequiredView(source, R.id.bankName, "method 'bankName'");
    // The listener captures the final target, so clicks always reach the activity instance passed
    // to this bind call.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.bankName(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.btn_confirm(clicked);
      }
    });
  }

  /**
   * Only the four TextView fields are nulled; the click listeners set during bind stay on their
   * views.
   */
  public void unbind(T target)
  {
    target.name_tv = null;
    target.cardNum_tv = null;
    target.bankName_tv = null;
    target.phoneNum_tv = null;
  }
}
