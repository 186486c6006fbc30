/*
 * Butter Knife binder for Login_Activity that fills seven view fields from the source and clears
 * them in unbind. Each lookup uses findRequiredView, which fails with the given field description
 * if the id is absent, and castView converts the view to the field's declared type.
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

public class Login_Activity$$ViewBinder<T extends com.peltenor.unionpay.ui.u_user.Login_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups are independent of each other; the local view variable is only reused between
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_account_edit, "field 'login_account_edit'");
    target.login_account_edit = finder.castView(view, R.id.login_account_edit, "field 'login_account_edit'");
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'login_password_edit'");
    target.login_password_edit = finder.castView(view, R.id.login_password_edit, "field 'login_password_edit'");
    view = finder.findRequiredView(source, R.id.login_password_show, "field 'login_password_show'");
    target.login_password_show = finder.castView(view, R.id.login_password_show, "field 'login_password_show'");
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    target.login_forget_pwd = finder.castView(view, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.user_login_btn, "field 'user_login_btn'");
    target.user_login_btn = finder.castView(view, R.id.user_login_btn, "field 'user_login_btn'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
  }

  /**
   * Puts every field bound above back to null so the activity holds no views after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.login_account_edit = null;
    target.login_password_edit = null;
    target.login_password_show = null;
    target.login_forget_pwd = null;
    target.register = null;
    target.user_login_btn = null;
    target.login_password = null;
  }
}
