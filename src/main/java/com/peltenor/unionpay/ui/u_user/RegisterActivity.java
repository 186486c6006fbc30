/*
 * Registration screen: collects real name, phone, SMS code and password, checks them locally and
 * sends the registration through Api. The get-code button validates the phone and requests a code.
 * On a 200 reply it keeps the returned code in indentifyCode and in map, keyed by phone, then
 * starts a 60-second countdown that locks the button. The register button checks the agreement
 * flag, then the entered code against that stored code for the current phone, then the field
 * rules, and posts the request. A 200 reply hands the phone back as the activity result and closes
 * the screen.
 */
package com.peltenor.unionpay.ui.u_user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册界面
 * 
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.show) ImageView show;
	@Bind(R.id.selector) LinearLayout selector;
	@Bind(R.id.checkbox) ImageView checkbox;

	@Bind(R.id.register_realname) EditText register_realname;	// 真实姓名
	@Bind(R.id.register_username) EditText register_username_edit; // 用户名
	@Bind(R.id.register_address)TextView register_address;	// 注册地址
	@Bind(R.id.indentify_code) EditText indentify_code_edit;// 验证码
	@Bind(R.id.register_get_code) Button get_code_btn;// 获取验证码
	@Bind(R.id.register_password) EditText register_password_edit; // 密码
	@Bind(R.id.register_confirm) Button register_btn;// 注册
	@Bind(R.id.register_password__show) LinearLayout register_password_show;// 显示密码
	@Bind(R.id.registerProtocol)TextView registerProtocol;

	private boolean showFlag;
	/**
	 * True while the user agrees to the protocol. onCreate sets it to true and the selector tap
	 * flips it; registerOnClick refuses to continue while it is false.
	 */
	private boolean checkboxFlag;

	private String phoneNum;// 用户名
	private String nickname;// 真实姓名
	private String passWord;// 密码
	private String indentifyCode;// 验证码
	private File headerPath;// 头像路径
	private String confirmPassWord;
	private LoadingUtil loadingUtil;

	/**
	 * Matches 11 digits beginning with 1, e.g. 13812345678: the digits 1, 3 and 8, then eight
	 * more. Used by isPhone.
	 */
	private static final Pattern phone = Pattern.compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
	/**
	 * Matches a run of 4 to 10 digits with no digit directly before or after it. In "code 123456."
	 * it finds 123456, but it finds nothing inside a 12-digit number.
	 */
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";

	private static String REGISTERTYPE = "100001";

	private RegisterActivity instance;
	/**
	 * Maps each phone number to the last code received for it. registerOnClick uses it to confirm
	 * that the code was requested for the number now entered.
	 */
	private Map<String, String> map;

	//短信监听    
	private BroadcastReceiver smsReceiver;
	private IntentFilter verCode_filter;
	private String strContent = "";	// 短信内容
	private TimeCount timer = null;			 //內部类

	//防止连续点击
	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			if (v.getId() == R.id.register_get_code) {
				getCodeOnClick();
			} else {
				registerOnClick();
			}
		}
	};

	/**
	 * Handles the registration reply: shows the loading dialog on start and hides it on success,
	 * failure and end.
	 */
	HttpListener<String> listener = new HttpListener<String>() {
		@Override
		public void onStart(
			AbstractRequest<String> request) {
			super.onStart(request);
			loadingUtil.showLoadingDialog();
		}

		@Override
		public void onSuccess(String s, Response<String> response) {
			super.onSuccess(s, response);
			loadingUtil.dismissLoadingDialog();
			Log.d("", "onSuccess:=======>"+s);
			Map<String, Object> map = JSONObject.parseObject(s, Map.class);
			if (null != map) {
				// A respCode of "200" counts as success: respMsg is shown as a toast and the
				// screen returns to its caller. Any other code shows errorMessage in a dialog, but
				// only when it is non-empty.
				if(((String)map.get("respCode")).equals("200")) {
					String respMsg = (String) map.get("respMsg");
					Toasts.showText(respMsg);
					gotoLoginActivity();
				}else
				{   String errorMessage=(String)map.get("errorMessage");
					if(errorMessage!=null && !"".equals(errorMessage))
					{
						UenDialogUtil.ConfirmDialog2(instance,errorMessage);
					}
				}
			}else
				Toasts.showText("数据异常");
		}

		@Override
		public void onFailure(HttpException e, Response<String> response) {
			super.onFailure(e, response);
			loadingUtil.dismissLoadingDialog();
			UenDialogUtil.ConfirmDialog2(instance,"请检查你的网络");
		}

		@Override
		public void onEnd(Response<String> response) {
			super.onEnd(response);
			loadingUtil.dismissLoadingDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		instance = this;
		ButterKnife.bind(instance);
		map = new HashMap<String, String>();
		// Shows the location held in AppConfig, or a failure text when that value is null or
		// empty.
		register_address.setText(AppConfig.locationAddress==null || AppConfig.locationAddress.equals("")?"获取位置失败":AppConfig.locationAddress);
		loadingUtil = new LoadingUtil(instance);
		// 60 000 ms in total with a tick every 1 000 ms, so the get-code button stays locked for
		// about 60 seconds.
		timer = new TimeCount(60000, 1000);
		register_password_show.setOnClickListener(this);
		selector.setOnClickListener(this);
		register_btn.setOnClickListener(noDoubleClickListener);
		get_code_btn.setOnClickListener(noDoubleClickListener);
		registerProtocol.setOnClickListener(this);//注册协议
		checkboxFlag = true;//默认同意协议
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Each tap swaps both the icon and the input type between visible and masked password
			// text.
			case R.id.register_password__show://密码是否隐藏
				if (!showFlag) {
					show.setImageResource(R.drawable.forget_password_show);
					register_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					showFlag = true;
				} else {
					show.setImageResource(R.drawable.forget_password_hide);
					register_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					showFlag = false;
				}
				break;
			case R.id.selector://是否接受规约
				if (checkboxFlag) {
					checkbox.setImageResource(R.drawable.checkbox);
					checkboxFlag = false;
				} else {
					checkbox.setImageResource(R.drawable.checkboxselected);
					checkboxFlag = true;
				}
				break;
			case R.id.registerProtocol://注册协议

				Intent intentProtocol = new Intent(this,RegisterUrlActivity.class);
				intentProtocol.putExtra("titleName","注册协议");
				// Opens the agreement page bundled in the app assets inside RegisterUrlActivity,
				// which reads the titleName and url extras.
				intentProtocol.putExtra("url","file:///android_asset/index.html");
				startActivity(intentProtocol);
				break;

			default:
				break;
		}
	}
	//获取验证码click
	public void getCodeOnClick()
	{
		phoneNum = register_username_edit.getText().toString().trim();
		if(phoneNum.equals(""))
		{
			UenDialogUtil.ConfirmDialog2(instance,"请输入手机号");
		}else if(!VerifyUtils.isMobileNo(phoneNum))
		{
			UenDialogUtil.ConfirmDialog2(instance, "请输入正确的手机号");
		}else
		{
			getCodeRequest();
		}

	}

	// 获取验证码信息
	private void getCodeRequest() {
		// On a 200 reply the respMsg value is taken as the code. The loading dialog is hidden in
		// onFailure and onEnd.
		new Api().smsCode(phoneNum, new HttpListener<String>() {
			@Override
			public void onStart(AbstractRequest<String> request) {
				super.onStart(request);
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String s, Response<String> response) {
				super.onSuccess(s, response);
				Log.d("", "短信验证码: ");
				Map<String, Object> map = JSONObject.parseObject(s, Map.class);
				if (null != map) {
					if ("200".equals(map.get("respCode"))) {
						indentifyCode = (String) map.get("respMsg");
						// Keyed by the phone at reply time, so if the number is changed
						// afterwards, registerOnClick finds no entry for the new one.
						RegisterActivity.this.map.put(phoneNum, indentifyCode);
						timer.start();
					} else {
						String errorMessage = (String) map.get("errorMessage");
						if (errorMessage != null && !"".equals(errorMessage)) {
							UenDialogUtil.ConfirmDialog2(instance,errorMessage);
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException e, Response<String> response) {
				super.onFailure(e, response);
				loadingUtil.dismissLoadingDialog();
				UenDialogUtil.ConfirmDialog2(instance,"验证码发送失败");
			}

			@Override
			public void onEnd(Response<String> response) {
				super.onEnd(response);
				loadingUtil.dismissLoadingDialog();
			}
		});
	}

	//注册button click
	public void registerOnClick(){
		if(!checkboxFlag)
		{
			UenDialogUtil.ConfirmDialog2(instance,"请阅读并接受相关用户协议");
		}else
		{
			nickname = register_realname.getText().toString().trim();
			phoneNum = register_username_edit.getText().toString().trim();
			final String code=indentify_code_edit.getText().toString().trim();
			passWord = register_password_edit.getText().toString().trim();

				if(code.equals("")||code ==null)
				{
					UenDialogUtil.ConfirmDialog2(instance,"请填写验证码");
				}else
				{
					// Checks run in order and stop at the first failure. A code must have been
					// received, and map must hold that same code for the phone now entered:
					// requesting for A and then registering as B finds nothing for B. Next, the
					// entered code must match it and the name, password and phone must all be
					// filled. Finally the phone must be valid, and the password must be 6 to 20
					// characters, pass validatePassword and contain a digit and a letter.
					if(indentifyCode==null||"".equals(indentifyCode))
					{
						UenDialogUtil.ConfirmDialog2(instance,"请先申请验证码");
					}else
					{
						String codeGet=map.get(phoneNum);
						if(codeGet==null||"".equals(codeGet))
						{
							UenDialogUtil.ConfirmDialog2(instance,"请先申请验证码");
						}else if(!codeGet.equals(indentifyCode))
						{
							UenDialogUtil.ConfirmDialog2(instance,"请先申请验证码");
						}
						else if(!code.equals(indentifyCode))
						{
							UenDialogUtil.ConfirmDialog2(instance,"验证码填写错误");
						}
						else if (nickname.equals("")||passWord.equals("")||phoneNum.equals(""))
						{
							UenDialogUtil.ConfirmDialog2(instance,"请将信息填写完整");
						} else if (!VerifyUtils.isMobileNo(phoneNum)) {
							UenDialogUtil.ConfirmDialog2(instance,"请输入正确的手机号码！");
						} else if (passWord.length() < 6 || passWord.length() > 20)
						{
							UenDialogUtil.ConfirmDialog2(instance,"密码长度只能为6~20位");
						} else if (!VerifyUtils.validatePassword(passWord)){
							UenDialogUtil.ConfirmDialog2(instance,"密码不能含有特殊字符");
						}else if(!StringUtils.containNumberAndChar(passWord))
						{
							UenDialogUtil.ConfirmDialog2(instance,"密码必须包含至少一个数字和字母!");
						}else {
							registerRequest();
						}
					}
				}
		}
	}


	// 注册请求
	private void registerRequest() {
		new Api().visitorsToRegister(nickname, phoneNum, passWord,listener);
	}

	//判断手机号
	public static boolean isPhone(CharSequence phoneNum) {
		if (isEmpty(phoneNum)) {
			return false;
		} else {
			return phone.matcher(phoneNum).matches();
		}
	}
	//是否是\t\r\n等空白字符
	public static boolean isEmpty(CharSequence cs) {
		if ((null == cs) || ("".equals(cs))) {
			return true;
		}

		char[] chars = cs.toString().toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			char c = chars[i];
			if ((!(c == ' ')) && (!(c == '\t')) && (!(c == '\r')) && (!(c == '\n'))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The intent is not started. It carries phoneNum back as the result data, with RESULT_OK,
	 * before the screen closes.
	 */
	private void gotoLoginActivity() {
		Intent intent = new Intent(instance, Login_Activity.class);
		intent.putExtra("phoneNum", phoneNum);
		setResult(RESULT_OK, intent);
		finish();
	}


	//内部类，定时器
	public class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			get_code_btn.setText("获取验证码");
			get_code_btn.setClickable(true);
		}

		@SuppressLint("NewApi") @Override
		public void onTick(long millisUntilFinished) {
			get_code_btn.setClickable(false);
			// Integer division rounds down, so 59 400 ms left shows 59.
			get_code_btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}


	//停止倒计时
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			get_code_btn.setText("获取验证码");
			get_code_btn.setClickable(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
	}
}
