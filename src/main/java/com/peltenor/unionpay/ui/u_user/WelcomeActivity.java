/*
 * Splash screen that waits one second and then sends the user to the guide, the main screen or the
 * login screen. onCreate makes the status bar translucent and full screen, then posts a delayed
 * TONEXTPAGE message. goToNextPage sends first-run users to GuideActivity; otherwise checkLogin
 * reads the saved phone and password and logs in on a worker thread. netWork posts the
 * credentials, and parseData stores the returned profile in User and sends TOMAIN; a non-200 code
 * or an exception sends TOLOGIN. Every screen change goes through the handler and finishes this
 * activity.
 */
package com.peltenor.unionpay.ui.u_user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.util.common.HardWareUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class WelcomeActivity extends Activity {
    /**
     * Message codes for the handler. The worker thread only sends these codes, so starting
     * activities and showing toasts runs on the thread that owns the handler, the main thread that
     * builds this activity.
     */
    private final int TONEXTPAGE = 0;
    private final int TOLOGIN = 1;
    private final int TOMAIN = 2;
    private static final String TAG = "WelcomeActivity";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TONEXTPAGE:
                    goToNextPage();
                    break;
                case TOLOGIN:
                    // Shows a toast saying the network is poor and asking for a manual login, then
                    // clears the saved credentials and opens the login screen.
                    Toasts.showText("网络不畅通，请手动登录");
                    gotoLoginAcivity();
                    break;
                case TOMAIN:
                    gotoMainAcivity();
                    break;
            }
        }
    };
    /**
     * Set in onCreate and used as the Context for the navigation Intents.
     */
    public static WelcomeActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_welcome_layout);
        instance = this;
        // The translucent status flag exists only from KitKat onward, so older devices keep the
        // default bars.
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.TRANSPARENT);
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        // Waits 1000 ms, then routes through the handler so goToNextPage runs as a TONEXTPAGE
        // message.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TONEXTPAGE);
            }
        }, 1000);
    }

    /**
     * 跳转到下一个页面
     */
    public void goToNextPage() {
        // A true value means the guide has not been shown yet, so the login check is skipped.
        boolean first = MyApplication.isWelcomefirst();
        if (first) {
            Intent intent = new Intent(instance, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            checkLogin();
        }
    }

    /**
     * 判断是否已经登录
     */
    private void checkLogin() {
        final String userName = MyApplication.getPhone();
        final String password = MyApplication.getPassWord();
        // A null or an empty phone or password both go straight to the login screen without any
        // request.
        if (userName != null && password != null) {
            if (!"".equals(userName) && !"".equals(password)) {
                // The HTTP call runs off the main thread because Android throws
                // NetworkOnMainThreadException for network I/O there.
                new Thread(new Runnable() {
                    public void run() {
                        netWork(userName, password);
                    }
                }).start();
            } else {
                gotoLoginAcivity();
            }
        } else {
            gotoLoginAcivity();
        }
    }

    /**
     * 联网获取数据
     *
     * @param username
     * @param password
     */
    public void netWork(String username, String password) {
        try {
            URL url = new URL(Api.basicUrl + "/Customer/login");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // A connect or read that takes longer than 4 s throws, and the catch below turns that
            // into TOLOGIN.
            con.setConnectTimeout(4000);
            con.setReadTimeout(4000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            StringBuilder params = new StringBuilder();
            // Form-encoded body; URLEncoder turns a space into '+', so "a b" is sent as
            // appUserName=a+b.
            params.append("appUserName=").append(URLEncoder.encode(username, "UTF-8"));
            params.append("&passWord=").append(URLEncoder.encode(password, "UTF-8")).append("&phoneType=android");
            OutputStream os = con.getOutputStream();
            byte[] dataStr = params.toString().getBytes("UTF-8");
            os.write(dataStr);
            os.close();
            // Lines are joined without their line breaks, which JSON parsing tolerates.
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    con.getInputStream()));
            String s = "";
            String l = null;
            while ((l = in.readLine()) != null) {
                s += l;
            }
            /******登录*******/
            if (s != null && !"".equals(s)) {
                parseData(s);
            }

            /******登录*******/
            in.close();

        } catch (Exception ex) {
            // This also catches failures thrown inside parseData, such as a missing numeric field
            // or a wrong type, so a malformed reply also leads to the login screen.
            ex.printStackTrace();
            handler.sendEmptyMessage(TOLOGIN);
        }
    }

    /**
     * 解析服务器端的json串
     * @param s
     */
    private void parseData(String s) {
        // Parses the reply into an untyped map; the fields below are read with casts.
        Map map = JSONObject.parseObject(s, Map.class);
        Log.i(TAG, "onSuccess:登录" + s);
        if (map != null) {
            String respCode = (String) map.get("respCode");
            // Only the string "200" counts as success; every other code clears the credentials
            // through TOLOGIN.
            if (respCode.equals("200")) {
                Map respMsg = (Map) map.get("respMsg");
                // Each int field is unboxed from Integer, so a missing key throws
                // NullPointerException, which netWork catches.
                int starts = (Integer) respMsg.get("starts");
                int userId = (Integer) respMsg.get("userId");
                String appUserPhone = (String) respMsg.get("appUserPhone");
                String name = (String) respMsg.get("name");
                String shopName = (String) respMsg.get("shopName");
                int certChecked = (Integer) respMsg.get("certChecked");
                int licenseChecked = (Integer) respMsg.get("licenseChecked");
                int userLevel = (Integer) respMsg.get("userLevel");
                String mer_no = (String) respMsg.get("mer_no");
                String qrcode;
                // Marks the app as logged in before the profile is saved and the main screen
                // opens.
                AppConfig.isLogin = true;
                User user = User.load();
                // Empty or missing text fields are stored as the literal string "null", not left
                // empty.
                if (appUserPhone != null && !"".equals(appUserPhone)) {
                    user.setPhone(appUserPhone);
                } else {
                    user.setPhone("null");
                }
                user.setAudit(starts);
                user.setUserId(userId);
                // When starts is -1 or 0, both codes are stored as "null". For any other value,
                // for example 1, qrcode and jhqr are read from the reply.
                if (starts != -1 && starts != 0) {
                    qrcode = (String) respMsg.get("qrcode");
                    String jhqr = (String) respMsg.get("jhqr");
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
                } else {
                    user.setQrcode("null");
                    user.setJhqr("null");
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
                user.setCertChecked(certChecked);
                user.setLicenseChecked(licenseChecked);
                user.setUserLevel(userLevel);
                // The profile is saved before TOMAIN, so the main screen can load it.
                user.save();
                handler.sendEmptyMessage(TOMAIN);
            } else {
                handler.sendEmptyMessage(TOLOGIN);
            }
        } else {
            handler.sendEmptyMessage(TOLOGIN);
        }
    }

    /**
     * 跳转到登录界面
     */
    private void gotoLoginAcivity() {
        // Clears the stored credentials so the next launch skips the automatic login.
        MyApplication.setPhone("");
        MyApplication.setPassWord("");
        Intent intent = new Intent(instance, Login_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到主界面
     */
    private void gotoMainAcivity() {
        Intent intent = new Intent(instance, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the push library, as it requires.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
