/*
 * Sets, changes or recovers a six-digit payment password; the "payfrom" intent extra picks the
 * mode. onCreate adapts the layout to the mode and registers an SMS receiver. The receiver
 * extracts a numeric code and posts ProcessEvent(2), which onEventMainThread writes into the code
 * field. The shared click listener either requests a code, which starts a 60-second countdown on
 * success, or runs checkData. checkData validates the fields for the mode and calls resetpwd with
 * logo 0, 1 or 2. On success, the lower-case hex MD5 of the new password is saved in the local
 * User and the screen closes.
 */
package com.peltenor.unionpay.ui.u_setting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.eventbus.ProcessEvent;
import com.peltenor.unionpay.net.BasicResult;
import com.peltenor.unionpay.net.MapResult;
import com.peltenor.unionpay.presenter.ApiPresenter;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.IViewNetListener;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

/**
 * 支付密码
 * 
 */
public class SetPaymentPasswordActivity extends BaseActivity {

	private static final String TAG = SetPaymentPasswordActivity.class.getSimpleName();

	/**
	 * Holds this activity; it is used as the Context for dialogs, the loading helper and
	 * ButterKnife.
	 */
	private SetPaymentPasswordActivity instance = null;

	private LoadingUtil loadingUtil = null;

	/**
	 * Created in onCreate, started after a code is sent, and cancelled in onDestroy.
	 */
	private TimeCount timer = null;

	@Bind(R.id.modify_get_code)
	TextView modify_get_code;

	@Bind(R.id.modify_pwd_original)
	EditText modify_pwd_original;

	@Bind(R.id.modify_pwd_used)
	EditText modify_pwd_used;

	@Bind(R.id.modify_pwd_new)
	EditText modify_pwd_new;

	@Bind(R.id.modify_pwd_confirm)
	EditText modify_pwd_confirm;

	@Bind(R.id.modify_pwd_submit)
	Button modify_pwd_submit;

	@Bind(R.id.password_show)
	ImageView password_show;
	@Bind(R.id.password_show_affirm)
	ImageView password_show_affirm;
	@Bind(R.id.password_used)
	ImageView password_used;


	/**
	 * Visibility toggles: showFlag belongs to modify_pwd_new, usedFlag to modify_pwd_used, and
	 * showsFlag to modify_pwd_confirm. false means the digits are masked.
	 */
	private boolean showFlag = false;
	private boolean usedFlag = false;
	private boolean showsFlag = false;
	private String phone;

	@Bind(R.id.tv_title)
	TextView tv_title;

	@Bind(R.id.verifcode_layout)
	LinearLayout verifcode_layout;

	/**
	 * Mode string read from the intent; onCreate calls equals on it directly, so the starting
	 * intent must supply it.
	 */
	String payfrom;
	/**
	 * Written by the SMS receiver and read by onEventMainThread; it holds the last code extracted.
	 */
	String code;

	private IntentFilter verCodeFilter;
	private BroadcastReceiver smsReceiver;
	/**
	 * Matches a run of 4 to 10 digits with no digit directly before or after. For example, "code
	 * 123456." yields 123456, while an 11-digit run yields nothing because the lookarounds reject
	 * every partial window.
	 */
	private static String patternCoder = "(?<!\\d)\\d{4,10}(?!\\d)";//匹配手机验证码的正则表达式

