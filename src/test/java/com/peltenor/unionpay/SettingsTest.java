/*
 * Exercises the settings area: the version check, the instruction and help pages, log-out, the
 * login-password change, setting, changing and recovering the payment password, the notice list
 * and its details, and the gesture lock. Fields are filled directly with setText, and buttons are
 * pressed through click, which advances the simulated clock by two seconds and drains the main
 * looper. Refusals are read from dialogText, whose pieces are joined by "|" with a trailing one.
 * Results are checked against both the server's account and the locally saved user from User.load.
 * draw turns dot indices into touch events on the gesture grid, so a lock password appears as the
 * drawn digits, for example "01258".
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.mine.Alerts_Activity;
import com.peltenor.unionpay.ui.mine.GestureEditActivity;
import com.peltenor.unionpay.ui.mine.GestureVerifyActivity;
import com.peltenor.unionpay.ui.mine.ManageGesturePwdActivity;
import com.peltenor.unionpay.ui.mine.MessageDetailsActivity;
import com.peltenor.unionpay.ui.u_setting.ModifyPwdActivity;
import com.peltenor.unionpay.ui.u_setting.SetPaymentPasswordActivity;
import com.peltenor.unionpay.ui.u_setting.SettingActivity;
import com.peltenor.unionpay.ui.u_setting.Setting_Managepwd;
import com.peltenor.unionpay.ui.mine.User_Instructions_Activity;
import com.peltenor.unionpay.ui.u_user.Login_Activity;
import com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.ui.u_user.UpdatePwdFinishActivity;
import com.peltenor.unionpay.widget.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the settings, the login and payment passwords, the messages and the gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Driver {

    /**
     * The phone both identifies the server account and keys the per-user gesture lock settings in
     * MyApplication.
     */
    private static final String PHONE = "13800138000";

    private static SettingActivity openSettings(MainActivity main) throws Exception {
        // Opens the user tab and idles the looper before the settings click, as tap does in
        // MerchantTest.
        main.findViewById(R.id.ib_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_info_setting_layout).performClick();
        return next(SettingActivity.class);
    }

    private static void click(View v) {
        // Spaces every click two seconds apart on the simulated clock, so clicks made one after
        // another in a test are apart in time as a user's would be.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types each (field id, text) pair, then taps submit. */
    private static void submit(Activity a, Object... fieldsAndTexts) {
        // Arguments alternate an Integer view id and a String text; an odd count throws
        // ArrayIndexOutOfBoundsException before the submit tap.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            // Only the listed fields change, and the others keep their earlier text, which the
            // refusal tests use to vary one field at a time.
            type(a, (Integer) fieldsAndTexts[i], (String) fieldsAndTexts[i + 1]);
        }
        click(a.findViewById(R.id.modify_pwd_submit));
    }

    private static SetPaymentPasswordActivity payPassword(String from) {
        // The payfrom extra chooses the mode; the three values used match the ids of the set,
        // change and recover buttons on the manage screen.
        return Robolectric.buildActivity(SetPaymentPasswordActivity.class,
                new android.content.Intent().putExtra("payfrom", from)).setup().get();
    }

    /**
     * Searches depth-first and returns the first ListView found, or null when the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String md5(String s) {
        // Lower-case hex MD5, the form in which payPass is compared on both the server and the
        // saved user.
        return HexUtil.encodeHexStr(MD5Util.md5(s)).toLowerCase();
    }

    /** Draws a gesture over the dots (0..8, row by row) of the screen's 3x3 grid. */
    private static void draw(Activity a, int... dots) {
        View grid = a.findViewById(R.id.gesture_pattern);
        // A cell is a third of the grid width, and y uses the same size, so the grid is treated as
        // square.
        float cell = grid.getWidth() / 3f;
        for (int i = 0; i < dots.length; i++) {
            // The first dot presses and the later dots move, with an up at the last dot ending the
            // gesture; a single dot gives just a down and an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Column is dot % 3 and row is dot / 3, each centred in its cell; with a 300-pixel
            // grid, dot 5 lands at (250, 150).
            float x = (dots[i] % 3 + 0.5f) * cell, y = (dots[i] / 3 + 0.5f) * cell;
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            if (i == dots.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // Idles so that hint changes and finishes posted from the touch handling have run before
        // the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String hint(Activity a) {
        return text(a, R.id.gesture_hint);
    }

    @Test
    public void updateCheckSaysCurrentOrOffersTheNewerVersion() throws Exception {
        account(PHONE, true);
        SettingActivity settings = openSettings(signIn(PHONE, "abc123"));
        // The settings screen shows the app's current version.
        assertEquals("1.0.1", text(settings, R.id.letter_version_number));

        click(settings.findViewById(R.id.user_detection_layout));
        // With the server on the same version, a plain dialog says the app is up to date.
        waitFor(() -> "提示|恭喜您！您已是最新版本！|确定|".equals(dialogText()));
        clickInDialog("确定");

        // A newer server version makes the check show the update dialog with its release notes.
        server.version = "1.0.2";
        click(settings.findViewById(R.id.user_detection_layout));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(dialogText(), dialogText().contains("最新版本:1.0.2|更新内容:\n修复已知问题，优化收款体验|"));
        // The update dialog stays open, since nothing here dismisses it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void instructionsAndHelpOpenTheirPages() throws Exception {
        account(PHONE, true);
        SettingActivity settings = openSettings(signIn(PHONE, "abc123"));
        click(settings.findViewById(R.id.user_instructions_layout));
        RegisterUrlActivity page = next(RegisterUrlActivity.class);
        // The instructions page loads a JSP from the server's base URL in the WebView.
        assertEquals(server.baseUrl() + "/instructions.jsp", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("版本信息", text(page, R.id.title_text));

        click(settings.findViewById(R.id.user_help_layout));
        User_Instructions_Activity help = next(User_Instructions_Activity.class);
        // Help shows a text taken from the string resources.
        assertEquals(help.getString(R.string.xuzhi), text(help, R.id.tishi));
    }

    @Test
    public void logOutAsksFirstThenReturnsToLogin() throws Exception {
        account(PHONE, true);
        SettingActivity settings = openSettings(signIn(PHONE, "abc123"));
        assertTrue(AppConfig.isLogin);

        click(settings.findViewById(R.id.user_exit_layout));
        // The exit dialog has both buttons; cancelling keeps the screen open and the login state
        // unchanged.
        assertEquals("提示|确定要退出登录吗?|取消|确定|", dialogText());
        clickInDialog("取消");
        assertFalse(settings.isFinishing());
        assertTrue(AppConfig.isLogin);

        click(settings.findViewById(R.id.user_exit_layout));
        clickInDialog("确定");
        next(Login_Activity.class);
        assertTrue(settings.isFinishing());
        assertFalse(AppConfig.isLogin);
        // Log-out also clears the saved password to an empty string.
        assertEquals("", MyApplication.getPassWord());
    }

    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        BackendServer.Account a = account(PHONE, true);
        SettingActivity settings = openSettings(signIn(PHONE, "abc123"));
        click(settings.findViewById(R.id.user_back_password_layout));
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);

        // Requests an SMS code for the signed-in phone; the code is typed into
        // modify_pwd_original.
        click(modify.findViewById(R.id.modify_get_code));
        waitFor(() -> text(modify, R.id.modify_get_code).endsWith("秒后重新获取"));
        submit(modify, R.id.modify_pwd_original, server.smsCodes.get(PHONE), R.id.modify_pwd_new, "abc456", R.id.modify_pwd_confirm, "abc456");
        UpdatePwdFinishActivity finish = next(UpdatePwdFinishActivity.class);
        assertEquals("密码修改成功!", toast());
        // The server account now holds the new password.
        assertEquals("abc456", a.password);
        // still signed in (返回 instead of 重新登录), the merchant form shows, and would send, the new password
        assertEquals("abc456", text(Robolectric.buildActivity(MerchantRegisterActivity.class).setup().get(), R.id.passWord_tv));

        // The finish button leads back to login with the saved password empty, so the new one has
        // to be typed.
        click(finish.findViewById(R.id.user_login_btn));
        Login_Activity login = next(Login_Activity.class);
        assertEquals("", MyApplication.getPassWord());
        type(login, R.id.login_account_edit, PHONE);
        type(login, R.id.login_password_edit, "abc456");
        click(login.findViewById(R.id.user_login_btn));
        // Signing in with the new password reaches the main screen.
        next(MainActivity.class);
    }

    @Test
    public void messagesListTheNoticesAndOpenTheirDetails() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        main.findViewById(R.id.ib_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_notification_layout).performClick();
        Alerts_Activity alerts = next(Alerts_Activity.class);
        ListView list = findList(alerts.findViewById(android.R.id.content));
        // The server starts with two notices, and the second row is checked.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // texts joins a row's texts with "|" and a trailing one: title, time, then content.
        assertEquals("系统升级通知|2017-05-01 10:30:00|系统将于今晚23:00至次日01:00升级，期间暂停收款服务。|", texts(row));

        // Clicking row 1 opens its details, where the image view is shown as well.
        list.performItemClick(row, 1, 1);
        MessageDetailsActivity details = next(MessageDetailsActivity.class);
        assertEquals("系统升级通知", text(details, R.id.mTVNotifyTitle));
        assertEquals("2017-05-01 10:30:00", text(details, R.id.mTVNotifyTime));
        assertEquals("系统将于今晚23:00至次日01:00升级，期间暂停收款服务。", text(details, R.id.mTVNotifyContent));
        assertEquals(View.VISIBLE, details.findViewById(R.id.mIVNotifyImage).getVisibility());
    }

    @Test
    public void paymentPasswordIsSetChangedAndRecovered() throws Exception {
        BackendServer.Account a = account(PHONE, true);
        signIn(PHONE, "abc123");
        Setting_Managepwd manage = Robolectric.buildActivity(Setting_Managepwd.class).setup().get();
        // Before any payment password exists, the success marker is hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.paymentpas_success).getVisibility());
        click(manage.findViewById(R.id.setting_paymentpas));
        SetPaymentPasswordActivity set = next(SetPaymentPasswordActivity.class);
        assertEquals("设置支付密码", text(set, R.id.tv_title));
        // Set mode has no verification-code row.
        assertEquals(View.GONE, set.findViewById(R.id.verifcode_layout).getVisibility());
        submit(set, R.id.modify_pwd_new, "123456", R.id.modify_pwd_confirm, "123456");
        waitFor(set::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals(md5("123456"), a.payPass);
        // The new hash is stored both on the server and in the locally saved user.
        assertEquals(md5("123456"), User.load().getPaypass());

        manage = Robolectric.buildActivity(Setting_Managepwd.class).setup().get();
        // Once a password exists, the manage screen swaps its markers.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.paymentpas_success).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.paymentpas_no).getVisibility());
        click(manage.findViewById(R.id.setting_setgestrue_paymentpas));
        SetPaymentPasswordActivity change = next(SetPaymentPasswordActivity.class);
        assertEquals("修改支付密码", text(change, R.id.tv_title));
        // Change mode also needs the old password, in modify_pwd_used.
        submit(change, R.id.modify_pwd_used, "123456", R.id.modify_pwd_new, "654321", R.id.modify_pwd_confirm, "654321");
        waitFor(change::isFinishing);
        assertEquals("支付密码修改成功", toast());
        assertEquals(md5("654321"), a.payPass);
        assertEquals(md5("654321"), User.load().getPaypass());

        manage = Robolectric.buildActivity(Setting_Managepwd.class).setup().get();
        click(manage.findViewById(R.id.setting_setgestrue_forgetpaymentpas));
        SetPaymentPasswordActivity recover = next(SetPaymentPasswordActivity.class);
        assertEquals("找回支付密码", text(recover, R.id.tv_title));
        // Recover mode needs an SMS code before the new password is accepted.
        click(recover.findViewById(R.id.modify_get_code));
        waitFor(() -> text(recover, R.id.modify_get_code).endsWith("秒后重新获取"));
        assertEquals("验证码已成功发送，请注意查收!", toast());
        submit(recover, R.id.modify_pwd_original, server.smsCodes.get(PHONE), R.id.modify_pwd_new, "112233", R.id.modify_pwd_confirm, "112233");
        waitFor(recover::isFinishing);
        assertEquals(md5("112233"), a.payPass);
        assertEquals(md5("112233"), User.load().getPaypass());
    }

    @Test
    public void paymentPasswordRefusals() throws Exception {
        account(PHONE, true);
        signIn(PHONE, "abc123");
        SetPaymentPasswordActivity set = payPassword("setting_paymentpas");
        // Set-mode refusals come in order: empty fields, then length, then mismatch.
        submit(set, R.id.modify_pwd_new, "", R.id.modify_pwd_confirm, "");
        assertEquals("提示|请将信息填写完整|确定|", dialogText());
        submit(set, R.id.modify_pwd_new, "12345", R.id.modify_pwd_confirm, "12345");
        assertEquals("提示|密码长度只能为6位数字|确定|", dialogText());
        submit(set, R.id.modify_pwd_new, "123456", R.id.modify_pwd_confirm, "123457");
        assertEquals("提示|两次密码输入不相同|确定|", dialogText());

        // Gives change mode an old password to compare against; its refusals are read at once,
        // without waiting for a request.
        User.load().setPaypass(md5("123456"));
        SetPaymentPasswordActivity change = payPassword("setting_setgestrue_paymentpas");
        submit(change, R.id.modify_pwd_used, "", R.id.modify_pwd_new, "654321", R.id.modify_pwd_confirm, "654321");
        assertEquals("提示|请将信息填写完整|确定|", dialogText());
        // Only the old password changes, while the new and confirm fields keep 654321.
        submit(change, R.id.modify_pwd_used, "12345");
        assertEquals("提示|密码只能为6位数字|确定|", dialogText());
        submit(change, R.id.modify_pwd_used, "111111");
        assertEquals("提示|原密码输入不正确|确定|", dialogText());
        // Using the same password as old and new is refused once the old one checks out.
        submit(change, R.id.modify_pwd_used, "123456", R.id.modify_pwd_new, "123456", R.id.modify_pwd_confirm, "123456");
        assertEquals("提示|原密码和新密码不能相同|确定|", dialogText());

        SetPaymentPasswordActivity recover = payPassword("setting_setgestrue_forgetpaymentpas");
        // A four-digit code counts as incomplete.
        submit(recover, R.id.modify_pwd_original, "1234", R.id.modify_pwd_new, "112233", R.id.modify_pwd_confirm, "112233");
        assertEquals("提示|请将信息填写完整|确定|", dialogText());
        submit(recover, R.id.modify_pwd_original, "123456");
        // A six-digit code the server did not issue is refused only after the request returns, so
        // the test waits for the dialog.
        waitFor(() -> "提示|验证码错误|确定|".equals(dialogText()));
        assertFalse(recover.isFinishing());
        // The refused recovery leaves the saved payment password unchanged.
        assertEquals(md5("123456"), User.load().getPaypass());

        // The screen registers with EventBus, and destroying it must unregister it.
        SetPaymentPasswordActivity closed = Robolectric.buildActivity(SetPaymentPasswordActivity.class,
                new android.content.Intent().putExtra("payfrom", "setting_paymentpas")).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void loginPasswordChangeRefusesInOrder() throws Exception {
        account(PHONE, true);
        SettingActivity settings = openSettings(signIn(PHONE, "abc123"));
        click(settings.findViewById(R.id.user_back_password_layout));
        ModifyPwdActivity modify = next(ModifyPwdActivity.class);
        // With no code typed, the code check refuses first.
        submit(modify, R.id.modify_pwd_new, "abc456", R.id.modify_pwd_confirm, "abc456");
        assertEquals("提示|请填写验证码|确定|", dialogText());
        submit(modify, R.id.modify_pwd_original, "123456");
        // A code typed before any was requested is refused.
        assertEquals("提示|请先申请验证码|确定|", dialogText());

        click(modify.findViewById(R.id.modify_get_code));
        waitFor(() -> server.smsCodes.containsKey(PHONE) && text(modify, R.id.modify_get_code).endsWith("秒后重新获取"));
        String code = server.smsCodes.get(PHONE);
        // Any code but the real one; the confirm field still holds abc456 from the first submit.
        submit(modify, R.id.modify_pwd_original, code.equals("000000") ? "000001" : "000000", R.id.modify_pwd_new, "abc456");
        assertEquals("提示|验证码填写错误|确定|", dialogText());
        type(modify, R.id.modify_pwd_original, code);
        // Each row holds the new password, its confirmation and the expected message; the last row
        // repeats the current password, abc123.
        String[][] refused = {
                {"", "abc456", "请将信息填写完整"},
                {"abc45", "abc45", "密码长度只能为6~20位"},
                {"abc45!", "abc45!", "密码不能含有特殊字符"},
                {"abcdef", "abcdef", "密码必须包含至少一个数字和字母!"},
                {"abc456", "abc457", "两次密码输入不相同"},
                {"abc123", "abc123", "新密码不能和原密码相同"}};
        for (String[] r : refused) {
            // Each row overwrites both fields, while the correct code stays typed.
            submit(modify, R.id.modify_pwd_new, r[0], R.id.modify_pwd_confirm, r[1]);
            assertEquals("提示|" + r[2] + "|确定|", dialogText());
        }
        // None of the refused tries changes the password on the server.
        assertEquals("abc123", server.accounts.get(0).password);
    }

    @Test
    public void messagesPageEmptyAndUnreachable() throws Exception {
        // Adds notices 3 to 12, ten more on top of the server's two, for twelve in all.
        for (int i = 3; i <= 12; i++) {
            BackendServer.Notice n = new BackendServer.Notice();
            n.title = "通知" + i;
            n.publishtime = "2017-05-03 09:00:00";
            n.publishcontent = "内容" + i;
            server.notices.add(n);
        }
        Alerts_Activity alerts = Robolectric.buildActivity(Alerts_Activity.class).setup().get();
        ListView list = findList(alerts.findViewById(android.R.id.content));
        // The first page holds ten notices.
        waitFor(() -> list.getAdapter().getCount() == 10);
        // pull with false loads the next page, and with true it refreshes from the first.
        pull(alerts, R.id.mlistView, false);
        // The second page adds the remaining two notices.
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("通知12|2017-05-03 09:00:00|内容12|", texts(list.getAdapter().getView(11, null, list)));
        pull(alerts, R.id.mlistView, false);
        // A further pull with nothing left shows a toast and leaves the list at 12.
        waitFor(() -> "已是最大页".equals(toast()));
        assertEquals(12, list.getAdapter().getCount());

        server.notices.clear();
        pull(alerts, R.id.mlistView, true);
        // A refresh after the server is emptied clears the list.
        waitFor(() -> list.getAdapter().getCount() == 0);

        // Points the app at port 1 on localhost, so that a new notice screen's first request is
        // expected to fail.
        Api.basicUrl = "http://127.0.0.1:1/SamAppFront";
        Robolectric.buildActivity(Alerts_Activity.class).setup();
        waitFor(() -> "提示|请求失败！请检查网络是否正常|确定|".equals(dialogText()));
    }

    @Test
    public void gestureRefusalsAndALeftDrawingTurnTheLockBackOff() throws Exception {
        account(PHONE, true);
        signIn(PHONE, "abc123");
        ManageGesturePwdActivity gestures = Robolectric.buildActivity(ManageGesturePwdActivity.class).setup().get();
        // The lock switch is the first child of the lock layout.
        click(((ViewGroup) gestures.findViewById(R.id.gesture_layoutLock)).getChildAt(0));
        GestureEditActivity edit = next(GestureEditActivity.class);
        // Three dots fall short of the four-dot minimum.
        draw(edit, 0, 1, 2);
        assertEquals("至少连接4个点,请重新绘制", hint(edit));
        // The first drawing, 0,1,2,5, is accepted; the second, 0,1,2,4, differs, so both must be
        // drawn again.
        draw(edit, 0, 1, 2, 5);
        draw(edit, 0, 1, 2, 4);
        assertEquals("两次绘制不一致,请重新绘制", hint(edit));
        assertFalse(edit.isFinishing());
        // Back leaves with RESULT_CANCELED, and the test then hands that result to the manage
        // screen, since Robolectric does not.
        edit.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
        shadowOf(gestures).receiveResult(shadowOf(gestures).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // A cancelled drawing leaves the lock off, with no password and the edit row hidden.
        assertFalse(MyApplication.getGestureLockOn(PHONE));
        assertEquals("", MyApplication.getLockPwd(PHONE));
        assertEquals(View.GONE, gestures.findViewById(R.id.edit_gesture_layout).getVisibility());

        // Stores a lock password directly so verify has one to compare; 0,1,2,5 differs from 01258
        // and is refused.
        MyApplication.setLockPwd(PHONE, "01258");
        GestureVerifyActivity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(verify, 0, 1, 2, 5);
        assertEquals("手势密码错误,请重新绘制", hint(verify));
        assertFalse(verify.isFinishing());
    }

    @Test
    public void gestureLockIsSetVerifiedAndTurnedOff() throws Exception {
        account(PHONE, true);
        signIn(PHONE, "abc123");
        Setting_Managepwd manage = Robolectric.buildActivity(Setting_Managepwd.class).setup().get();
        click(manage.findViewById(R.id.setting_setgestrue_password));
        ManageGesturePwdActivity gestures = next(ManageGesturePwdActivity.class);
        // Kept so the lock can be turned off at the end.
        View lock = ((ViewGroup) gestures.findViewById(R.id.gesture_layoutLock)).getChildAt(0);
        assertEquals(View.GONE, gestures.findViewById(R.id.edit_gesture_layout).getVisibility());

        click(lock);
        GestureEditActivity edit = next(GestureEditActivity.class);
        assertEquals("请绘制手势密码,至少连接4个点", hint(edit));
        // Dots 0,1,2,5,8 trace the top row and then the right column; drawn twice the same way,
        // they are saved as "01258".
        draw(edit, 0, 1, 2, 5, 8);
        assertEquals("请再次绘制手势密码", hint(edit));
        draw(edit, 0, 1, 2, 5, 8);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("01258", MyApplication.getLockPwd(PHONE));
        assertTrue(MyApplication.getGestureLockOn(PHONE));
        // With the lock on, the edit row and the trail option are shown.
        assertTrue(gestures.findViewById(R.id.edit_gesture_layout).isShown());
        assertTrue(gestures.findViewById(R.id.gesture_show_layoutTrail).isShown());

        // Changing the lock verifies the old one first; once it matches, verify closes and a new
        // edit screen opens.
        click(gestures.findViewById(R.id.edit_gesture_layout));
        GestureVerifyActivity verify = next(GestureVerifyActivity.class);
        assertEquals("请绘制原手势密码", hint(verify));
        draw(verify, 0, 1, 2, 5, 8);
        assertTrue(verify.isFinishing());
        GestureEditActivity change = next(GestureEditActivity.class);
        // 6,4,2,5 is four dots, the minimum, and is saved as "6425".
        draw(change, 6, 4, 2, 5);
        draw(change, 6, 4, 2, 5);
        assertEquals("6425", MyApplication.getLockPwd(PHONE));

        // Tapping the switch again turns the lock off and hides the edit row.
        click(lock);
        assertFalse(MyApplication.getGestureLockOn(PHONE));
        assertEquals(View.GONE, gestures.findViewById(R.id.edit_gesture_layout).getVisibility());
    }
}
