/*
 * Forgot-password screen that resets a password after an SMS code check. Tapping the get-code
 * label validates the phone, requests a code, saves the returned code under that phone and starts
 * a 60-second countdown that keeps the label unclickable. Tapping confirm re-reads every input,
 * checks it in a fixed order against the saved code and the password rules, and only then sends
 * the new password. Success opens the finished screen and closes this one, cancelling the
 * countdown.
 */
package com.peltenor.unionpay.ui.u_user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.net.BasicResult;
import com.peltenor.unionpay.presenter.ApiPresenter;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.IViewNetListener;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @ClassName: ForgetPasswordActivity
 * @Description: 忘记密码
 * 
 */

public class ForgetPasswordActivity extends BaseActivity {

	// 验证码的正则表达式
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";

	@Bind(R.id.forgetpwd_phone)
	EditText forgetpwd_phone;
	@Bind(R.id.forgetpwd_get_code)
	TextView forgetpwd_get_code;
	@Bind(R.id.forgetpwd_input_code)
	EditText forgetpwd_input_code;
	@Bind(R.id.forgetpwd_newPassword)
	EditText forgetpwd_newPassword;
	@Bind(R.id.forgetpwd_twoPassword)
	EditText forgetpwd_twoPassword;
	@Bind(R.id.affirm)
	Button affirm;
	@Bind(R.id.password_show)
	ImageView password_show;
	@Bind(R.id.password_show_affirm)
	ImageView password_show_affirm;

	private ForgetPasswordActivity instance;
	private LoadingUtil loadingUtil;
	private String f_username;// 读取输入框的手机号
	private String f_input_code;// 读取输入框的验证码
	private String f_new_password;
	private String f_two_password = "";
	
	private boolean showFlag = false;
	private boolean showsFlag = false;

	// 计时
	private TimeCount timer = null;

	// 读取获取验证码的手机号和产生的唯一的验证码
	private Map<String, String> map;

	// 验证码 -------自动获取的验证码
	private String verificationCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		instance = this;
		ButterKnife.bind(instance);
		// The loading dialog, code map and countdown (60000 ms, one tick per second) are created
		// here, before any click can reach them.
		loadingUtil = new LoadingUtil(instance);
		// 初始化
		map = new HashMap<String, String>();

		// 重置密码 短信验证码倒计时
		timer = new TimeCount(60000, 1000);

