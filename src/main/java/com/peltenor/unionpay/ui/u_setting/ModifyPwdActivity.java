/*
 * Changes a logged-in user's password in two steps: first request an SMS code, then submit the new
 * password. The code button loads the stored user's phone and asks the server for a code. On a 200
 * reply it keeps the returned code in vcode and starts a 60-second countdown that locks the
 * button. Submit runs checkData, which compares the typed code with vcode and applies the password
 * rules before resetpwd sends the update. On success the stored User gets the new password and
 * UpdatePwdFinishActivity opens. The eye icons switch the two password fields between hidden and
 * plain text.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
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
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_user.UpdatePwdFinishActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.Map;

public class ModifyPwdActivity extends BaseActivity{
	private static final String TAG = "ModifyPwdActivity";
	/**
	 * Matches 4 to 10 digits that are not part of a longer digit run. In "code 123456." it finds
	 * 123456, while a 12-digit number gives no match.
	 */
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";
	@Bind(R.id.modify_get_code) TextView modify_get_code;
	/**
	 * Despite its name, checkData reads this field as the typed SMS code.
	 */
	@Bind(R.id.modify_pwd_original) EditText modify_pwd_original;
	@Bind(R.id.modify_pwd_new) EditText modify_pwd_new;
	@Bind(R.id.modify_pwd_confirm) EditText modify_pwd_confirm;
	@Bind(R.id.modify_pwd_submit) Button modify_pwd_submit;
	@Bind(R.id.password_show) ImageView password_show;
	@Bind(R.id.password_show_affirm) ImageView password_show_affirm;


	/**
	 * Set to this in onCreate and used as the Context for dialogs, the loading view and intents.
	 */
	private ModifyPwdActivity instance=null;
	private LoadingUtil loadingUtil = null;

	private String phone;
	private String inputCode;
	private String pwd_new;
	private String pwd_confirm;
	/**
	 * Filled from respMsg after a 200 code reply. While it is null or empty, checkData refuses to
	 * submit.
	 */
	private String vcode;
	private TimeCount timer = null;
	/**
	 * These track whether the new and confirm fields show plain text. Both start false, which
	 * matches the hidden state.
	 */
	private boolean showFlag = false;
	private boolean showsFlag = false;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		instance = this;
		ButterKnife.bind(instance);
		loadingUtil = new LoadingUtil(instance);
		// Runs 60 s in total and ticks every 1 s. Tick labels use millisUntilFinished / 1000,
		// which truncates, so 59,400 ms shows 59.
		timer = new TimeCount(60*1000, 1000);

		// Both views share one listener, and onNoDoubleClick tells them apart by id.
		modify_get_code.setOnClickListener(noDoubleClickListener);
		modify_pwd_submit.setOnClickListener(noDoubleClickListener);
	}

	public void changePwd(){
		checkData();
	}



	/**获取phone*/
	public void getCodeBtn(){
		User user = User.load();
		// phone is also sent by resetpwd. That step is only reachable once vcode is set, and that
		// cannot happen before this assignment.
		phone = user.getPhone();
		getCodeRequest();
	}

	/**
	 * 短信验证码
	 */
	private void getCodeRequest(){
		new Api().smsCode(phone, new HttpListener<String>() {
			@Override public void onStart(AbstractRequest<String> request) {
				super.onStart(request);
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String t, Response<String> response) {
				super.onSuccess(t, response);
				Log.d("", "短信验证码");

				// A null map shows nothing, and a non-200 reply with an empty errorMessage shows
				// no dialog either. In both cases onEnd still hides the loading dialog.
				Map mMap = JSONObject.parseObject(t,Map.class);
				if(mMap !=null) {

					String respCode = (String) mMap.get("respCode");
					if ("200".equals(respCode)) {
						vcode = (String) mMap.get("respMsg");
						// The countdown starts only on success, so after a failed request the
						// button stays clickable.
						timer.start();
					} else {
						String errorMessage = (String) mMap.get("errorMessage");
						if (errorMessage != null && !"".equals(errorMessage)) {
							UenDialogUtil.ConfirmDialog2(instance, errorMessage);
						}
					}
				}

			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// onEnd also dismisses the dialog, so it is dismissed twice on failure.
				loadingUtil.dismissLoadingDialog();
				UenDialogUtil.ConfirmDialog2(instance, "验证码发送失败");
			}

			@Override public void onEnd(Response<String> response) {
				super.onEnd(response);
				loadingUtil.dismissLoadingDialog();
			}
		});
	}

	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			// Only modify_get_code and modify_pwd_submit use this listener, so any other id means
			// submit.
			if (v.getId() == R.id.modify_get_code) {
				getCodeBtn();
			} else {
				changePwd();
			}

		}
	};

	/**
	 * 判断输入值合法性
	 */
	private void checkData(){
		// Input is trimmed, so surrounding spaces never count toward length or matching.
		inputCode = modify_pwd_original.getText().toString().trim();
		pwd_new = modify_pwd_new.getText().toString().trim();
		pwd_confirm = modify_pwd_confirm.getText().toString().trim();
		// Checks run in order and stop at the first failure, each showing its own dialog. For
		// example, "abc12" stops at the length check (5 < 6), while "abc123" with confirm "abc124"
		// passes length and stops at the mismatch.
		if(inputCode == null || "".equals(inputCode)){
			UenDialogUtil.ConfirmDialog2(instance, "请填写验证码");
		}
		else if(vcode == null || "".equals(vcode)){
			UenDialogUtil.ConfirmDialog2(instance, "请先申请验证码");
		}
		else{
			Log.d(TAG, "checkData");
			if(!vcode.equals(inputCode)){
				UenDialogUtil.ConfirmDialog2(instance, "验证码填写错误");
			}
			else {
				if(pwd_new.equals("") || pwd_confirm.equals("")){
					UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				}
				else if(pwd_confirm.length() < 6 || pwd_confirm.length() > 20
						|| pwd_new.length() < 6 || pwd_new.length() > 20) {
					UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6~20位");
				}
				else if(!VerifyUtils.validatePassword(pwd_new)
						|| !VerifyUtils.validatePassword(pwd_confirm)) {
					UenDialogUtil.ConfirmDialog2(instance, "密码不能含有特殊字符");
				}
				else if (!StringUtils.containNumberAndChar(pwd_confirm) || !StringUtils.containNumberAndChar(pwd_new)) {
					UenDialogUtil.ConfirmDialog2(instance, "密码必须包含至少一个数字和字母!");
				}
				else if(!pwd_confirm.equals(pwd_new)){
					UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
				}
				else if(pwd_confirm.equals(MyApplication.getPassWord())){
					UenDialogUtil.ConfirmDialog2(instance, "新密码不能和原密码相同");
				}
				else{/**开始重置密码*/
					resetpwd();
				}
			}
		}
	}

	/**
	 *重置密码
	 */
	public void resetpwd(){
		// checkData has already enforced at least 6 characters before calling this.
		if(pwd_confirm.length() < 6){
			UenDialogUtil.ConfirmDialog2(instance, "你输入的密码还不够6位哦~");
		}
		else{
		new Api().updatePassWord(phone, pwd_confirm, new HttpListener<String>() {
			@Override public void onStart(final AbstractRequest<String> request){
				super.onStart(request);
				loadingUtil.showLoadingDialog();
			}
			@Override public void onSuccess(String t, Response<String> response){
				super.onSuccess(t, response);
				Log.d("ModifyPwdActivity", "修改密码:" + t);
				Map mMap = JSONObject.parseObject(t,Map.class);
				if(mMap !=null) {

					String respCode = (String) mMap.get("respCode");
					// A missing respCode gets the same generic dialog as an unparseable body.
					if (respCode == null || "".equals(respCode)) {
						UenDialogUtil.ConfirmDialog2(instance, "异常");
					} else {
						if (respCode.equals("200")) {
							Toasts.showText("密码修改成功!");
							/*未重新登录时，商户注册仍读取保存的密码，须是新密码*/
							User user = User.load();
							user.setPassword(pwd_confirm);
							user.save();
							gotoShowResult();
							finish();
						} else {
						   /*错误提示*/
							String errorMessage = (String) mMap.get("errorMessage");
							if (errorMessage != null && !"".equals(errorMessage)) {
								UenDialogUtil.ConfirmDialog2(instance, errorMessage);
							}
						}
					}
				}else{
					UenDialogUtil.ConfirmDialog2(instance, "异常");
				}
			}
			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				// The loading dialog is closed by onEnd, not here.
				UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
			}
			@Override public void onEnd(Response<String> response){
				super.onEnd(response);
				loadingUtil.dismissLoadingDialog();
			}
		});
	  }
	}

	private void gotoShowResult(){
		Intent intent = new Intent(instance,UpdatePwdFinishActivity.class);
		// Passes this screen's name under the key "TAG" to the next screen.
		intent.putExtra("TAG", "ModifyPwdActivity");
		startActivity(intent);
		finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and routed through goback, so the countdown stops before the
		// screen closes.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goback();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	public void goback(){
		finish();
		stopTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
	}
	private void stopTimer() {
		// timer is null only before onCreate has run. When it exists, the label and clickability
		// are restored as well as the countdown being cancelled.
		if (timer != null) {
			timer.cancel();
			modify_get_code.setText("获取验证码");
			modify_get_code.setClickable(true);
		}

	}

	@OnClick(R.id.password_show)
	public void password_show(View view){
		// Flips between the visible-password and password input types and swaps the eye icon to
		// match. The flag records which state is current.
		if(showFlag == false){
			password_show.setImageResource(R.drawable.forget_password_show);
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showFlag = true;
		}else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@OnClick(R.id.password_show_affirm)
	public void password_show_affirm(View view){
		// Does the same as password_show, but for the confirm field, with its own flag.
		if(showsFlag == false){
			password_show_affirm.setImageResource(R.drawable.forget_password_show);
			modify_pwd_confirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			showsFlag = true;
		}else {
			password_show_affirm.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			modify_pwd_confirm.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/**
	 * This is an inner class rather than a static one, so it can reach modify_get_code on the
	 * enclosing activity.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			modify_get_code.setText("获取验证码");
			modify_get_code.setClickable(true);
		}

		@SuppressLint("NewApi")
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Clickability is set to false again on every tick, and only onFinish or stopTimer
			// turns it back on.
			modify_get_code.setClickable(false);
			modify_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}
}
