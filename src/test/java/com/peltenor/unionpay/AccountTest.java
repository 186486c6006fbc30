/*
 * Drives log-in, automatic re-login at start, registration and password reset through the real
 * screens, against the stub backend that Driver starts before each test. Each test creates the
 * accounts it needs with account(), types into fields, clicks buttons and follows screens with
 * next(). It then checks toasts, the saved User row and the server's own records. The helpers at
 * the end simulate a new app run, pass the double-click guard, and expect and dismiss the message
 * dialog that each refusal shows.
 */
package com.peltenor.unionpay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.u_user.ForgetPasswordActivity;
import com.peltenor.unionpay.ui.u_user.Login_Activity;
import com.peltenor.unionpay.ui.u_user.RegisterActivity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.ui.u_user.UpdatePwdFinishActivity;
import com.peltenor.unionpay.ui.u_user.WelcomeActivity;
import com.peltenor.unionpay.widget.dialog.sweetDialog.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Scanner;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Driver {

    /**
     * A merchant account whose login name differs from its phone logs in by that name. The saved
     * User must carry the server's phone, id, audit status, shop name, QR code and merchant
     * number, while MyApplication keeps the name as typed.
     */
    @Test
    public void logInWithTheUserNameSavesTheUserAndOpensMain() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        a.loginName = "zhangsan01";
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        EditText pwd = type(login, R.id.login_password_edit, "abc123");
        // The eye control switches the password field to visible text; the assert checks the exact
        // input-type flags.
        login.findViewById(R.id.login_password).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        type(login, R.id.login_account_edit, "zhangsan01");
        login.findViewById(R.id.user_login_btn).performClick();
        next(MainActivity.class);

        assertTrue(login.isFinishing());
        assertTrue(AppConfig.isLogin);
        // The login's result is read back from row 1 of the app's database, so the login must have
        // written the user there.
        User saved = MyApplication.instance.getBaseDatabase().queryById(1, User.class);
        assertEquals("13800000001", saved.getPhone());
        assertEquals(a.userId, saved.getUserId());
        assertEquals(a.starts, saved.getAudit());
        assertEquals("abc123", saved.getPassword());
        assertEquals("小店一号", saved.getShopName());
        assertEquals(a.qrcode, saved.getQrcode());
        assertEquals(a.merNo, saved.getMer_no());
        // MyApplication keeps what was typed into the account field, here the login name and not
        // the phone number.
        assertEquals("zhangsan01", MyApplication.getPhone());
        assertEquals("abc123", MyApplication.getPassWord());
    }

    @Test
    public void startLogsInAgainWithTheSavedPasswordOrFallsBackToLogin() throws Exception {
        BackendServer.Account a = account("13800000002", false);
        a.loginName = "zhang+san";
        MyApplication.setWelcomefirst(false);
        signIn("zhang+san", "abc123");
        restart();
        // The name changes on the server between runs, so finding 张三丰 saved proves the start
        // logged in afresh instead of reusing the old row.
        a.name = "张三丰";
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        next(MainActivity.class);
        assertTrue(AppConfig.isLogin);
        User saved = MyApplication.instance.getBaseDatabase().queryById(1, User.class);
        assertEquals("张三丰", saved.getName());
        assertEquals(a.userId, saved.getUserId());
        // A visitor account carries audit status -1, the same value the registration test finds on
        // the server.
        assertEquals(-1, saved.getAudit());

        // the password changed elsewhere, then no server at all: both go to the login screen
        a.password = "new123";
        // In the first round the server still answers but the saved password no longer matches. In
        // the second, the base URL points at port 1 on the local host, where the test expects no
        // server. Both rounds must end on the login screen with the same toast and an emptied
        // saved password.
        for (String url : new String[]{server.baseUrl(), "http://127.0.0.1:1/SamAppFront"}) {
            // Each round starts as a new app run, so the cached User and login flag of the round
            // before do not carry over.
            restart();
            Api.basicUrl = url;
            // The credentials are stored again each round because a failed start empties the saved
            // password.
            MyApplication.setPhone("13800000002");
            MyApplication.setPassWord("abc123");
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            next(Login_Activity.class);
            assertEquals("网络不畅通，请手动登录", toast());
            assertEquals("", MyApplication.getPassWord());
            assertFalse(AppConfig.isLogin);
        }
    }

    /**
     * A visitor opens registration from the login screen, views the terms page and registers with
     * the code the stub server texted. Back on the login screen, the new phone is filled in and
     * the account logs in.
     */
    @Test
    public void registerAVisitorWithTheTextedCodeThenLogIn() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // The intent is peeked here because next() consumes it. It is needed later to hand the
        // register screen's result back with receiveResult.
        Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
        final RegisterActivity reg = next(RegisterActivity.class);

        reg.findViewById(R.id.registerProtocol).performClick();
        RegisterUrlActivity terms = next(RegisterUrlActivity.class);
        assertEquals("注册协议", ((TextView) terms.findViewById(R.id.title_text)).getText().toString());
        assertEquals("file:///android_asset/index.html",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        // The "\A" delimiter makes the scanner return the whole asset as one token, so the check
        // covers the full page.
        try (InputStream page = terms.getAssets().open("index.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("注册协议"));
        }

        type(reg, R.id.register_realname, "李四");
        type(reg, R.id.register_username, "13900000003");
        final TextView getCode = (TextView) reg.findViewById(R.id.register_get_code);
        getCode.performClick();
        // The countdown text shows the code request has gone out; only after that does the stub
        // hold a code for this phone in smsCodes.
        waitFor(() -> getCode.getText().toString().endsWith("秒后重新获取"));
        type(reg, R.id.indentify_code, server.smsCodes.get("13900000003"));
        type(reg, R.id.register_password, "lisi2024");
        click(reg.findViewById(R.id.register_confirm));
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());
        ShadowActivity result = shadowOf(reg);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        BackendServer.Account a = server.accounts.get(0);
        assertEquals("13900000003", a.phone);
        assertEquals("李四", a.name);
        // The server's record, not just the screen's toast, must show the new visitor with audit
        // status -1.
        assertEquals(-1, a.starts);

        // The login screen only gets the register screen's result when the test delivers it. It
        // must then fill in the phone and leave the password blank.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, result.getResultIntent());
        assertEquals("13900000003", ((EditText) login.findViewById(R.id.login_account_edit)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_edit)).getText().toString());
        type(login, R.id.login_password_edit, "lisi2024");
        login.findViewById(R.id.user_login_btn).performClick();
        next(MainActivity.class);
    }

    /**
     * Resets a password by SMS code: the server record changes and the finish screen closes
     * without opening anything. Back on the login screen, the old password is refused and cleared,
     * and the new one logs in.
     */
    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        BackendServer.Account a = account("13800000004", false);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        login.findViewById(R.id.login_forget_pwd).performClick();
        final ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.forgetpwd_phone, "13800000004");
        forget.findViewById(R.id.forgetpwd_get_code).performClick();
        waitFor(() -> "验证码已成功发送，请注意查收!".equals(toast()));
        type(forget, R.id.forgetpwd_input_code, server.smsCodes.get("13800000004"));
        type(forget, R.id.forgetpwd_newPassword, "xyz789");
        type(forget, R.id.forgetpwd_twoPassword, "xyz789");
        click(forget.findViewById(R.id.affirm));
        UpdatePwdFinishActivity done = next(UpdatePwdFinishActivity.class);
        assertEquals("密码修改成功!", toast());
        assertTrue(forget.isFinishing());
        assertEquals("xyz789", a.password);

        done.findViewById(R.id.user_login_btn).performClick();
        assertTrue(done.isFinishing());
        // Null means the finish button started no activity; closing it reveals the login screen
        // left underneath.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(login.isFinishing()); // back on the login screen beneath

        type(login, R.id.login_account_edit, "13800000004");
        type(login, R.id.login_password_edit, "abc123");
        // The old password now fails on the server, and the refusal also empties the password
        // field.
        refused(login.findViewById(R.id.user_login_btn), "账号或密码错误");
        assertEquals("", ((EditText) login.findViewById(R.id.login_password_edit)).getText().toString());
        type(login, R.id.login_password_edit, "xyz789");
        click(login.findViewById(R.id.user_login_btn));
        next(MainActivity.class);
    }

    /**
     * With the camera denied, the login screen asks for it at start and explains the denial. Its
     * button then refuses, in this order: an empty account, an empty password, and the still
     * missing permissions.
     */
    @Test
    public void loginRefusesEmptyFieldsAndDeniedPermissions() throws Exception {
        account("13800000005", false);
        // Driver's setup grants the camera, so it is denied here before the screen is built,
        // making the start-up request include it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The test answers the permission request itself with a denial, as a user would.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertShown("请打开相机权限");

        View button = login.findViewById(R.id.user_login_btn);
        refused(button, "帐号不能为空");
        type(login, R.id.login_account_edit, "13800000005");
        refused(button, "密码不能为空");
        type(login, R.id.login_password_edit, "abc123");
        refused(button, "请授予[定位]，[相机]，[SD卡读写]权限！");
    }

    /**
     * Checks the register screen's refusals in the order it applies them: phone, agreement, code
     * present, code requested, code correct, all fields filled, then the password rules. A phone
     * already registered is refused last by the server, and no new account appears.
     */
    @Test
    public void registerRefusesMissingOrWrongCodesBadPasswordsAndATakenPhone() throws Exception {
        account("13800000006", false);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View getCode = reg.findViewById(R.id.register_get_code), confirm = reg.findViewById(R.id.register_confirm);
        refused(getCode, "请输入手机号");
        // Seven digits are too short to pass as a phone number.
        type(reg, R.id.register_username, "1380000");
        refused(getCode, "请输入正确的手机号");

        // The selector turns the agreement off; the second click at the next check turns it on
        // again.
        reg.findViewById(R.id.selector).performClick();
        refused(confirm, "请阅读并接受相关用户协议");
        reg.findViewById(R.id.selector).performClick();
        refused(confirm, "请填写验证码");
        type(reg, R.id.indentify_code, "123456");
        refused(confirm, "请先申请验证码");

        type(reg, R.id.register_username, "13800000006");
        click(getCode);
        waitFor(() -> ((TextView) getCode).getText().toString().endsWith("秒后重新获取"));
        String code = server.smsCodes.get("13800000006");
        // A requested code belongs to its phone, so changing the number counts as no code
        // requested.
        type(reg, R.id.register_username, "13800000007");
        refused(confirm, "请先申请验证码");
        type(reg, R.id.register_username, "13800000006");
        // The wrong code is chosen so it can never equal the real one: 123456 unless the real code
        // is 123456, then 654321.
        type(reg, R.id.indentify_code, code.equals("123456") ? "654321" : "123456");
        refused(confirm, "验证码填写错误");
        type(reg, R.id.indentify_code, code);
        refused(confirm, "请将信息填写完整");
        type(reg, R.id.register_realname, "王五");
        // Each pair is a password and the refusal it must get. abc12 has 5 characters, below the 6
        // to 20 range; the hyphen counts as special; abcdefg has no digit. abc123 passes every
        // local rule and reaches the server, which refuses the phone account() already registered.
        String[][] passwords = {{"abc12", "密码长度只能为6~20位"}, {"abc-123", "密码不能含有特殊字符"},
                {"abcdefg", "密码必须包含至少一个数字和字母!"}, {"abc123", "该手机号已注册"}};
        for (String[] p : passwords) {
            type(reg, R.id.register_password, p[0]);
            refused(confirm, p[1]);
        }
        // Still only the account made by account(), so no refused attempt created one.
        assertEquals(1, server.accounts.size());
    }

    /**
     * Checks the forgotten-password screen's refusals, from phone format through code checks and
     * password rules. The last case is a well-formed reset that the server refuses because no
     * account has this phone.
     */
    @Test
    public void forgottenPasswordRefusesBadInputAndAnUnknownPhone() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        View getCode = forget.findViewById(R.id.forgetpwd_get_code), affirm = forget.findViewById(R.id.affirm);
        refused(getCode, "请输入手机号");
        // A number starting with 2 is refused as a phone by both buttons, not only by the get-code
        // button.
        type(forget, R.id.forgetpwd_phone, "23800000008");
        refused(getCode, "请输入正确的手机号");
        refused(affirm, "请输入正确的手机号");
        type(forget, R.id.forgetpwd_phone, "13800000008");
        refused(affirm, "请将信息填写完整");
        type(forget, R.id.forgetpwd_input_code, "123456");
        type(forget, R.id.forgetpwd_newPassword, "new123");
        type(forget, R.id.forgetpwd_twoPassword, "new123");
        refused(affirm, "请先申请验证码");

        click(getCode);
        waitFor(() -> ((TextView) getCode).getText().toString().endsWith("秒后重新获取"));
        String code = server.smsCodes.get("13800000008");
        type(forget, R.id.forgetpwd_phone, "13800000009");
        refused(affirm, "请先申请验证码");
        type(forget, R.id.forgetpwd_phone, "13800000008");
        type(forget, R.id.forgetpwd_input_code, code.equals("123456") ? "654321" : "123456");
        refused(affirm, "验证码填写错误");
        type(forget, R.id.forgetpwd_input_code, code);
        // Triples of new password, repeat and expected refusal. The repeat is length-checked too,
        // so new123 with new12 fails on length before the mismatch test. The underscore counts as
        // special, and newpwd lacks a digit. The last, valid pair reaches the server, which has no
        // account for 13800000008.
        String[][] passwords = {{"new12", "new12", "密码长度只能为6~20位"}, {"new123", "new12", "密码长度只能为6~20位"},
                {"new_123", "new_123", "密码不能含有特殊字符"}, {"new123", "new124", "两次密码输入不相同"},
                {"newpwd", "newpwd", "密码必须包含至少一个数字和字母!"}, {"new123", "new123", "该手机号未注册"}};
        for (String[] p : passwords) {
            type(forget, R.id.forgetpwd_newPassword, p[0]);
            type(forget, R.id.forgetpwd_twoPassword, p[1]);
            refused(affirm, p[2]);
        }
    }

    /** A new run of the app: the statics are gone, the database and the settings stay. */
    private static void restart() throws Exception {
        // User keeps its cached instance in a private static field; nulling it by reflection makes
        // the next start load the user again from the database.
        Field cached = User.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
        AppConfig.isLogin = false;
        // Clearing toasts makes toast() return only a message shown after the restart.
        ShadowToast.reset();
    }

    private static EditText type(Activity screen, int id, String text) {
        EditText edit = (EditText) screen.findViewById(id);
        edit.setText(text);
        return edit;
    }

    /** Clicks past NoDoubleClickListener's one-second guard. */
    private static void click(View button) {
        // Two seconds of shadow clock exceed the one-second guard, so back-to-back clicks all
        // reach their handlers.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();
    }

    /** Clicks, and expects the message dialog with this text; closes it with its button. */
    private static void refused(View button, String message) throws Exception {
        click(button);
        assertShown(message);
    }

    private static void assertShown(String message) throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof SweetAlertDialog && d.isShowing();
        });
        // The visible texts are joined in view-tree order, each followed by "|": title, message,
        // then the button label. The exact match fails if any extra text is visible.
        assertEquals("提示|" + message + "|确定|", dialogText());
        clickInDialog("确定");
        // Idling lets the dialog's dismissal run before the test clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
