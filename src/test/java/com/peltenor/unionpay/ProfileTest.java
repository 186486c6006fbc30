/*
 * Covers the merchant's own profile screens: the personal centre, the level-up flow with its
 * ID-photo and licence uploads, the uploaded-documents view, and the bank-card list with its edit
 * screen. Photos are supplied by answering the camera intent: photo writes a 1200×2000 JPEG to the
 * file the app asked for and returns RESULT_OK. The tests then check the scaled image on screen
 * and in the server's file store. Screen changes are followed through Robolectric's record of
 * started activities, and editCard keeps the edit intent in editIntent so that a test can hand the
 * edit screen's result back to the card list.
 */
package com.peltenor.unionpay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.u_mine.BankCardActivity;
import com.peltenor.unionpay.ui.u_mine.DocumentsDataActivity;
import com.peltenor.unionpay.ui.u_mine.ImageUploadActivity;
import com.peltenor.unionpay.ui.u_mine.LevelupActivity;
import com.peltenor.unionpay.ui.u_mine.LicenseUploadActivity;
import com.peltenor.unionpay.ui.u_mine.ModifyShopNameActivity;
import com.peltenor.unionpay.ui.u_mine.PersonalCenterActivity;
import com.peltenor.unionpay.ui.u_mine.UpdateBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

import stubserver.BackendServer;