	@Bind(R.id.modify_pwdused_layout)
	LinearLayout modify_pwdused_layout;
	@Bind(R.id.password_title)
	TextView password_title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setpayment_pwd);
		instance = SetPaymentPasswordActivity.this;
		ButterKnife.bind(instance);
		EventBus.getDefault().register(this);
		loadingUtil = new LoadingUtil(instance);
		// 60000 ms total with a tick every 1000 ms, so the button counts down once per second.
		timer = new TimeCount(60000, 1000);

		//短信验证码监听
		verCodeFilter = new IntentFilter();
		verCodeFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Integer.MAX_VALUE is the highest priority value, placing this receiver as early as
		// possible among receivers of the SMS broadcast.
		verCodeFilter.setPriority(Integer.MAX_VALUE);

		payfrom = getIntent().getStringExtra("payfrom");
		// First-time setup hides the code row and uses setup-specific hints; the old-password row
		// keeps its layout default.
		if (payfrom.equals("setting_paymentpas")) {
			tv_title.setText("设置支付密码");
			verifcode_layout.setVisibility(View.GONE);
			password_title.setText("支付密码");
			modify_pwd_new.setHint("请输入支付密码");
			modify_pwd_confirm.setHint("请确认支付密码");
		} else if(payfrom.equals("setting_setgestrue_paymentpas")) {
			tv_title.setText("修改支付密码");
			// Change mode shows the old-password row, which checkData requires to match the stored
			// hash.
			modify_pwdused_layout.setVisibility(View.VISIBLE);
			verifcode_layout.setVisibility(View.GONE);
		} else if(payfrom.equals("setting_setgestrue_forgetpaymentpas")){
			tv_title.setText("找回支付密码");
			// Recovery mode shows the code row; checkData then requires a six-character code.
			verifcode_layout.setVisibility(View.VISIBLE);
		}

		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The "pdus" extra holds one raw byte array per message part. Each part is decoded
				// and scanned on its own, so a later matching part overwrites code.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object object : objs) {
					byte[] pdu = (byte[]) object;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					String message = sms.getMessageBody();
					String from = sms.getOriginatingAddress();
					// Only parts with a non-empty sender address are scanned for a code.
					if (!TextUtils.isEmpty(from)) {
						code=VerifyUtils.patternCode(message, patternCoder) ;
						if(!TextUtils.isEmpty(code)){
							// The code is delivered through EventBus instead of being set
							// directly, so that onEventMainThread updates the EditText on the main
							// thread.
							EventBus.getDefault().post(new ProcessEvent(2));
						}

					}
				}
			}
		};
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(smsReceiver, verCodeFilter);

		// Both buttons share one listener, which tells them apart by view id.
		modify_get_code.setOnClickListener(noDoubleClickListener);
		modify_pwd_submit.setOnClickListener(noDoubleClickListener);

	}

	public void changePwd(){

		checkData();
	}


	/**
	 * Only events with what == 2 are handled; the code goes into modify_pwd_original, which serves
	 * as the verification-code input.
	 */
	public void onEventMainThread(ProcessEvent event) {
		if(event.getWhat()==2){
			modify_pwd_original.setText(code);
		}
	}
	/**
	 * 获取验证码
	 */
	public void getCodeBtn() {

		// The phone number comes from the stored User and is kept in a field for getCodeRequest to
		// send.
		phone = User.load().getPhone();

		getCodeRequest();
	}

	/**
	 * Sends phone with the fixed argument "3". On a successful BasicResult it starts the
	 * countdown, which disables the button. Otherwise it shows the server's reason in a dialog.
	 */
	private void getCodeRequest() {
		new ApiPresenter(new IViewNetListener() {

			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				BasicResult basicResult = JSONObject.parseObject(data,
						BasicResult.class);
				if (basicResult.isSuccessful()) {
					Toasts.showText("验证码已成功发送，请注意查收!");
					timer.start();
				} else {
					UenDialogUtil.ConfirmDialog2(instance,
							basicResult.getResultReason());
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
		}).getCode(phone,"3");
	}
	/**
	 * Captured by checkData and read again by resetpwd's request and its success callback.
	 */
	private String inputCode;
	private String pwd_used;
	private String pwd_new;
	private String pwd_confirm;

	private void checkData() {

		// The code and the new password are trimmed, but the old and confirm passwords are not. A
		// confirm value of "123456 " is 7 characters long and fails the length check.
		inputCode = modify_pwd_original.getText().toString().trim();
		pwd_used = modify_pwd_used.getText().toString();
		pwd_new = modify_pwd_new.getText().toString().trim();
		pwd_confirm = modify_pwd_confirm.getText().toString();

		// Mode sent to the server as a string: 0 for setup, 2 for change, 1 for recovery. An
		// unrecognized payfrom keeps 0 and goes straight to the shared length check.
		int logo = 0;
		if (payfrom.equals("setting_paymentpas")) {
			logo = 0;
			if (pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
		}else if (payfrom.equals("setting_setgestrue_paymentpas")) {
			logo = 2;
			if (pwd_used.equals("") || pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
			// Only the length is checked here, not whether the characters are digits.
			if (pwd_used.length() != 6) {
				UenDialogUtil.ConfirmDialog2(instance, "密码只能为6位数字");
				return;
			}
			// Uses the same lower-case hex MD5 encoding that resetpwd saves. If one side changes,
			// every old-password check fails.
			if (!User.load()
					.getPaypass()
					.equals(HexUtil
							.encodeHexStr(MD5Util.md5(pwd_used))
							.toLowerCase())) {
				UenDialogUtil.ConfirmDialog2(instance,
						"原密码输入不正确");
				return;
			}
		} else if (payfrom.equals("setting_setgestrue_forgetpaymentpas")) {
			logo = 1;
			if (inputCode.equals("") || pwd_new.equals("") || pwd_confirm.equals("")) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
			// A code autofilled from SMS passes only if it is exactly six characters, although the
			// pattern accepts 4 to 10 digits.
			if (inputCode.length() != 6) {
				UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
				return;
			}
		}
		// Applies to every mode. For example, new "12345" and confirm "12345" reach the length
		// message; "123456" and "123457" reach the mismatch message.
		if (pwd_confirm.length() == 6 && pwd_new.length() == 6) {
			if (!pwd_confirm.equals(pwd_new)) {
				UenDialogUtil.ConfirmDialog2(instance, "两次密码输入不相同");
			}else if(payfrom.equals("setting_setgestrue_paymentpas") && pwd_used.equals(pwd_confirm)){
				UenDialogUtil.ConfirmDialog2(instance, "原密码和新密码不能相同");
			} else {
				resetpwd(logo);
			}
		} else {
			UenDialogUtil.ConfirmDialog2(instance, "密码长度只能为6位数字");
		}
	}

	/**
	 * 重置密码
	 */
	public void resetpwd(final int logo) {
		// inputCode is whatever the code field holds, and it is sent in every mode. logo is
		// converted to a string.
		new ApiPresenter(new IViewNetListener() {

			@Override
			public void showProgress() {
				loadingUtil.showLoadingDialog();
			}

			@Override
			public void onSuccess(String data) {
				MapResult mapResult = MapResult.parseResult(data);
				if (mapResult.isSuccessful()) {
					Toasts.showText(mapResult.getResultReason());
					User user = User.load();
					// Saving the new hash locally makes the next change-mode check compare against
					// it without reloading from the server.
					user.setPaypass(HexUtil
							.encodeHexStr(MD5Util.md5(pwd_confirm))
							.toLowerCase());
					user.save();

					// The dialog is dismissed before finish; hideProgress dismisses it as well.
					loadingUtil.dismissLoadingDialog();
					finish();
				} else {
					UenDialogUtil.ConfirmDialog2(instance,
							mapResult.getResultReason());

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
		}).paypasssetup(pwd_new,logo+"",inputCode);
	}

	/**
	 * Inner class so it can reach modify_get_code. onTick shows whole seconds left, e.g. 45300 ms
	 * becomes "45秒后重新获取". onFinish restores the label and makes the button clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			modify_get_code.setText("获取验证码");
			modify_get_code.setClickable(true);
		}

		@Override
		@SuppressLint("NewApi")
		public void onTick(long millisUntilFinished) {
			modify_get_code.setClickable(false);
			modify_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
		}
	}

	/**
	 * A click on the get-code view requests a code; the only other view registered with this
	 * listener is the submit button, which runs validation.
	 */
	private View.OnClickListener noDoubleClickListener = new NoDoubleClickListener() {
		@Override
		public void onNoDoubleClick(View v) {
			if (v.getId() == R.id.modify_get_code) {
				getCodeBtn();
			} else {
				changePwd();
			}
		}
	};

	/**
	 * Back is consumed and closes the screen through goback; every other key goes to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goback();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public void goback() {
		finish();
	}

	/**
	 * Undoes the three registrations made in onCreate. Cancelling the timer keeps onTick from
	 * touching views after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
		EventBus.getDefault().unregister(this);
		timer.cancel();
	}

	/**
	 * Each toggle switches its field between plain number input (digits visible) and
	 * number-password input (digits masked), and swaps the eye icon to match.
	 */
	@OnClick(R.id.password_show)
	public void password_show(View view) {
		if (!showFlag) {
			password_show.setImageResource(R.drawable.forget_password_show);
			modify_pwd_new.setInputType(InputType.TYPE_CLASS_NUMBER);
			showFlag = true;
		} else {
			password_show.setImageResource(R.drawable.forget_password_hide);
			showFlag = false;
			modify_pwd_new.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
		}
	}

	/**
	 * Same toggle for the old-password field, tracked by usedFlag.
	 */
	@OnClick(R.id.password_used)
	public void password_used(View view) {
		if (!usedFlag) {
			password_used.setImageResource(R.drawable.forget_password_show);
			modify_pwd_used.setInputType(InputType.TYPE_CLASS_NUMBER);
			usedFlag = true;
		} else {
			password_used.setImageResource(R.drawable.forget_password_hide);
			usedFlag = false;
			modify_pwd_used.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
		}
	}

	/**
	 * Same toggle for the confirm-password field, tracked by showsFlag.
	 */
	@OnClick(R.id.password_show_affirm)
	public void password_show_affirm(View view) {
		if (!showsFlag) {
			password_show_affirm.setImageResource(R.drawable.forget_password_show);
			modify_pwd_confirm.setInputType(InputType.TYPE_CLASS_NUMBER);
			showsFlag = true;
		} else {
			password_show_affirm.setImageResource(R.drawable.forget_password_hide);
			showsFlag = false;
			modify_pwd_confirm.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
		}
	}

}
