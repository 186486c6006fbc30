/*
 * Connects RegisterActivity's annotated view fields to the views of its layout and clears them
 * again. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. unbind sets those same twelve fields back to null. bind must run after
 * the layout has been set, because every lookup is required and fails when its id is absent.
 */
package com.peltenor.unionpay.ui.u_user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each call names the field. It is used only to describe the failure when the
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.selector, "field 'selector'");
    target.selector = finder.castView(view, R.id.selector, "field 'selector'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.register_realname, "field 'register_realname'");
    target.register_realname = finder.castView(view, R.id.register_realname, "field 'register_realname'");
    // The layout id and the field name differ here: the id register_username fills
    // register_username_edit. The code, button and password entries below follow the same pattern.
    view = finder.findRequiredView(source, R.id.register_username, "field 'register_username_edit'");
    target.register_username_edit = finder.castView(view, R.id.register_username, "field 'register_username_edit'");
    view = finder.findRequiredView(source, R.id.register_address, "field 'register_address'");
    target.register_address = finder.castView(view, R.id.register_address, "field 'register_address'");
    view = finder.findRequiredView(source, R.id.indentify_code, "field 'indentify_code_edit'");
    target.indentify_code_edit = finder.castView(view, R.id.indentify_code, "field 'indentify_code_edit'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'get_code_btn'");
    target.get_code_btn = finder.castView(view, R.id.register_get_code, "field 'get_code_btn'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'register_password_edit'");
    target.register_password_edit = finder.castView(view, R.id.register_password, "field 'register_password_edit'");
    view = finder.findRequiredView(source, R.id.register_confirm, "field 'register_btn'");
    target.register_btn = finder.castView(view, R.id.register_confirm, "field 'register_btn'");
    view = finder.findRequiredView(source, R.id.register_password__show, "field 'register_password_show'");
    target.register_password_show = finder.castView(view, R.id.register_password__show, "field 'register_password_show'");
    view = finder.findRequiredView(source, R.id.registerProtocol, "field 'registerProtocol'");
    target.registerProtocol = finder.castView(view, R.id.registerProtocol, "field 'registerProtocol'");
  }

  /**
   * Drops every reference taken in bind, so the target no longer holds the views after unbinding;
   * nothing else is released.
   */
  @Override public void unbind(T target) {
    target.show = null;
    target.selector = null;
    target.checkbox = null;
    target.register_realname = null;
    target.register_username_edit = null;
    target.register_address = null;
    target.indentify_code_edit = null;
    target.get_code_btn = null;
    target.register_password_edit = null;
    target.register_btn = null;
    target.register_password_show = null;
    target.registerProtocol = null;
  }
}
