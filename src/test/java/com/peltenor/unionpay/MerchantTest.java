/*
 * Drives the app under Robolectric against the stub BackendServer to cover the registration form
 * that makes a visitor a merchant, and the shop-information screen that leads to the non-standard
 * payment code. Each test creates accounts on the server and signs in through the shared driver.
 * It then walks the screens with the helpers at the bottom and checks both what the screens show
 * and what the server recorded. The helpers other test classes reuse are static: message reads and
 * closes the latest dialog, tap clicks and then drains the main looper, and chooseBank and pick
 * wait for pickers that fill asynchronously before choosing.
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.u_cashier.NoStandardCodeActivity;
import com.peltenor.unionpay.ui.u_cashier.PerfectShopInformationActivity;
import com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.ServerSocket;
import java.time.Duration;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: a visitor becomes a merchant, fills its shop information and shows the non-standard code. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends Driver {

    @Test
    public void visitorRegistersAsMerchantAndSeesThePaymentCode() throws Exception {
        // With false the account is not yet a merchant; openRegister below relies on the app then
        // offering registration after sign-in.
        BackendServer.Account a = account("13800000001", false);
        MainActivity main = signIn("13800000001", "abc123");
        final MerchantRegisterActivity reg = openRegister();
        // The owner's name is prefilled from the signed-in account, so the test only reads it and
        // does not type it.
        assertEquals("张三", text(reg, R.id.name_tv));
        type(reg, R.id.shopName_tv, "张三便利店");
        type(reg, R.id.idCard_tv, "110101199001011234");
        type(reg, R.id.bankCard_tv, "6225880012345678");
        chooseBank(reg, R.id.selector_bank, "招商银行");
        type(reg, R.id.bankPhone_tv, "13900000002");
        type(reg, R.id.appUserName_tv, "zhangsan01");
        // Wheel positions 1 and 1 pick the entry that the next assertion expects to see as the
        // shop address.
        pick(reg, R.id.location_btn, 1, 1);
        assertEquals("深圳市", text(reg, R.id.shopAddress_tv));
        // requestCode retypes the bank phone with the same number, taps the SMS button and returns
        // the code the server stored for that phone.
        type(reg, R.id.sms_tv, requestCode(reg, "13900000002"));
        reg.findViewById(R.id.nextsubmit).performClick();

        // Success both closes the form and switches the main screen's pager to page 2; waiting on
        // both keeps the toast from being read before the request has returned.
        waitFor(() -> reg.isFinishing() && tab(main) == 2);
        assertEquals("小微商户注册成功", toast());
        // The server account is expected to count one start and to keep the submitted login name
        // and city; its card list gets bank id 6 for the chosen bank, along with the typed number.
        assertEquals(1, a.starts);
        assertEquals("zhangsan01", a.loginName);
        assertEquals("深圳市", a.city);
        assertEquals(6, server.cards.get(0).bankId);
        assertEquals("6225880012345678", server.cards.get(0).cardNumber);

        tap(main, R.id.ib_home);
        // decode reads the QR image back, so it can be compared with the code the server issued
        // for the account.
        assertEquals(a.qrcode, decode((ImageView) main.findViewById(R.id.img_code)));
        assertEquals(a.merNo, text(main, R.id.tv_dnum));
        assertEquals("张三便利店", text(main, R.id.shopName_tv));
    }

    @Test
    public void registrationRefusesMissingOrWrongFields() throws Exception {
        // A second account exists so that its phone can be used below as a login name that is
        // already taken.
        BackendServer.Account other = account("13800000009", false);
        BackendServer.Account a = account("13800000001", false);
        signIn("13800000001", "abc123");
        MerchantRegisterActivity reg = openRegister();
        // the bank picker opened before any field is touched, and left without a choice
        tap(reg, R.id.selector_bank);
        clickInDialog("取消");
        // Each submit follows one more filled field, so the sequence of refusals shows the checks
        // running in a fixed order that begins with the shop name.
        assertEquals("请填写店铺名", submit(reg));
        type(reg, R.id.shopName_tv, "小店");
        assertEquals("店铺名长度不能小于4位", submit(reg));
        type(reg, R.id.shopName_tv, "小店一号");
        assertEquals("请填写本人身份证号", submit(reg));
        type(reg, R.id.idCard_tv, "110101199001011234");
        assertEquals("请填写本人银行卡号", submit(reg));
        type(reg, R.id.bankCard_tv, "6225880012345678");
        assertEquals("请选择开户行", submit(reg));
        chooseBank(reg, R.id.selector_bank, "中国银行");
        assertEquals("请填写银行卡绑定的手机号", submit(reg));
        type(reg, R.id.bankPhone_tv, "1390000");
        assertEquals("请输入正确的手机号码！", submit(reg));
        type(reg, R.id.bankPhone_tv, "13900000002");
        assertEquals("请填写登录用户名", submit(reg));
        type(reg, R.id.appUserName_tv, other.phone);
        // Each row holds a password and the refusal it should produce; the last row is valid, so
        // its expected message comes from the next check, the missing address.
        String[][] passwords = {{"", "请填写登录密码"}, {"ab12", "密码长度只能为6~20位"},
                {"abc 123", "密码不能含有特殊字符"}, {"abcdefg", "密码必须包含至少一个数字和字母!"},
                {"abc123", "请填写地址"}};
        for (String[] p : passwords) {
            type(reg, R.id.passWord_tv, p[0]);
            // The typed password is passed as the assertion message, so a failure names the row
            // that broke.
            assertEquals(p[0], p[1], submit(reg));
        }
        pick(reg, R.id.location_btn, 0, 0);
        assertEquals("请填写验证码", submit(reg));
        type(reg, R.id.sms_tv, "123456");
        // A six-digit code typed before any code was requested is still refused.
        assertEquals("请先申请验证码", submit(reg));

        // the SMS button's own checks
        type(reg, R.id.bankPhone_tv, "");
        tap(reg, R.id.qrcode_btn);
        assertEquals("请先填写手机号", message());
        // Eleven digits but starting with 2, so the format check rejects it rather than the
        // emptiness check.
        type(reg, R.id.bankPhone_tv, "23900000002");
        tap(reg, R.id.qrcode_btn);
        assertEquals("请输入正确的手机号码！", message());

        // a code sent to another phone, then a wrong code
        String code = requestCode(reg, "13900000003");
        type(reg, R.id.bankPhone_tv, "13900000002");
        type(reg, R.id.sms_tv, code);
        assertEquals("请先申请验证码", submit(reg));
        type(reg, R.id.bankPhone_tv, "13900000003");
        // Picks any code other than the real one: 000001 when the server issued 000000, otherwise
        // 000000.
        type(reg, R.id.sms_tv, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码填写错误", submit(reg));

        // every check passes, and the server refuses a login name that is taken
        type(reg, R.id.sms_tv, code);
        // Spaces this click on the simulated clock as submit does, but it is done by hand because
        // the refusal comes back from the server and is awaited rather than read at once.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        reg.findViewById(R.id.nextsubmit).performClick();
        waitFor(() -> "该登录账号已被使用".equals(message()));
        // After the server refuses, the account is expected to show -1 starts, and no card is
        // stored.
        assertEquals(-1, a.starts);
        assertTrue(server.cards.isEmpty());
    }

    @Test
    public void merchantFillsTheShopInformationAndSeesTheNonStandardCode() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        MainActivity main = signIn("13800000001", "abc123");
        ViewGroup blocks = (ViewGroup) main.findViewById(R.id.home_top_Block_layout);
        // The home blocks are found by tag; the non-standard code block first asks for shop
        // information when it is not yet filled.
        blocks.findViewWithTag("非标码").performClick();
        assertTrue(dialogText().contains("请完善店铺信息"));
        clickInDialog("确定");
        PerfectShopInformationActivity shop = next(PerfectShopInformationActivity.class);
        assertEquals("小店一号", text(shop, R.id.shopName_tv));
        // Three positions for province, city and district; 2, 0, 3 gives the address asserted
        // below.
        pick(shop, R.id.shop_address, 2, 0, 3);
        assertEquals("浙江省杭州市滨江区", text(shop, R.id.shop_address_tv));
        type(shop, R.id.detail_address_tv, "江南大道100号");
        tap(shop, R.id.saveMsg);

        final NoStandardCodeActivity code = next(NoStandardCodeActivity.class);
        assertEquals("申请成功", toast());
        assertTrue(shop.isFinishing());
        // The server keeps province, city, district and street detail apart; joined with slashes
        // they must match the picker and the typed street.
        assertEquals("浙江省/杭州市/滨江区/江南大道100号", a.province + "/" + a.city + "/" + a.area + "/" + a.address);
        waitFor(() -> a.jhqr.equals(decode((ImageView) code.findViewById(R.id.img_code))));
    }

    @Test
    public void shopInformationRefusesMissingFieldsAndReportsAFailedRequest() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        signIn("13800000001", "abc123");
        // Built directly rather than reached through the home screen, so no prompt dialog comes
        // first.
        PerfectShopInformationActivity shop = Robolectric.buildActivity(PerfectShopInformationActivity.class).setup().get();
        // A single space is expected to be refused as a missing name.
        type(shop, R.id.shopName_tv, " ");
        assertEquals("请填写店铺名称", save(shop));
        type(shop, R.id.shopName_tv, "小店一号");
        assertEquals("请选择商铺地址", save(shop));
        // 1, 2, 0 fills only a province and city, which the save still refuses as no address; 1,
        // 0, 1 below is then accepted.
        pick(shop, R.id.shop_address, 1, 2, 0);
        assertEquals("广东省东莞市", text(shop, R.id.shop_address_tv));
        assertEquals("请选择商铺地址", save(shop));
        pick(shop, R.id.shop_address, 1, 0, 1);
        assertEquals("请填写详细地址", save(shop));
        type(shop, R.id.detail_address_tv, "天河路1号");
        // Port 0 lets the system pick a free port; once the try closes the socket, nothing listens
        // there, so the save's request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.basicUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/SamAppFront";
        }
        tap(shop, R.id.saveMsg);
        waitFor(() -> "请求失败！请检查网络是否正常".equals(message()));
        // The failed request must leave the account's jhqr unset.
        assertNull(a.jhqr);
    }

    // ---- helpers ----

    private static int tab(MainActivity main) {
        // Returns the index of the page the main pager shows; the registration test expects 2 once
        // the form is accepted.
        return ((android.support.v4.view.ViewPager) main.findViewById(R.id.tab_content)).getCurrentItem();
    }

    private static MerchantRegisterActivity openRegister() throws Exception {
        // Must run right after sign-in, while the registration prompt is the latest dialog; it
        // confirms the prompt and returns the form that opens.
        assertTrue(dialogText().contains("请完善信息,注册成为小微商户"));
        clickInDialog("确定");
        return next(MerchantRegisterActivity.class);
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog, which is then closed; null while the latest is the loading dialog (one text). */
    static String message() {
        // No dialog, or one already closed, gives null; this keeps a refusal dismissed earlier
        // from being read twice.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        // Dialog texts are joined with "|", title first, so element 1 is the message; a text of
        // the form 提示|msg|确定| yields msg.
        String[] t = dialogText().split("\\|");
        if (t.length < 2) {
            return null;
        }
        ShadowDialog.getLatestDialog().dismiss();
        return t[1];
    }

    /** Submits the form as a user would, a few seconds after the previous try, and returns the refusal. */
    private static String submit(Activity a) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.findViewById(R.id.nextsubmit).performClick();
        return message();
    }

    /**
     * Unlike submit, there is no clock advance: the shop screen's save is simply tapped and its
     * refusal read.
     */
    private static String save(Activity a) {
        tap(a, R.id.saveMsg);
        return message();
    }

    /** A tap on a control, after which the main looper runs (butterknife re-arms its clicks there). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the bank picker, waits for the server's list and taps that bank. */
    static void chooseBank(Activity a, int button, final String bank) throws Exception {
        tap(a, button);
        final ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        // The list is filled from the server's bank list, so it has items only after that request
        // returns; the visibility check also waits for the list itself to be shown.
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getVisibility() == View.VISIBLE);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every entry whose name matches exactly is clicked; if none matches, the assertion
            // below fails.
            if (bank.equals(((BankResult.BankMsg) list.getAdapter().getItem(i)).getBankName())) {
                list.performItemClick(null, i, i);
            }
        }
        // The registration form shows the choice on its selector button itself, while the other
        // screens show it in bankName_tv.
        assertEquals(bank, ((TextView) a.findViewById(button == R.id.selector_bank ? R.id.selector_bank : R.id.bankName_tv)).getText().toString());
    }

    /** Opens the region picker (once the province file is parsed), turns its wheels and confirms. */
    private static void pick(final Activity a, final int button, int... positions) throws Exception {
        final ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // The picker is an overlay added to the content view, so a rise in its child count marks
        // it as open.
        final int before = content.getChildCount();
        waitFor(() -> {
            // Retaps only while nothing has been added, since the button does nothing until the
            // province data is ready; no further tap is made once the overlay is there.
            if (content.getChildCount() == before) {
                tap(a, button);
            }
            return content.getChildCount() > before;
        });
        // The new overlay is the child at the old count; with one child before, it is child 1.
        View overlay = content.getChildAt(before);
        turnWheels(overlay, positions);
        withText(overlay, "确定").performClick();
    }

    /** Asks for the SMS code for that bank phone and reads it as the phone receives it. */
    private String requestCode(final Activity a, final String phone) throws Exception {
        type(a, R.id.bankPhone_tv, phone);
        tap(a, R.id.qrcode_btn);
        // The countdown text appears once the server has accepted the request, so the code is
        // stored by then.
        waitFor(() -> text(a, R.id.qrcode_btn).endsWith("秒后重新获取"));
        return server.smsCodes.get(phone);
    }
}
