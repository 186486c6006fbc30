/*
 * Connects the settings layout to SettingActivity. Two views are stored as fields; version_tv is
 * bound to the id letter_version_number. Four rows get click listeners only, which forward to the
 * activity methods of the same names. unbind clears just the two fields.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.view.View;

import com.peltenor.unionpay.R;

public class SettingActivity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_setting.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id raises an error carrying the quoted description.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_detection_layout, "field 'user_detection_layout'");
    target.user_detection_layout = finder.castView(view, R.id.user_detection_layout, "field 'user_detection_layout'");
    view = finder.findRequiredView(source, R.id.letter_version_number, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.letter_version_number, "field 'version_tv'");
    // No field is kept for this view; the listener holds the only reference to target that it
    // needs.
    view = finder.findRequiredView(source, R.id.user_back_password_layout, "method 'user_back_password_layout'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.user_back_password_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_instructions_layout, "method 'user_instructions_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.user_instructions_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_help_layout, "method 'user_help_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.user_help_layout(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_exit_layout, "method 'user_exit_layout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.user_exit_layout(p0);
      }
    });
  }

  /**
   * The four row listeners stay attached; only the two field references are cleared.
   */
  @Override public void unbind(T target) {
    target.user_detection_layout = null;
    target.version_tv = null;
  }
}
