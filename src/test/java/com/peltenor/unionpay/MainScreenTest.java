/*
 * Drives the main screen under Robolectric against a stub backend server: each test creates an
 * account, signs in, and then checks tab switching, the update dialog and its download, the
 * payment code, gating for users who are not yet merchants, payment result pushes, refresh
 * failures, the back key and the background timeout. A payment is made by calling the server with
 * the code's path and sending the returned push JSON as a broadcast to the app's own package,
 * while topActivity sets which screen the activity manager reports on top. Screens the app starts
 * are not launched: opened takes the next started intent and checks its class, so each expected
 * start must be consumed in order or a later check sees an earlier intent. Clicks often post their
 * effects, so several helpers idle the main looper before checking.
 */
package com.peltenor.unionpay;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.listener.TimeoutService;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.mine.Alerts_Activity;
import com.peltenor.unionpay.ui.u_cashier.NoStandardCodeActivity;
import com.peltenor.unionpay.ui.u_cashier.PerfectShopInformationActivity;
import com.peltenor.unionpay.ui.u_cashier.ResultsActivity;
import com.peltenor.unionpay.ui.u_function.BillDetailsActivity;
import com.peltenor.unionpay.ui.u_function.LiquidationDetailActivity;
import com.peltenor.unionpay.ui.u_function.TodayTradingActivity;
import com.peltenor.unionpay.ui.u_mine.BankCardActivity;
import com.peltenor.unionpay.ui.u_mine.PersonalCenterActivity;
import com.peltenor.unionpay.ui.u_setting.SettingActivity;
import com.peltenor.unionpay.ui.u_user.Login_Activity;
import com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.widget.dialog.CustomDialog;
import com.peltenor.unionpay.widget.dialog.DialogFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its three tabs, the update check, the payment code, the payment result and the timeout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Driver {
    /**
     * The one phone used by every test; each test creates its account with it and signs in with
     * the same password.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void tabsSwitchWithTheirIcons() throws Exception {
        // The second argument picks a registered merchant (true) or a user who still gets the
        // register prompt (false), as the visitor tests show.
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // Signing in registers the phone as the push alias.
        assertEquals(PHONE, JPushInterface.alias);
        ViewPager pager = (ViewPager) main.findViewById(R.id.tab_content);
        assertEquals(0, pager.getCurrentItem());
        // The selected tab shows its hover drawable and the other two their plain ones.
        assertIcons(main, R.drawable.tab_home_hover, R.drawable.tab_function, R.drawable.tab_user);

        tab(main, R.id.ib_function);
        assertEquals(1, pager.getCurrentItem());
        assertIcons(main, R.drawable.tab_home, R.drawable.tab_function_hover, R.drawable.tab_user);
        // The function page's grid labels appear in order, each followed by the separator.
        assertTrue(texts(pager).contains("清算明细|账单明细|今日交易|"));

        tab(main, R.id.ib_user);
        assertEquals(2, pager.getCurrentItem());
        assertIcons(main, R.drawable.tab_home, R.drawable.tab_function, R.drawable.tab_user_hover);
        assertNotNull(withText(pager, "个人中心  >"));

        tab(main, R.id.ib_home);
        assertEquals(0, pager.getCurrentItem());
        assertIcons(main, R.drawable.tab_home_hover, R.drawable.tab_function, R.drawable.tab_user);
        // The pages do not follow a swipe.
        assertFalse(pager.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void updateDialogOnlyForANewerVersionAndThePackageDownloads() throws Exception {
        account(PHONE, true);
        signIn(PHONE, "abc123");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing(); // the version check's loading dialog
            }
        });
        // With the server's own version, no dialog shown since sign-in may be an update dialog.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof CustomDialog);
        }

        // A newer version on the server makes the next sign-in's check offer the update.
        server.version = "1.0.2";
        // Long update notes that do not compress make a package that downloads in many reads.
        server.updateSub = new java.math.BigInteger(1 << 20, new java.util.Random(1)).toString(36).toUpperCase();
        signIn(PHONE, "abc123");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CustomDialog;
            }
        });
        // The notes are matched inline as a prefix, so the whole notes string must be shown; the
        // first argument prints the actual text on failure.
        assertTrue(dialogText(), dialogText().startsWith("发现新版本|最新版本:1.0.2|更新内容:\n" + server.updateSub + "|以后再说|立即更新|"));
        // The update dialog spans the full window width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);

        clickInDialog("立即更新");
        // The download dialog replaces the update dialog and starts at 0%.
        assertTrue(dialogText().startsWith("正在下载新版本|0%|暂停下载|"));
        // Paused, and resumed a second later, before the download reached its next percent.
        clickInDialog("暂停下载");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        clickInDialog("继续下载");
        // The download runs on its own thread and posts its progress (1) and its end (0) to the main looper,
        // which is left alone until the end has been posted.
        View frag = withParent(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogFrag.class);
        // The fragment's handler is read by reflection so its queued messages can be inspected
        // without running them.
        Handler handler = (Handler) field(frag, "mHandler");
        // The download thread runs in real time, so this limit is ten seconds of wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        // Waiting for both the end message and for no thread whose class name ends in
        // $DownloadThread means no further progress message can be posted while the queue is
        // drained below.
        while (!handler.hasMessages(0) || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().endsWith("$DownloadThread"))) {
            assertTrue("the download did not finish", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The end of the download installs the package and exits the app (System.exit): not in a test.
        handler.removeMessages(0);
        TextView progress = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress);
        List<Integer> shown = new ArrayList<>();
        // Each runOneTask runs one queued task; repeated equal percentages collapse into one
        // entry, so shown holds the distinct values in arrival order.
        while (handler.hasMessages(1)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            int p = Integer.parseInt(progress.getText().toString().replace("%", ""));
            if (shown.isEmpty() || shown.get(shown.size() - 1).intValue() != p) {
                shown.add(p);
            }
        }
        // More than ten distinct values, the last at least 90, show that the package was read in
        // many chunks and close to the end.
        assertTrue(shown.toString(), shown.size() > 10 && shown.get(shown.size() - 1) >= 90);
        List<Integer> sorted = new ArrayList<>(shown);
        Collections.sort(sorted);
        // Equal to its sorted copy means the shown progress never went back, the pause and resume
        // included.
        assertEquals(sorted, shown);

        File apk = new File(MyApplication.instance.LOCAL_DOWNLOADAPK_PATH, "chaomayun.apk");
        // The fragment's finished counter matches the file length only if each byte was counted
        // once, so the resume did not start a second download.
        assertEquals("one download, each byte counted once", apk.length(), ((Integer) field(frag, "finished")).longValue());
        // The package is a zip whose assets/version.txt names the offered version.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(readAll(zip.getInputStream(zip.getEntry("assets/version.txt"))), "UTF-8")
                    .startsWith("versionName=1.0.2\n"));
        }
    }

    @Test
    public void merchantSeesThePaymentCode() throws Exception {
        BackendServer.Account a = account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // The code image, decoded back from its bitmap, holds the account's code URL.
        assertEquals(a.qrcode, decode((ImageView) main.findViewById(R.id.img_code)));
        assertEquals(a.merNo, ((TextView) main.findViewById(R.id.tv_dnum)).getText().toString());
        assertEquals("小店一号", ((TextView) main.findViewById(R.id.shopName_tv)).getText().toString());

        // The top blocks are found by their tags; the payment code block only says the user is
        // already on that page.
        main.findViewById(R.id.home_top_Block_layout).findViewWithTag("收款码").performClick();
        assertTrue(dialogText().contains("您已在收款码页面"));
        clickInDialog("确定");
        main.findViewById(R.id.home_top_Block_layout).findViewWithTag("非标码").performClick();
        // For this merchant the non-standard code block asks for the shop information, and
        // confirming opens that screen.
        assertTrue(dialogText().contains("请完善店铺信息"));
        clickInDialog("确定");
        opened(PerfectShopInformationActivity.class);
    }

    @Test
    public void bannerAndGridOpenTheirScreens() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        tab(main, R.id.ib_function);
        final View banner = main.findViewById(R.id.home_banner);
        final View image = main.findViewById(R.id.home_ad_image);
        // The static ad image is hidden once the banner data has loaded, which happens off the
        // main thread, so the test polls.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return image.getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // Three seconds of looper time move the banner on by one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pages.getCurrentItem());
        // The second banner has no link; the first and third open the instructions page.
        current(pages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Three more seconds reach the third page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        current(pages).performClick();
        Intent url = opened(RegisterUrlActivity.class);
        assertEquals(server.baseUrl() + "/instructions.jsp", url.getStringExtra("url"));
        // The title extra is an empty string, not null.
        assertEquals("", url.getStringExtra("titleName"));

        GridView grid = (GridView) main.findViewById(R.id.gridView);
        Class<?>[] screens = {LiquidationDetailActivity.class, BillDetailsActivity.class, TodayTradingActivity.class};
        for (int i = 0; i < 3; i++) {
            // Position and id both equal i; the first three cells open the three detail screens in
            // order.
            grid.performItemClick(grid.getChildAt(i), i, i);
            opened(screens[i]);
        }
    }

    @Test
    public void userTabShowsAMerchantWithItsRowsAndWithdrawButtons() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        tab(main, R.id.ib_user);
        // isShown also needs every parent visible, which the tab switch makes true for the user
        // page.
        assertFalse(main.findViewById(R.id.btn_unverified).isShown());
        assertTrue(main.findViewById(R.id.btn_withdraw01).isShown());
        for (int id : new int[]{R.id.btn_withdraw01, R.id.btn_withdraw02}) {
            main.findViewById(id).performClick();
            // Both withdraw buttons show the same notice and start nothing.
            assertTrue(dialogText().contains("功能开发中,敬请期待"));
            clickInDialog("确定");
        }
        int[] rows = {R.id.user_personal_layout, R.id.user_notification_layout, R.id.user_bankcard_layout, R.id.user_info_setting_layout};
        Class<?>[] screens = {PersonalCenterActivity.class, Alerts_Activity.class, BankCardActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            opened(screens[i]);
        }
    }

    @Test
    public void afterRegisteringFromTheUserTabTheUserIsReloadedAndTheTabShowsTheMerchant() throws Exception {
        BackendServer.Account a = account(PHONE, false);
        MainActivity main = signIn(PHONE, "abc123");
        // A user who is not a merchant gets the register prompt right after sign-in, and
        // confirming opens registration.
        clickInDialog("确定");
        opened(MerchantRegisterActivity.class);
        tab(main, R.id.ib_user);
        main.findViewById(R.id.btn_unverified).performClick();
        opened(MerchantRegisterActivity.class);
        // The registration is done on the server (the phone is already registered, so only the merchant part
        // takes), and MerchantRegisterActivity posts 201 on its success.
        account(PHONE, true);
        // Posting 201 on the bus makes the main screen reload the user from the server; the reload
        // ends asynchronously, so the test waits for the saved user's audit flag to become 1.
        EventBus.getDefault().post(201);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return User.load().getAudit() == 1;
            }
        });
        assertEquals(a.merNo, User.load().getMer_no());
        assertEquals("小店一号", User.load().getShopName());
        // The user tab, still shown, shows the merchant at once.
        assertFalse(main.findViewById(R.id.btn_unverified).isShown());
        assertTrue(main.findViewById(R.id.btn_withdraw01).isShown());
        // Switching away and back keeps the merchant state and the user tab's hover icon.
        tab(main, R.id.ib_home);
        tab(main, R.id.ib_user);
        assertIcons(main, R.drawable.tab_home, R.drawable.tab_function, R.drawable.tab_user_hover);
        assertFalse(main.findViewById(R.id.btn_unverified).isShown());
        assertTrue(main.findViewById(R.id.btn_withdraw01).isShown());
    }

    @Test
    public void refreshFailuresAreShown() throws Exception {
        BackendServer.Account a = account(PHONE, true);
        signIn(PHONE, "abc123");
        // With the account gone, the refresh fails on the server's answer and shows the failure
        // dialog.
        server.accounts.remove(a);
        EventBus.getDefault().post(201);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText().contains("更新个人信息失败|");
            }
        });
        clickInDialog("确定");
        // With the server stopped, the same refresh shows the network failure message.
        server.stop();
        EventBus.getDefault().post(201);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogText().contains("更新个人信息失败,请检查您的网络");
            }
        });
        // With a user id of 0 the failure shows as a toast, read right after the post without
        // waiting.
        User.load().setUserId(0);
        EventBus.getDefault().post(201);
        assertEquals("更新个人信息失败", toast());
    }

    @Test
    public void paymentToTheCodeOpensTheResult() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // The result opens here because the activity manager reports the main screen on top.
        topActivity(MainActivity.class);
        JSONObject push = pay(decode((ImageView) main.findViewById(R.id.img_code)), "12.5");
        // Unlike opened, this returns the result screen itself so its views can be read.
        ResultsActivity result = next(ResultsActivity.class);
        assertEquals("交易成功", ((TextView) result.findViewById(R.id.bm_msg_text)).getText().toString());
        // The amount 12.5 is shown with two decimals, as 12.50.
        assertEquals("12.50", ((TextView) result.findViewById(R.id.bm_msg_amount)).getText().toString());
        assertEquals(push.toJSONString(), result.getIntent().getStringExtra("message"));
        result.findViewById(R.id.bm_result_btn).performClick();
        // The result button finishes the screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void pushesOpenTheResultOnlyWhereThePaymentWasShown() throws Exception {
        BackendServer.Account a = account(PHONE, true);
        // The non-standard code is a server URL ending in the merchant number, so pay can call it
        // like the normal code.
        a.jhqr = server.baseUrl() + "/pay?code=wz" + a.merNo;
        MainActivity main = signIn(PHONE, "abc123");
        String unCode = decode((ImageView) main.findViewById(R.id.img_code));
        topActivity(MainActivity.class);
        // The non-standard code's payment on the cashier tab, and the code's payment on another tab: no result.
        pay(a.jhqr, "3");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tab(main, R.id.ib_function);
        pay(unCode, "4");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The non-standard code's result opens when its own screen is on top, and the normal
        // code's when a result screen is on top.
        topActivity(NoStandardCodeActivity.class);
        pay(a.jhqr, "5");
        // The amount in the message is formatted with two decimals, 5 as 5.00.
        assertTrue(opened(ResultsActivity.class).getStringExtra("message").contains("\"money\":\"5.00\""));
        topActivity(ResultsActivity.class);
        pay(unCode, "6");
        assertTrue(opened(ResultsActivity.class).getStringExtra("message").contains("\"money\":\"6.00\""));
    }

    @Test
    public void firstBackOnlyWarns() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // A second back within 2 s exits the app (System.exit), which a test cannot do.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // One back keeps the session.
        assertTrue(AppConfig.isLogin);
    }

    @Test
    public void fiveMinutesInTheBackgroundEndTheSession() throws Exception {
        account(PHONE, true);
        // Here login and main are built as controllers so each screen's lifecycle can be stepped
        // by hand.
        ActivityController<Login_Activity> login = Robolectric.buildActivity(Login_Activity.class).setup();
        ((EditText) login.get().findViewById(R.id.login_account_edit)).setText(PHONE);
        ((EditText) login.get().findViewById(R.id.login_password_edit)).setText("abc123");
        login.get().findViewById(R.id.user_login_btn).performClick();
        // The main screen is built from the intent the login screen started.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened(MainActivity.class)).setup();
        login.pause().stop().destroy();
        topActivity(MainActivity.class);
        pay(decode((ImageView) main.get().findViewById(R.id.img_code)), "8");
        // Main pauses, the result screen resumes, then main stops: the order of a real transition,
        // so the app never looks backgrounded in between.
        main.pause();
        ActivityController<ResultsActivity> result = Robolectric.buildActivity(ResultsActivity.class, opened(ResultsActivity.class)).setup();
        main.stop();
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // No alarm while one of the app's screens is in the foreground.
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        // Home: the app goes to the background; a payment still shows its result while the user is logged in.
        result.pause().stop();
        // Stopping the last visible screen schedules the timeout alarm.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Five minutes from now, within 2 s for the time spent since scheduling.
        assertEquals(5 * 60000L, alarm.triggerAtTime - System.currentTimeMillis(), 2000);
        pay(User.load().getQrcode(), "9");
        opened(ResultsActivity.class);
        // Back within five minutes: no timeout.
        result.restart().resume();
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

        result.pause().stop();
        // Cleared so that the next started service is the one the alarm starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // Firing delivers the alarm's pending intent, which starts the timeout service.
        shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
        Intent fired = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimeoutService.class.getName(), fired.getComponent().getClassName());
        assertEquals("timeout", fired.getStringExtra("action"));
        // The shadow only records the service start, so the service is created and started by hand
        // with flags 0 and start id 1.
        Robolectric.buildService(TimeoutService.class, fired).create().startCommand(0, 1);
        assertFalse(AppConfig.isLogin);
        Intent back = opened(Login_Activity.class);
        // The login intent clears the task so no earlier screen stays behind it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A payment after the session ended asks for the login instead of showing the result.
        pay(User.load().getQrcode(), "10");
        opened(Login_Activity.class);
    }

    @Test
    public void visitorGetsTheRegisterPromptInsteadOfTheTargets() throws Exception {
        account(PHONE, false);
        MainActivity main = signIn(PHONE, "abc123");
        assertTrue(dialogText().contains("请完善信息,注册成为小微商户"));
        clickInDialog("确定");
        opened(MerchantRegisterActivity.class);
        // Without a merchant the code image shows the error drawable.
        assertEquals(R.drawable.error, shadowOf(((ImageView) main.findViewById(R.id.img_code)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.home_top_Block_layout).findViewWithTag("非标码").performClick();
        assertGated();

        tab(main, R.id.ib_function);
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertGated();
        }

        tab(main, R.id.ib_user);
        assertTrue(main.findViewById(R.id.btn_unverified).isShown());
        assertFalse(main.findViewById(R.id.btn_withdraw01).isShown());
        // The three rows are gated; the settings row opens normally below.
        for (int id : new int[]{R.id.user_personal_layout, R.id.user_notification_layout, R.id.user_bankcard_layout}) {
            main.findViewById(id).performClick();
            assertGated();
        }
        main.findViewById(R.id.btn_unverified).performClick();
        opened(MerchantRegisterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_info_setting_layout).performClick();
        opened(SettingActivity.class);
    }

    // ---- helpers ----

    private static void tab(MainActivity main, int id) {
        // The page switch is posted, so the looper is idled before the caller checks the pager.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcons(MainActivity main, int home, int function, int user) {
        // Parallel arrays in fixed order: home, function, user.
        int[] ids = {R.id.ib_home, R.id.ib_function, R.id.ib_user};
        int[] want = {home, function, user};
        for (int i = 0; i < 3; i++) {
            assertEquals(want[i], shadowOf(((ImageButton) main.findViewById(ids[i])).getDrawable()).getCreatedFromResId());
        }
    }

    /** The register notice shown instead of a screen. */
    private static void assertGated() {
        // The click's effects are posted, so idle first; the notice must show and no screen may
        // have started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText(), dialogText().contains("请先完成商户注册"));
        clickInDialog("确定");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits for the next screen the app starts and asserts its class, without opening it. */
    private static Intent opened(Class<?> expected) throws Exception {
        // A one-element array lets the anonymous callable hand the intent back.
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // Compared by class name of the target component, since the intent is not resolved to a
        // running activity.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The payer pays the code through the server; its push message reaches the app as the broadcast. */
    private JSONObject pay(String code, String money) throws Exception {
        // Stripping the base URL and the slash after it leaves path and query, e.g. base +
        // "/pay?code=x" becomes "pay?code=x", to which the amount is appended as another
        // parameter.
        JSONObject push = call(code.substring(server.baseUrl().length() + 1) + "&money=" + money);
        Intent broadcast = new Intent("com.peltenor.unionpay.PAY_RESULT").putExtra("message", push.toJSONString());
        // Limiting the broadcast to the app's package means only its own receivers get it.
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return push;
    }

    /** The screen the system reports on top of the app's task. */
    private static void topActivity(Class<?> top) {
        // The activity manager's task list is replaced by one task whose top component is the
        // given class.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), top);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side one pager width apart, so the current page is the child whose
            // left edge equals index times width, e.g. width 480 and item 2 give 960; child order
            // need not match page order.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Reached if no child sits at that offset, such as before the pager is laid out.
        throw new AssertionError("no page " + pager.getCurrentItem());
    }

    /**
     * Depth-first search that returns the first view of the type, the given view included, or null
     * if none.
     */
    private static View withParent(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withParent(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, so the field
        // must be declared there.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream; with a non-empty buffer it returns at least one byte
        // otherwise, so the loop ends only at the end.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
