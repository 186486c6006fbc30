/*
 * Wires the personal center's views for ButterKnife. bind stores shopName_tv, loginId_tv,
 * idCard_tv and level_tv in the activity, and sends shopName_tv and btn_levelup clicks to the
 * methods of the same names through debouncing listeners. unbind nulls the four stored fields and
 * leaves the listeners in place.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peltenor.unionpay.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // shopName_tv is both a field and a click target, so one lookup serves both; findRequiredView
    // fails with the description string when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.shopName_tv, "field 'shopName_tv' and method 'shopName_tv'");
    target.shopName_tv = finder.castView(view, R.id.shopName_tv, "field 'shopName_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.shopName_tv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginId_tv, "field 'loginId_tv'");
    target.loginId_tv = finder.castView(view, R.id.loginId_tv, "field 'loginId_tv'");
    view = finder.findRequiredView(source, R.id.idCard_tv, "field 'idCard_tv'");
    target.idCard_tv = finder.castView(view, R.id.idCard_tv, "field 'idCard_tv'");
    view = finder.findRequiredView(source, R.id.level_tv, "field 'level_tv'");
    target.level_tv = finder.castView(view, R.id.level_tv, "field 'level_tv'");
    // btn_levelup is looked up only for its click, so the activity holds no field for it.
    view = finder.findRequiredView(source, R.id.btn_levelup, "method 'btn_levelup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_levelup(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.shopName_tv = null;
    target.loginId_tv = null;
    target.idCard_tv = null;
    target.level_tv = null;
  }
}