		// 获取验证码
		forgetpwd_get_code.setOnClickListener(noDoubleClickListener);
		// 确定修改
		affirm.setOnClickListener(noDoubleClickListener);
	}

	/**
	 * Any view other than the get-code label is treated as confirm, so attaching this listener to
	 * a further view would make that view submit the form.
	 */
	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			int id = v.getId();
			if (id == R.id.forgetpwd_get_code) {// 获取验证码
				getCodeBtn();
			} else {// 确定修改
				changePwd();

			}
		}
	};

	// 获取短信验证码
	public void getCodeBtn() {
		// The trimmed phone goes into f_username, which getCodeRequest uses both to send the SMS
		// and as the key under which the returned code is saved.
		f_username = forgetpwd_phone.getText().toString().trim();

		// An empty phone gets its own prompt; a non-empty phone must pass the mobile-number check
		// before any request is sent.
		if (f_username.equals("") || f_username == null) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入手机号");
		} else if (!VerifyUtils.isMobileNo(f_username)) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
		} else {
			getCodeRequest();
		}
	}

	// 修改密码
	public void changePwd() {
		checkData();
	}

	// 验证顾客提交的数据
	public void checkData() {
		// All four inputs are re-read and trimmed on every submit, so the checks see the current
		// values, including a phone edited after the code was requested.
		f_username = forgetpwd_phone.getText().toString().trim();
		f_input_code = forgetpwd_input_code.getText().toString().trim();
		f_new_password = forgetpwd_newPassword.getText().toString().trim();
		f_two_password = forgetpwd_twoPassword.getText().toString().trim();
		// 验证手机号
		if (!VerifyUtils.isMobileNo(f_username)) {
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
		} else if (f_username.equals("") || f_input_code.equals("") || f_new_password.equals("")
				|| f_two_password.equals("")) {

			UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
		} else {
			// The code check passes only when four things hold: a code has been received, the
			// entry for the current phone is non-empty, that entry equals the latest received
			// code, and the typed code equals it. For example, requesting a code for one phone and
			// then submitting with another finds no entry and asks the user to request a code.
			String code = map.get(f_username);
			if (verificationCode != null && !"".equals(verificationCode)) {
				if (code != null && !code.equals("")) {
					// 开始验证
					if (!code.equals(verificationCode)) {
						UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
						return;
					}
					if (!verificationCode.equals(f_input_code)) {
						UenDialogUtil.ConfirmDialog2(instance, "验证码填写错误");
						return;
					}
				} else {
					UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
					return;
				}
			} else {
				UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
				return;
			}

			// Both entries must be 6 to 20 characters after trimming; "abc12" (5 characters) stops
			// here, before the character and match checks.
			if (f_new_password.length() < 6 || f_new_password.length() > 20 || f_two_password.length() < 6
					|| f_two_password.length() > 20) {
				UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");
				return;
			}

			if (!VerifyUtils.validatePassword(f_new_password)) {
				UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
				return;
			}

			if (!f_new_password.equals(f_two_password)) {
				UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
				return;
			}
			// 验证密码包括数字和字母
			if (!StringUtils.containNumberAndChar(f_new_password)) {
				UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
				return;
			}

			// 验证码正确
			resetpwd();
		}
	}

	/**
	 * Asks the server, through ApiPresenter, to verify the phone and code. A successful
	 * BasicResult goes straight to resetpwd; a failed one shows the server's reason.
	 */
	private void checkCodeRequest(String userMobile, String indentifyCode) {
		new ApiPresenter(new IViewNetListener() {
			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String response) {
				BasicResult basicResult = JSONObject.parseObject(response, BasicResult.class); // 获取基本的结果
				if (basicResult.isSuccessful()) {
					resetpwd();
				} else {
					UenDialogUtil.ConfirmDialog2(instance, basicResult.getResultReason());
				}
			}

			@Override
			public void onFailure() {
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void hideProgress() {
				loadingUtil.dismissLoadingDialog();
			}
		}).verifycodeRequest(userMobile, indentifyCode);
	}

	// 确定提交
	public void resetpwd() {
		// The length guard repeats the one in checkData, so resetpwd still refuses a short
		// password when reached through checkCodeRequest, which checks no length.
		if (f_new_password.length() < 6) {
			UenDialogUtil.ConfirmDialog2(instance, "你输入的密码还不够6位哦~");
			return;
		} else {
			new Api().updatePassWord(f_username, f_new_password, new HttpListener<String>() {

				@Override
				public void onStart(AbstractRequest<String> abstractRequest) {
					super.onStart(abstractRequest);
					loadingUtil.showLoadingDialog();
				}

				@Override
				public void onSuccess(String s, Response<String> response) {
					super.onSuccess(s, response);
					// The body is parsed as a plain map. respCode "200" means success, and an
					// empty or absent respCode shows a generic error dialog. Any other respCode
					// shows errorMessage only when it is non-empty; otherwise nothing is shown.
					Map result = JSONObject.parseObject(s, Map.class);
					if (result != null) {
						String respCode = (String) result.get("respCode");
						if (respCode == null || "".equals(respCode)) {
							UenDialogUtil.ConfirmDialog2(instance, "异常");
						} else {
							if (respCode.equals("200")) { // 正确
								Toasts.showText("密码修改成功!");
								ForgetPasswordActivity.this.gotoShowResult();
								ForgetPasswordActivity.this.finish();
							} else {
								String errorMessage = (String) result.get("errorMessage");
								if (errorMessage == null || "".equals(errorMessage)) {

								} else {
									UenDialogUtil.ConfirmDialog2(instance, errorMessage);
								}
							}
						}
					} else {
						UenDialogUtil.ConfirmDialog2(instance, "异常");
					}
				}

				@Override
				public void onFailure(HttpException e, Response<String> response) {
					super.onFailure(e, response);
					UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
				}

				@Override
				public void onEnd(Response<String> response) {
					super.onEnd(response);
					loadingUtil.dismissLoadingDialog();
				}
			});
		}
	}

	// 请求发送短信验证码
	private void getCodeRequest() {
		new Api().smsCode(f_username, new HttpListener<String>() {
			@Override
			public void onStart(AbstractRequest<String> abstractRequest) {
				super.onStart(abstractRequest);
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				// On respCode "200", respMsg becomes the latest verificationCode and is saved
				// under the phone, replacing any earlier entry for it, and the countdown starts.
				// Other codes show errorMessage only when it is non-empty.
				Map<String, String> result = JSONObject.parseObject(s, Map.class);
				if (result != null) {
					String respCode = result.get("respCode");
					if ("200".equals(respCode)) { // 正常情况
						Toasts.showText("验证码已成功发送，请注意查收!");
						// 获取验证码
						verificationCode = result.get("respMsg");
						map.put(f_username, verificationCode);
						timer.start();
					} else {
						String errorMessage = result.get("errorMessage");
						if (errorMessage == null || "".equals(errorMessage)) {

						} else {
							UenDialogUtil.ConfirmDialog2(instance, errorMessage);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}

			@Override
			public void onEnd(Response<String> response) {
				super.onEnd(response);
				loadingUtil.dismissLoadingDialog();
			}
		});
	}

	/**
	 * Drives the get-code label: each tick writes the whole seconds left and keeps the label
	 * unclickable, and onFinish restores the original text and clickability. For example, a tick
	 * at 45300 ms left shows 45 (integer division).
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长和计时的时间间隔
		}

		@Override
		public void onFinish() {
			forgetpwd_get_code.setText("获取验证码");
			forgetpwd_get_code.setClickable(true);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {
			forgetpwd_get_code.setClickable(false);
			forgetpwd_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	/**
	 * The label is reset by hand because CountDownTimer.cancel does not call onFinish.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			forgetpwd_get_code.setText("获取验证码");
			forgetpwd_get_code.setClickable(true);
		}
	}

	// 跳转页面
	private void gotoShowResult() {
		Intent intent = new Intent(instance, UpdatePwdFinishActivity.class);
		startActivity(intent);
		goback();
	}

	/**
	 * The back button, the back key and the success flow all close the screen through this method,
	 * so each of them cancels the countdown.
	 */
	public void goback() {
		this.finish();
		stopTimer();
	}

	@Override
	public void back(View v) {
		goback();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// The back key is consumed (true is returned) after goback, so the default back handling
		// does not also run; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goback();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * showFlag tracks the new-password field. When false, the field switches to visible-password
	 * text with the "show" icon; when true, it returns to masked input with the "hide" icon.
	 */
	@OnClick(R.id.password_show) public void password_show(View v) {
		if (!showFlag) {
			password_show.setImageResource(R.drawable.forget_password_show);
			forgetpwd_newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showFlag = true;
		}else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			forgetpwd_newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
	/**
	 * Same toggle for the confirmation field, tracked separately by showsFlag so each field's
	 * visibility changes independently.
	 */
	@OnClick(R.id.password_show_affirm) public void password_show_affirm(View v) {
		if (!showsFlag) {
			password_show_affirm.setImageResource(R.drawable.forget_password_show);
			forgetpwd_twoPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showsFlag = true;
		}else {
			password_show_affirm.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			forgetpwd_twoPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

}
