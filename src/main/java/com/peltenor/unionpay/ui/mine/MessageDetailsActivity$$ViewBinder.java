/*
 * Binds the four views of the notification-detail layout into MessageDetailsActivity's fields: one
 * image and three text views. Each is found by id and cast, with the quoted field name used in the
 * failure message if it is missing. No listeners are set. unbind clears the same fields.
 */
package com.peltenor.unionpay.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class MessageDetailsActivity$$ViewBinder<T extends MessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIVNotifyImage, "field 'mIVNotifyImage'");
    target.mIVNotifyImage = (ImageView) finder.castView(view, R.id.mIVNotifyImage, "field 'mIVNotifyImage'");
    view = finder.findRequiredView(source, R.id.mTVNotifyTitle, "field 'mTVNotifyTitle'");
    target.mTVNotifyTitle = (TextView) finder.castView(view, R.id.mTVNotifyTitle, "field 'mTVNotifyTitle'");
    view = finder.findRequiredView(source, R.id.mTVNotifyTime, "field 'mTVNotifyTime'");
    target.mTVNotifyTime = (TextView) finder.castView(view, R.id.mTVNotifyTime, "field 'mTVNotifyTime'");
    view = finder.findRequiredView(source, R.id.mTVNotifyContent, "field 'mTVNotifyContent'");
    target.mTVNotifyContent = (TextView) finder.castView(view, R.id.mTVNotifyContent, "field 'mTVNotifyContent'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once binding is undone.
   */
  @Override public void unbind(T target) {
    target.mIVNotifyImage = null;
    target.mTVNotifyTitle = null;
    target.mTVNotifyTime = null;
    target.mTVNotifyContent = null;
  }
}
