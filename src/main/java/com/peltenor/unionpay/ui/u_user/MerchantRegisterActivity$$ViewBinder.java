/*
 * Connects the registration screen's fields to views in its layout by id, and sends clicks on
 * three of those views to the screen's handler methods. bind must run before any of these fields
 * is read, because each one stays null until it is assigned here. unbind clears every field that
 * bind set, so the screen no longer holds references to its views after teardown.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

/**
 * The type parameter lets one binder serve the screen class or any subclass of it, since it only
 * touches the fields and methods those classes share.
 */
public class MerchantRegisterActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds the view by id and then casts
    // it to the field's type, and the quoted description names the field in the error if the
    // layout has no view with that id.
    View view;
    view = finder.findRequiredView(source, R.id.shopName_tv, "field 'shopName_tv'");
    target.shopName_tv = finder.castView(view, R.id.shopName_tv, "field 'shopName_tv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.idCard_tv, "field 'idCard_tv'");
    target.idCard_tv = finder.castView(view, R.id.idCard_tv, "field 'idCard_tv'");
    view = finder.findRequiredView(source, R.id.bankCard_tv, "field 'bankCard_tv'");
    target.bankCard_tv = finder.castView(view, R.id.bankCard_tv, "field 'bankCard_tv'");
    view = finder.findRequiredView(source, R.id.bankPhone_tv, "field 'bankPhone_tv'");
    target.bankPhone_tv = finder.castView(view, R.id.bankPhone_tv, "field 'bankPhone_tv'");
    view = finder.findRequiredView(source, R.id.appUserName_tv, "field 'appUserName_tv'");
    target.appUserName_tv = finder.castView(view, R.id.appUserName_tv, "field 'appUserName_tv'");
    view = finder.findRequiredView(source, R.id.passWord_tv, "field 'passWord_tv'");
    target.passWord_tv = finder.castView(view, R.id.passWord_tv, "field 'passWord_tv'");
    view = finder.findRequiredView(source, R.id.extendedManId_tv, "field 'extendedManId_tv'");
    target.extendedManId_tv = finder.castView(view, R.id.extendedManId_tv, "field 'extendedManId_tv'");
    view = finder.findRequiredView(source, R.id.extendedOrgcCode_tv, "field 'extendedOrgcCode_tv'");
    target.extendedOrgcCode_tv = finder.castView(view, R.id.extendedOrgcCode_tv, "field 'extendedOrgcCode_tv'");
    view = finder.findRequiredView(source, R.id.acqCode_tv, "field 'acqCode_tv'");
    target.acqCode_tv = finder.castView(view, R.id.acqCode_tv, "field 'acqCode_tv'");
    view = finder.findRequiredView(source, R.id.shopAddress_tv, "field 'shopAddress_tv'");
    target.shopAddress_tv = finder.castView(view, R.id.shopAddress_tv, "field 'shopAddress_tv'");
    // The description names both a field and a method because this view also gets a click handler
    // just below.
    view = finder.findRequiredView(source, R.id.location_btn, "field 'location_btn' and method 'location_btn'");
    target.location_btn = finder.castView(view, R.id.location_btn, "field 'location_btn'");
    // The listener goes on the same view object that was stored in location_btn.
    // DebouncingOnClickListener drops a burst of rapid repeat taps, so one tap makes one handler
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.location_btn();
        }
      });
    view = finder.findRequiredView(source, R.id.sms_tv, "field 'sms_tv'");
    target.sms_tv = finder.castView(view, R.id.sms_tv, "field 'sms_tv'");
    view = finder.findRequiredView(source, R.id.qrcode_btn, "field 'qrcode_btn' and method 'qrcode_btn'");
    target.qrcode_btn = finder.castView(view, R.id.qrcode_btn, "field 'qrcode_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.qrcode_btn();
        }
      });
    // nextsubmit is only bound here and gets no handler; the screen sets its own click listener on
    // it during setup.
    view = finder.findRequiredView(source, R.id.nextsubmit, "field 'nextsubmit'");
    target.nextsubmit = finder.castView(view, R.id.nextsubmit, "field 'nextsubmit'");
    view = finder.findRequiredView(source, R.id.selector_bank, "field 'selector_bank' and method 'selector_bank'");
    target.selector_bank = finder.castView(view, R.id.selector_bank, "field 'selector_bank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selector_bank();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the same sixteen fields that bind assigned; the click listeners stay attached to the
    // views themselves.
    target.shopName_tv = null;
    target.name_tv = null;
    target.idCard_tv = null;
    target.bankCard_tv = null;
    target.bankPhone_tv = null;
    target.appUserName_tv = null;
    target.passWord_tv = null;
    target.extendedManId_tv = null;
    target.extendedOrgcCode_tv = null;
    target.acqCode_tv = null;
    target.shopAddress_tv = null;
    target.location_btn = null;
    target.sms_tv = null;
    target.qrcode_btn = null;
    target.nextsubmit = null;
    target.selector_bank = null;
  }
}
