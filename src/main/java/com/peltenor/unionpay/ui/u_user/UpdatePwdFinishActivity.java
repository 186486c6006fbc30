/*
 * Shown after a password change. Its single button always closes the screen. When the screen was
 * started with the TAG extra "ModifyPwdActivity", the button first clears the stored password
 * through MyApplication and opens the login screen.
 */
package com.peltenor.unionpay.ui.u_user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.VerifyUtils;

/**
 * 修改密码完成
 *
 *
 */

public class UpdatePwdFinishActivity extends BaseActivity {

    private static final String TAG = "UpdatePwdFinishActivity";
    private String tag = ""; // 从密码界面过来的
    private static UpdatePwdFinishActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd_finish);
        instance = this;
        // Null when the extra is missing; user_login_btn checks for that before comparing.
        tag = getIntent().getStringExtra("TAG");
        ButterKnife.bind(instance);
    }

    /**
     * 登录更改后的密码
     */
    @OnClick(R.id.user_login_btn)
    public void user_login_btn(View view) {
        // Any other tag, or no tag at all, just closes the screen.
        if (!VerifyUtils.isNullOrEmpty(tag)) {
            if (tag.equals("ModifyPwdActivity")) {
                MyApplication.setPassWord("");
                startActivity(new Intent(instance, Login_Activity.class));
            }
        }
        finish();
    }
}