import static com.peltenor.unionpay.MerchantTest.chooseBank;
import static com.peltenor.unionpay.MerchantTest.message;
import static com.peltenor.unionpay.MerchantTest.tap;
import static com.peltenor.unionpay.MerchantTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the merchant's details, its ID photos and licence, its documents and its bank card. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Driver {

    @Test
    public void personalCenterShowsTheMerchantsDetails() throws Exception {
        account("13800000001", true);
        PersonalCenterActivity pc = personalCenter(signIn("13800000001", "abc123"));
        // The level label comes from a server request, so the test waits for it before reading the
        // other fields.
        waitFor(() -> "一级用户".equals(text(pc, R.id.level_tv)));
        assertEquals("小店一号", text(pc, R.id.shopName_tv));
        assertEquals("13800000001", text(pc, R.id.loginId_tv));
        // Only the first four and last four ID digits stay visible.
        assertEquals("1101**********1234", text(pc, R.id.idCard_tv));
        tap(pc, R.id.shopName_tv);
        // The shop name is not edited here; tapping it opens a screen whose text points the user
        // to customer service.
        assertTrue(texts(next(ModifyShopNameActivity.class).getWindow().getDecorView()).contains("如需修改店铺名称，请联系客服"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs
    public void idPhotosAndLicenceReachTheServerAndTheDetailsReload() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        PersonalCenterActivity pc = personalCenter(signIn("13800000001", "abc123"));
        // The account starts as a merchant, and the level screen reports level one.
        LevelupActivity level = levelup(pc);
        assertEquals("您当前级别为一级商户", text(level, R.id.level_tv));
        tap(level, R.id.btn_levelup);
        ImageUploadActivity id = next(ImageUploadActivity.class);
        // The level screen closes as the upload screen opens.
        assertTrue(level.isFinishing());
        photo(id, R.id.img_just);
        photo(id, R.id.img_back);
        photo(id, R.id.img_hold);
        // The displayed bitmap is expected to be 600 pixels wide from the 1200-wide source.
        assertEquals(600, ((BitmapDrawable) ((ImageView) id.findViewById(R.id.img_hold)).getDrawable()).getBitmap().getWidth());
        tap(id, R.id.btn_upload);
        // Success is shown by a dialog offering the licence step; its text appears only after the
        // upload request returns.
        waitFor(() -> dialogText() != null && dialogText().contains("是否上传营业执照,成为三级商户"));
        // The server marks the ID as submitted, with certChecked at 1.
        assertEquals(1, a.certChecked);
        for (String part : new String[]{"idCardImgJust", "idCardImgBack", "idCardImgHold"}) {
            // each photo was scaled to within 480×800 before it left
            assertEquals(600, ImageIO.read(new ByteArrayInputStream(server.files.get(a.userId + "-" + part + ".jpg"))).getWidth());
        }
        // Cancelling the licence offer closes the upload screen with a toast instead of moving on.
        clickInDialog("取消");
        assertEquals("您的身份证信息已提交,请等待审核", toast());
        assertTrue(id.isFinishing());
        // User.load reads the locally saved user, which is expected to pick up the new review
        // state; the test waits for it.
        waitFor(() -> User.load().getCertChecked() == 1);

        // A fresh level screen is opened each time so it routes by the updated review state, here
        // to the licence upload.
        tap(levelup(pc), R.id.btn_levelup);
        LicenseUploadActivity licence = next(LicenseUploadActivity.class);
        photo(licence, R.id.img_license);
        tap(licence, R.id.btn_levelup);
        waitFor(licence::isFinishing);
        assertEquals("您的信息已提交,请等待审核", toast());
        assertEquals(1, a.licenseChecked);
        assertTrue(server.files.containsKey(a.userId + "-licenseImg.jpg"));
        waitFor(() -> User.load().getLicenseChecked() == 1);

        // With both the ID and the licence under review, the button only shows a message.
        tap(levelup(pc), R.id.btn_levelup);
        assertEquals("您的资料正在审核", message());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idPhotosTakenBeforeTheScreenIsRecreatedStillCount() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        signIn("13800000001", "abc123");
        // The controller is kept so that the same screen can be recreated later.
        ActivityController<ImageUploadActivity> screen = Robolectric.buildActivity(ImageUploadActivity.class).setup();
        photo(screen.get(), R.id.img_just);
        photo(screen.get(), R.id.img_back);
        // The third slot is tapped, but the camera is not answered yet.
        tap(screen.get(), R.id.img_hold);
        ShadowActivity.IntentForResult shot = shadowOf(screen.get()).getNextStartedActivityForResult();
        // recreate destroys and rebuilds the screen; the two earlier photos and the pending output
        // path must survive it for the upload below to pass.
        ImageUploadActivity id = screen.recreate().get(); // while the camera takes the third photo
        // The photo is written to the path from the intent that the old instance sent.
        java.nio.file.Files.write(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), jpeg(1200, 2000));
        // Delivering the result to the new instance with that same intent plays back the camera's
        // return after recreation.
        shadowOf(id).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The front photo taken before recreation is still shown, 600 pixels wide.
        assertEquals(600, ((BitmapDrawable) ((ImageView) id.findViewById(R.id.img_just)).getDrawable()).getBitmap().getWidth());
        tap(id, R.id.btn_upload);
        waitFor(() -> dialogText() != null && dialogText().contains("是否上传营业执照,成为三级商户"));
        assertEquals(1, a.certChecked);
    }

    @Test
    public void levelupRoutesByTheReviewState() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        signIn("13800000001", "abc123");
        // Each row holds certChecked, licenseChecked and userLevel for the server, the label
        // expected on the personal centre, and either the screen the button should open or the
        // message it should show; null means no message and no new screen.
        Object[][] cases = {{2, 0, 2, "二级用户", LicenseUploadActivity.class}, {2, 1, 2, "二级用户", "您的营业执照资料正在审核"},
                {2, 2, 3, "三级用户", "您已是三级商户"}, {1, 2, 2, "二级用户", null}};
        for (Object[] c : cases) {
            a.certChecked = (Integer) c[0];
            a.licenseChecked = (Integer) c[1];
            a.userLevel = (Integer) c[2];
            // A new personal centre for each case reloads the account from the server with that
            // case's states.
            PersonalCenterActivity pc = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
            waitFor(() -> c[3].equals(text(pc, R.id.level_tv)));
            LevelupActivity level = levelup(pc);
            // The level screen repeats the label with 用户 replaced by 商户, so 二级用户 becomes
            // 您当前级别为二级商户.
            assertEquals("您当前级别为" + ((String) c[3]).replace("用户", "商户"), text(level, R.id.level_tv));
            tap(level, R.id.btn_levelup);
            // Only the first case expects a screen, the licence upload.
            if (c[4] instanceof Class) {
                next(LicenseUploadActivity.class);
            } else {
                assertEquals(c[4], message());
                // No activity may be started in the message-only cases.
                assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
    }

    @Test
    public void documentsShowTheUploadedImages() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        for (String part : new String[]{"idCardImgJust", "idCardImgBack", "idCardImgHold"}) {
            // Only the three ID images exist on the server, so the fourth slot stays empty.
            server.files.put(a.userId + "-" + part + ".jpg", jpeg(40, 30));
        }
        LevelupActivity level = levelup(personalCenter(signIn("13800000001", "abc123")));
        tap(level, R.id.documentsData);
        DocumentsDataActivity docs = next(DocumentsDataActivity.class);
        // The images load asynchronously, so loaded is polled for each of the three.
        waitFor(() -> loaded(docs, R.id.img01) && loaded(docs, R.id.img02) && loaded(docs, R.id.img03));
        assertFalse(loaded(docs, R.id.img04));
    }

    @Test
    public void cardsAreListedMaskedAndTheirBankChanged() throws Exception {
        BackendServer.Account a = account("13800000001", true);
        MainActivity main = signIn("13800000001", "abc123");
        tap(main, R.id.ib_user);
        tap(main, R.id.user_bankcard_layout);
        BankCardActivity cards = next(BankCardActivity.class);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The card list masks all but the last four digits.
        assertEquals("**** **** **** *** 3445", ((TextView) list.getChildAt(0).findViewById(R.id.bank_num)).getText().toString());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.debitCard_tv).getVisibility());
        // The full card number must not appear in any log line; the line itself is the failure
        // message.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("6222020200112233445"));
        }

        // editCard leaves the edit intent in editIntent for the result hand-back below.
        UpdateBankCardActivity update = editCard(cards, list);
        assertEquals("张三", text(update, R.id.name_tv));
        // The edit screen keeps the first four and last four digits visible.
        assertEquals("6222***********3445", text(update, R.id.cardNum_tv));
        assertEquals("13800000001", text(update, R.id.phoneNum_tv));
        chooseBank(update, R.id.bankName, "招商银行");
        tap(update, R.id.btn_confirm);
        waitFor(update::isFinishing);
        assertEquals("修改成功", toast());
        // The server's card record now holds bank id 6 for 招商银行, the same as in the registration
        // test.
        assertEquals(6, server.cards.get(0).bankId);
        // Robolectric does not return the result by itself, so the update screen's result code is
        // delivered to the card list together with the original edit intent.
        shadowOf(cards).receiveResult(editIntent, shadowOf(update).getResultCode(), null);
        // The list reloads, and the bank is read from what a fresh tap on the card would hand to
        // the edit screen.
        waitFor(() -> list.getChildCount() == 1 && "招商银行".equals(cardShown(list)));
    }

    @Test
    public void refusesMissingPhotosOrBankAndReportsAFailedSave() throws Exception {
        account("13800000001", true);
        PersonalCenterActivity pc = personalCenter(signIn("13800000001", "abc123"));
        tap(levelup(pc), R.id.btn_levelup);
        ImageUploadActivity id = next(ImageUploadActivity.class);
        // With storage permission denied, tapping a slot only shows a toast and starts no camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(id, R.id.img_just);
        assertEquals("请打开SD卡读写权限用于缓存显示图片", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(id, R.id.img_just);
        ShadowActivity.IntentForResult cancelled = shadowOf(id).getNextStartedActivityForResult();
        // A cancelled capture leaves the slot empty, so the upload still refuses on the front
        // photo.
        shadowOf(id).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        tap(id, R.id.btn_upload);
        // The checks run front, back, then hold, and each refusal names the first photo still
        // missing.
        assertEquals("请上传身份证正面图片", message());
        photo(id, R.id.img_just);
        tap(id, R.id.btn_upload);
        assertEquals("请上传身份证反面图片", message());
        photo(id, R.id.img_back);
        tap(id, R.id.btn_upload);
        assertEquals("请上传手持身份图片", message());
        photo(id, R.id.img_hold);
        tap(id, R.id.btn_upload);
        waitFor(() -> dialogText() != null && dialogText().contains("是否上传营业执照"));
        clickInDialog("确定");
        LicenseUploadActivity licence = next(LicenseUploadActivity.class);
        tap(licence, R.id.btn_levelup);
        assertEquals("请上传营业执照图片", message());

        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        UpdateBankCardActivity update = editCard(cards, list);
        tap(update, R.id.btn_confirm);
        assertEquals("请先选择银行", message());
        chooseBank(update, R.id.bankName, "中国银行");
        // Reopening the picker and cancelling is expected to clear the earlier choice, so the
        // confirm is refused again.
        tap(update, R.id.bankName);
        clickInDialog("取消");
        tap(update, R.id.btn_confirm);
        assertEquals("请先选择银行", message());
        chooseBank(update, R.id.bankName, "中国银行");
        // Same closed-port setup as in MerchantTest: the port was free, and nothing listens on it
        // once the socket closes.
        try (ServerSocket closed = new ServerSocket(0)) {
            Api.basicUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/SamAppFront";
        }
        tap(update, R.id.btn_confirm);
        waitFor(() -> "请求失败！请检查网络是否正常".equals(message()));
        // The failed save leaves the server's card on its old bank id.
        assertEquals(1, server.cards.get(0).bankId);
    }

    // ---- helpers ----

    private Intent editIntent;

    /**
     * Reaches the personal centre through the user tab of the main screen.
     */
    private static PersonalCenterActivity personalCenter(MainActivity main) throws Exception {
        tap(main, R.id.ib_user);
        tap(main, R.id.user_personal_layout);
        return next(PersonalCenterActivity.class);
    }

    private static LevelupActivity levelup(PersonalCenterActivity pc) throws Exception {
        tap(pc, R.id.btn_levelup);
        return next(LevelupActivity.class);
    }

    /** Taps the card's bank logo and opens the edit screen it asks for. */
    private UpdateBankCardActivity editCard(BankCardActivity cards, RecyclerView list) throws Exception {
        // The bank logo, not the row, starts the edit screen for a result.
        list.getChildAt(0).findViewById(R.id.bank_img).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(cards).getNextStartedActivityForResult();
        // The card list starts the edit screen with request code 121.
        assertEquals(121, edit.requestCode);
        // The same start is also queued on the application; draining it keeps later reads of the
        // next started activity from returning this intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        editIntent = edit.intent;
        // The edit screen is built from the intent the card list sent, so it gets the card exactly
        // as the list passed it.
        return Robolectric.buildActivity(UpdateBankCardActivity.class, edit.intent).setup().get();
    }

    /** The bank of the listed card, as the edit screen would be handed it. */
    private static String cardShown(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.bank_img).performClick();
        // The tap queues a new start, and its bankMsg extra carries the card's current bank.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((BankResult.BankMsg) edit.getSerializableExtra("bankMsg")).getBankName();
    }

    /** Taps the photo slot; the camera app writes a 1200×2000 JPEG where it was asked to and returns OK. */
    private static void photo(Activity a, int slot) throws Exception {
        tap(a, slot);
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        // Drains the application's copy of the camera start, as in editCard.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app names a file URI for the camera to write into, and the test writes the image
        // there directly.
        Uri out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new File(out.getPath()).toPath(), jpeg(1200, 2000));
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    private static byte[] jpeg(int w, int h) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A black image of the given size is enough, since the tests look only at its dimensions
        // and whether it loads.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static boolean loaded(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // The view ends up holding a crossfade TransitionDrawable whose second layer is the loaded
        // bitmap; a placeholder or an empty view fails both checks.
        return d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideBitmapDrawable;
    }
}
