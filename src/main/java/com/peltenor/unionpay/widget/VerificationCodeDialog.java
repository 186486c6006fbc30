/*
 * Shows a modal dialog with a random four-digit code drawn by a VerificationCodeView and checks
 * the user's typed entry against it. onCreate sizes the window, wires clicks and draws the first
 * code through change(). On confirm, a match sends an empty string to the sure listener and closes
 * the dialog. A short or wrong entry sends a prompt message instead, clears the field and draws a
 * new code.
 */
package com.peltenor.unionpay.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peltenor.unionpay.R;

import java.util.Random;

public class VerificationCodeDialog extends Dialog implements
		View.OnClickListener {
	private int layoutResID; // 布局文件id
	private int[] listenedItems; // 需要设置监听器的控件id
	private VerificationCodeView mCodeView;
	private Random mRandom = new Random();
	private Context context;
	private TextView carinfo;
	private EditText code_et;
	private String verification = "";

	/**
	 * 确定按钮点击事件接口
	 */
	private OnSureClickListener mSureListener = null;

	/**
	 * 取消按钮点击事件接口
	 */
	private OnCancelClickListener mCancelListener = null;

	/**
	 * 
	 * @param context
	 *            ：上下文环境
	 * @param cancelListener
	 *            ：取消按钮监听器
	 * @param sureListener
	 *            :确定按钮监听器
	 */
	public VerificationCodeDialog(Context context, OnCancelClickListener cancelListener,
			OnSureClickListener sureListener) {
		super(context, R.style.dialog_add_car_host_info);
		this.context = context;
		this.mCancelListener = cancelListener;
		this.mSureListener = sureListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.verification_code_dialog);
		setCanceledOnTouchOutside(false);

		// The constructor's context must be an Activity, or this cast throws ClassCastException.
		WindowManager m = ((Activity) context).getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用 

		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值 

		// For example, a display 1080 pixels wide gives a dialog width of 864.
		p.width = (int) (d.getWidth() * 4.0 / 5); // 宽度为屏幕的4/5 

		getWindow().setAttributes(p);

		mCodeView = (VerificationCodeView) findViewById(R.id.verificationCodeView);

		TextView cancel = (TextView) findViewById(R.id.verification_code_cancel);
		TextView confirm = (TextView) findViewById(R.id.verification_code_confirm);
		code_et = (EditText) findViewById(R.id.verification_code_et);

		confirm.setOnClickListener(this);
		cancel.setOnClickListener(this);
		mCodeView.setOnClickListener(this);
		mCodeView.setTextSize(100);
		change();
	}

	/**
	 * 实现点击监听
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The field is read on every click, but only the confirm branch uses it; the listeners are
		// called without null checks, so both must be non-null.
		verification = code_et.getText().toString();
		switch (id) {
		case R.id.verificationCodeView:
			change();
			break;
		case R.id.verification_code_cancel:
			mCancelListener.onCancelClick();
			VerificationCodeDialog.this.dismiss();
			break;
		case R.id.verification_code_confirm:
			if (mCodeView.getVerificationText().equals(verification)) {
				mSureListener.onSureClick("");
				VerificationCodeDialog.this.dismiss();
			} else {
				// An empty entry already has length 0, so it takes this branch; for example "12"
				// gets the incomplete prompt, while "1234" against code "5678" falls to the
				// wrong-code prompt.
				if (verification.length() < 4 | verification.equals("")) {
					mSureListener.onSureClick("提示请输入完整的验证码！");
					code_et.setText("");
					change();
				}else{
					if (!mCodeView.getVerificationText().equals(verification)) {
						mSureListener.onSureClick("验证码输入有误，请重新输入!");
						code_et.setText("");
						change();
					}
				}
			}
			break;
		}
	}

	public void change() {
		// Each nextInt(10) yields 0 to 9, so leading zeros are kept, as in 0, 7, 3, 0 giving
		// "0730".
		String code = String.valueOf(mRandom.nextInt(10))
				+ String.valueOf(mRandom.nextInt(10))
				+ String.valueOf(mRandom.nextInt(10))
				+ String.valueOf(mRandom.nextInt(10));
		mCodeView.setVerificationText(code);
	}

	/**
	 * 确定事件回调
	 */
	public interface OnSureClickListener {
		/**
		 * sure_txt is empty on a match and otherwise holds the message to show.
		 */
		public abstract void onSureClick(String sure_txt);
	}

	/**
	 * 取消事件回调
	 */
	public interface OnCancelClickListener {
		public abstract void onCancelClick();
	}

}
