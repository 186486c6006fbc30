/*
 * Settings menu screen. onCreate binds views, shows the application's version name, and sets a
 * listener on the detection row that calls VersionUtilManage.requestVersion with this activity and
 * 1. The other rows open the login-password change screen, a web page built from
 * "instructions.jsp" inside RegisterUrlActivity, the help screen, or the exit dialog.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.mine.User_Instructions_Activity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.version.VersionUtilManage;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

/**
 *
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

	private static final String TAG = SettingActivity.class.getSimpleName();

	@Bind(R.id.user_detection_layout)
	LinearLayout user_detection_layout;

	@Bind(R.id.letter_version_number)
	TextView version_tv;

	private SettingActivity instance = null;

	/**
	 * Created once in onCreate and reused by every version-check click.
	 */
	VersionUtilManage utilManage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		instance = SettingActivity.this;
		ButterKnife.bind(instance);
		utilManage = new VersionUtilManage();
		version_tv.setText(MyApplication.instance.getVersionName());
		user_detection_layout.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The superclass handler runs before the version request.
				super.onNoDoubleClick(v);
				utilManage.requestVersion(instance, 1);
			}
		});
	}

	@OnClick(R.id.user_back_password_layout)
	public void user_back_password_layout(View view) {
		//修改登录密码
		Intent intent = new Intent(instance, ModifyPwdActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.user_instructions_layout)
	public void user_instructions_layout(View view) {
		//使用说明
		String url = new Api().getUrl("instructions.jsp");
		Intent urlIntent = new Intent();
		urlIntent.setClass(this, RegisterUrlActivity.class);
		urlIntent.putExtra("titleName", "版本信息");
		urlIntent.putExtra("url", url);
		startActivity(urlIntent);
	}

	@OnClick(R.id.user_help_layout)
	public void user_help_layout(View view) {
		//帮助中心
		Intent intent = new Intent(instance, User_Instructions_Activity.class);
		startActivity(intent);
	}

	@OnClick(R.id.user_exit_layout)
	public void user_exit_layout(View view) {
		//退出登录
		UenDialogUtil.isExit(instance);
	}
}
