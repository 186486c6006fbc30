/*
 * Password-management settings screen. onCreate inflates the layout, binds views and click
 * handlers, then shows the panel that matches whether the loaded user has a payment password. Each
 * handler opens another screen. The three payment-password handlers start the same activity and
 * differ only in the "payfrom" extra, which carries the handler's own name so the target screen
 * can tell which entry was used.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.mine.ManageGesturePwdActivity;

public class Setting_Managepwd extends BaseActivity {
	private Setting_Managepwd instance;
	@Bind(R.id.paymentpas_success)
	LinearLayout paymentpas_success;
	@Bind(R.id.paymentpas_no)
	LinearLayout paymentpas_no;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_managepwd_layout);
		instance = this;
		// Binding must follow setContentView, since the views are looked up in the inflated
		// layout.
		ButterKnife.bind(instance);

		// Only the true case changes visibility; when there is no payment password, both panels
		// keep the visibility set in the layout.
		if(User.load().getIsPayPass()){  //有支付密码
			paymentpas_success.setVisibility(View.VISIBLE);
			paymentpas_no.setVisibility(View.GONE);
		}
	}
	
	//修改登录密码
	@OnClick(R.id.setting_setlogin_password) public void setting_setlogin_password(View v) {
		Intent intent = new Intent(instance, ModifyPwdActivity.class);
		startActivity(intent);
	}

	//管理手势密码
	@OnClick(R.id.setting_setgestrue_password) public void setting_setgestrue_password(View v) {
		Intent intent = new Intent(instance, ManageGesturePwdActivity.class);
		startActivity(intent);
	}

	//支付密码
	@OnClick(R.id.setting_paymentpas) public void setting_paymentpas(View v) {
		Intent intent = new Intent(instance, SetPaymentPasswordActivity.class);
		intent.putExtra("payfrom","setting_paymentpas");
		startActivity(intent);
	}

	@OnClick(R.id.setting_setgestrue_paymentpas) public void setting_setgestrue_paymentpas(View v) {
		Intent intent = new Intent(instance, SetPaymentPasswordActivity.class);
		intent.putExtra("payfrom","setting_setgestrue_paymentpas");
		startActivity(intent);
	}

	@OnClick(R.id.setting_setgestrue_forgetpaymentpas) public void setting_setgestrue_forgetpaymentpas(View v) {
		Intent intent = new Intent(instance, SetPaymentPasswordActivity.class);
		intent.putExtra("payfrom","setting_setgestrue_forgetpaymentpas");
		startActivity(intent);
	}

}
