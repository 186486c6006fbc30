/*
 * Login screen that takes an account and password, sends them through Api.unionPaylogin and, on a
 * 200 response, saves the returned profile into User and opens MainActivity. onCreate styles the
 * status bar, prefills the account from the phone stored in MyApplication, wires the clicks and
 * asks for location, camera and storage permissions. A matching denial sets isRelease to false,
 * which makes loginOnClick refuse to send the request. The shared listener drives the loading
 * dialog and parses the reply. onActivityResult fills the account from the register screen, and
 * onKeyDown needs a second Back press within two seconds before exiting.
 */
package com.peltenor.unionpay.ui.u_user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.util.PermissionHelper;
import com.peltenor.unionpay.util.common.HardWareUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Login_Activity extends BaseActivity implements View.OnClickListener {
    public static final String TAG ="LoginActivity";
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and the loading helper,
     * including inside the listener's callbacks, where plain this would be the listener.
     */
    public Login_Activity instance = null;
    @Bind(R.id.login_account_edit)
    EditText login_account_edit;  //用户手机号/用户名
    @Bind(R.id.login_password_edit)
    EditText login_password_edit; //用户密码
    @Bind(R.id.login_password_show)
    ImageView login_password_show; //密码显示按钮
    @Bind(R.id.login_forget_pwd)
    TextView login_forget_pwd;   //忘记密码
    @Bind(R.id.register)
    TextView register; //快速注册
    @Bind(R.id.user_login_btn)
    Button user_login_btn; //用户登录按钮
    @Bind(R.id.login_password)
    LinearLayout login_password;  //隐藏密码按钮

    private InputMethodManager imm = null;
    /**
     * Trimmed values of the last login attempt; loginOnClick fills them, and onSuccess and
     * gotoMainAcivity read them after the request returns.
     */
    private String userName = "";
    private String password = "";
    private boolean showFlag;//是否显示密码。true,明文显示  false，密码显示(******)
    /**
     * Time of the last Back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    private static final long WAITTIME = 2000;
    private LoadingUtil loadingUtil = null;
    private Api mApi = null;//请求登录
    PermissionHelper mHelper = null;
    /**
     * Starts true and is only set false in doAfterDenied; nothing here sets it back, so once a
     * denial is recorded, login stays blocked for this instance.
     */
    private boolean isRelease = true;  //判断权限是不是都同意

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;
        ButterKnife.bind(instance);
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            // 透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);// 激活状态栏着色功能
            tintManager.setTintColor(getResources().getColor(
                    R.color.backgroud_gray_two));// 设置状态栏颜色
        }
        //赋初值
        String phoneNumber = MyApplication.getPhone();
        // gotoMainAcivity stores the account through setPhone, so the account of the last
        // successful login comes back here on the next visit.
        if (phoneNumber != null && !"".equals(phoneNumber)) {
            login_account_edit.setText("" + phoneNumber);
        }

        loadingUtil = new LoadingUtil(instance);
        mApi = new Api();
        login_password.setOnClickListener(this);
        login_forget_pwd.setOnClickListener(this);
        register.setOnClickListener(this);
        // Login goes through NoDoubleClickListener's onNoDoubleClick instead of this activity's
        // onClick.
        user_login_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loginOnClick();
            }
        });

        mHelper = new PermissionHelper(this);
        mHelper.requestPermissions("请授予[定位]，[相机]，[SD卡读写]权限！",
                new PermissionHelper.PermissionListener() {

                    @Override
                    public void doAfterGrand(String... permission) {
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        // Only the first matching case shows a dialog, in the order location,
                        // camera, storage, then a "cancel" entry; each one blocks login.
                        List<String> permissionList = Arrays.asList(permission);
                        if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION) ||
                                permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            isRelease = false;
                            UenDialogUtil.ConfirmDialog2(instance,"请打开定位权限");
                        } else if (permissionList.contains(Manifest.permission.CAMERA)) {
                            isRelease = false;
                            UenDialogUtil.ConfirmDialog2(instance,"请打开相机权限");
                        } else if (permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            isRelease = false;
                            UenDialogUtil.ConfirmDialog2(instance,"请打开SD卡读取权限");
                        } else if (permissionList.contains("cancel")) {
                            isRelease = false;
                            UenDialogUtil.ConfirmDialog2(instance,"请授予[定位]，[相机]，[SD卡读写]权限！");
                        }
                    }
                }, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Passes the system's permission results to the helper so that its grant and denial callbacks
     * can run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /*
        转发权限管理
         */
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password:  //密码显示按钮
                // showFlag starts false, so the first tap shows the password as visible text and
                // the next tap masks it again.
                if (showFlag == false) {
                    login_password_show.setImageResource(R.drawable.forget_password_show);
                    login_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showFlag = true;
                } else {
                    login_password_show.setImageResource(R.drawable.forget_password_hide);
                    showFlag = false;
                    login_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.login_forget_pwd:  //忘记密码
                Intent intent_forget = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent_forget);
                break;
            case R.id.register:  //快速注册
                Intent intent_register = new Intent(this, RegisterActivity.class);
                // Request code 1 is the one onActivityResult checks to prefill the newly
                // registered phone number.
                startActivityForResult(intent_register, 1);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void loginOnClick() {
        userName = login_account_edit.getText().toString().trim();
        password = login_password_edit.getText().toString().trim();
        // The account is checked before the password, so when both are blank only "帐号不能为空" is
        // shown; input that is all spaces trims to empty and fails the same way.
        if (userName != null && !"".equals(userName)) {
            if (password == null || "".equals(password)) {
                UenDialogUtil.ConfirmDialog2(instance, "密码不能为空");
                return;
            }
        } else {
            UenDialogUtil.ConfirmDialog2(instance, "帐号不能为空");
            return;
        }
        if (isRelease) {
            mApi.unionPaylogin(userName, password, listener);
        } else {
            UenDialogUtil.ConfirmDialog2(instance,"请授予[定位]，[相机]，[SD卡读写]权限！");
        }
    }

    /**
     * One listener serves every login request. onStart shows the loading dialog, and onSuccess,
     * onFailure and onEnd each dismiss it, so it closes on whichever path ends the request.
     */
    HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess(String s, Response<String> response) {
            super.onSuccess(s, response);
            loadingUtil.dismissLoadingDialog();
            // The reply is read as a plain Map; respCode is compared as the string "200", and on
            // success respMsg is read as a nested Map.
            Map result = JSONObject.parseObject(s,Map.class);
            Log.i(TAG, "onSuccess:登录"+s);
            if(result!=null){
                String respCode = (String) result.get("respCode");
                if(respCode.equals("200")){
                    Map respMsg = (Map) result.get("respMsg");
                    // The numeric fields are unboxed from the parsed values, so starts, userId,
                    // certChecked, licenseChecked and userLevel must arrive as integers.
                    int audit = (int) respMsg.get("starts");
                    int userId = (int) respMsg.get("userId");
                    String phone = (String) respMsg.get("appUserPhone");
                    String name = (String) respMsg.get("name");
                    String shopName = (String) respMsg.get("shopName");
                    int certChecked = (int) respMsg.get("certChecked");
                    int licenseChecked = (int) respMsg.get("licenseChecked");
                    int userLevel = (int) respMsg.get("userLevel");
                    String qrcode = "";
                    String jhqr = "";
                    String mer_no = (String) respMsg.get("mer_no");

                    AppConfig.isLogin = true;
                    // The stored user is loaded, every field is overwritten from the reply, and
                    // then it is saved. Missing or empty text values are stored as the literal
                    // string "null" rather than left empty.
                    User user= User.load();
                    if (phone != null && !"".equals(phone)) {
                        user.setPhone(phone);
                    } else {
                        user.setPhone("null");
                    }
                    user.setAudit(audit);
                    user.setUserId(userId);
                    // When starts is -1 or 0, qrcode and jhqr are not read from the reply and both
                    // become "null"; any other value takes them from respMsg.
                    if(audit==-1||audit==0){
                        user.setQrcode("null");
                        user.setJhqr("null");
                    }else{
                        qrcode = (String) respMsg.get("qrcode");
                        jhqr = (String) respMsg.get("jhqr");
                        if (qrcode != null && !"".equals(qrcode)) {
                            user.setQrcode(qrcode);
                        } else {
                            user.setQrcode("null");
                        }
                        if (jhqr != null && !"".equals(jhqr)) {
                            user.setJhqr(jhqr);
                        } else {
                            user.setJhqr("null");
                        }
                    }
                    if (name != null && !"".equals(name)) {
                        user.setName(name);
                    } else {
                        user.setName("null");
                    }
                    if (shopName != null && !"".equals(shopName)) {
                        user.setShopName(shopName);
                    } else {
                        user.setShopName("null");
                    }
                    if (mer_no != null && !"".equals(mer_no)) {
                        user.setMer_no(mer_no);
                    } else {
                        user.setMer_no("null");
                    }
                    // Saves the trimmed password from the form, not a value from the reply.
                    user.setPassword(password);
                    user.setCertChecked(certChecked);
                    user.setLicenseChecked(licenseChecked);
                    user.setUserLevel(userLevel);
                    user.save();
                    gotoMainAcivity();
                }else{
                    // On any code other than 200, the password field is cleared and the server's
                    // errorMessage is shown as it is.
                    String message = (String) result.get("errorMessage");
                    login_password_edit.setText("");
                    UenDialogUtil.ConfirmDialog2(instance, message);
                }
            }else{
                UenDialogUtil.ConfirmDialog2(instance, "数据异常");
            }

        }

        @Override
        public void onFailure(HttpException error, Response<String> response) {
            super.onFailure(error, response);
            loadingUtil.dismissLoadingDialog();
            UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
        }

        @Override
        public void onEnd(Response<String> response) {
            super.onEnd(response);
            loadingUtil.dismissLoadingDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the account and password in MyApplication and finishes, so Back from MainActivity
     * does not come back to this login screen.
     */
    private void gotoMainAcivity() {
        MyApplication.setPhone(userName);
        MyApplication.setPassWord(password);
        Intent intent = new Intent(instance, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. A press more than 2000 ms after exitTime only shows the toast,
        // while one within it exits: presses at 10000 and 11500 exit, but 10000 then 12500 shows
        // the toast again.
        if( keyCode == KeyEvent.KEYCODE_BACK){
            if((System.currentTimeMillis()-exitTime) > WAITTIME){
                Toasts.showText("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Before exiting, the stored password is cleared and MyApplication.finishActivity
                // is called.
                MyApplication.setPassWord("");
                MyApplication.finishActivity ();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the register screen opened with request code 1 and a RESULT_OK; it fills
        // the account from its phoneNum extra and empties the password.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                login_account_edit.setText(data.getStringExtra("phoneNum"));
                login_password_edit.setText("");
            }
        }
    }
}
