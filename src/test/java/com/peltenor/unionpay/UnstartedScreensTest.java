/*
 * Robolectric tests that build screens directly with setup() and check them against the stub
 * backend server. They cover the more-functions grid and the choice it saves, the bank list's name
 * and pinyin filter and the bank it returns, the official-accounts request, the QR scan round trip
 * through MainActivity and the camera, and the error dialogs when the server cannot be reached.
 * GridModelManage keeps its singleton and default channel lists in static fields, so the grid
 * tests reset them first with newRun. The scan tests pass each activity result back by hand with
 * the shadow's receiveResult, then idle the main looper.
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.peltenor.unionpay.data.model.GridModel;
import com.peltenor.unionpay.data.model.GridModelManage;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.bm.HomeMoreFunction;
import com.peltenor.unionpay.ui.homepage.BankListActivity;
import com.peltenor.unionpay.ui.homepage.OfficialAccountsActivity;
import com.peltenor.unionpay.ui.homepage.ScanCaptureActivity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.widget.dialog.LoadingDialog;
import com.peltenor.unionpay.widget.zxing.decoding.CreateQrCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the screens nothing in the app starts, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest extends Driver {

    /**
     * Used both to create and sign in the account and to match the phone parameter in the logged
     * request of the official-accounts test.
     */
    private static final String PHONE = "13800138000";

    /**
     * Snapshots taken when the class loads, before any test edits the static default lists, so
     * newRun can put them back.
     */
    private static final List<GridModel> DEFAULT_USER = new ArrayList<>(GridModelManage.defaultUserChannels);
    private static final List<GridModel> DEFAULT_OTHER = new ArrayList<>(GridModelManage.defaultOtherChannels);

    /** The more-functions screen's check box of a function, by its name. */
    private static CheckBox box(Activity more, String name) {
        // Boxes are found by their tag, which is the function's name. A name no box carries gives
        // null from findViewWithTag, and the next call on it fails with NullPointerException.
        return (CheckBox) more.findViewById(R.id.home_more_item_layout).findViewWithTag(name);
    }

    /** A new run of the app: the grid's singleton and default lists as the class starts them. */
    private static void newRun() {
        // With appManage null, the next getManage builds a new manager. The default lists are
        // emptied and refilled rather than replaced, so any reference to them held elsewhere sees
        // the restored contents.
        GridModelManage.appManage = null;
        GridModelManage.defaultUserChannels.clear();
        GridModelManage.defaultUserChannels.addAll(DEFAULT_USER);
        GridModelManage.defaultOtherChannels.clear();
        GridModelManage.defaultOtherChannels.addAll(DEFAULT_OTHER);
    }

    private static HomeMoreFunction moreFunctions() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the test reads them.
        return Robolectric.buildActivity(HomeMoreFunction.class).setup().get();
    }

    private static void save(Activity more) {
        // Saving is the button labelled 保存. The assertion checks that the screen closes itself
        // after saving.
        withText(more.findViewById(android.R.id.content), "保存").performClick();
        assertTrue(more.isFinishing());
    }

    private static String userGrid(Activity a) {
        StringBuilder b = new StringBuilder();
        // Reads the grid as GridModelManage reports it, not as the screen shows it, joining names
        // with '|': for example "清算明细|今日交易|" after 账单明细 is unchecked.
        for (GridModel m : GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), a).getUserChannel()) {
            b.append(m.getAppName()).append('|');
        }
        return b.toString();
    }

    @Test
    public void moreFunctionsSaveTheChosenGrid() throws Exception {
        newRun();
        HomeMoreFunction more = moreFunctions();
        assertEquals("|清算明细||账单明细||今日交易|", texts(more.findViewById(R.id.home_more_item_layout)));
        assertTrue(box(more, "清算明细").isChecked() && box(more, "账单明细").isChecked() && box(more, "今日交易").isChecked());
        // Unchecking the middle function and saving leaves the other two in their original order.
        box(more, "账单明细").performClick();
        save(more);
        assertEquals("清算明细|今日交易|", userGrid(more));

        // A fresh screen must show the saved choice. Checking 账单明细 again puts it back between the
        // other two, in its default place rather than at the end.
        more = moreFunctions();
        assertFalse(box(more, "账单明细").isChecked());
        assertTrue(box(more, "清算明细").isChecked() && box(more, "今日交易").isChecked());
        box(more, "账单明细").performClick();
        save(more);
        assertEquals("清算明细|账单明细|今日交易|", userGrid(more));
    }

    @Test
    public void moreFunctionsTakeAChoiceAfterAllWereCleared() throws Exception {
        newRun();
        HomeMoreFunction more = moreFunctions();
        // Clears all three functions and saves, so the user grid becomes empty. The reopened
        // screen must then accept a single new choice.
        box(more, "清算明细").performClick();
        box(more, "账单明细").performClick();
        box(more, "今日交易").performClick();
        save(more);
        more = moreFunctions();
        assertFalse(box(more, "清算明细").isChecked() || box(more, "账单明细").isChecked() || box(more, "今日交易").isChecked());
        box(more, "今日交易").performClick();
        save(more);
        assertEquals("今日交易|", userGrid(more));
    }

    @Test
    public void bankListFiltersByNameOrPinyinAndReturnsThePick() throws Exception {
        // An extra bank from the server, so the pinyin filter is also tested on a name the client
        // cannot know in advance. The seven rows awaited below include it.
        BackendServer.Bank jiujiang = new BackendServer.Bank();
        jiujiang.bankName = "九江银行";
        server.banks.add(jiujiang);
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class).setup().get();
        ListView list = (ListView) banks.findViewById(R.id.bm_country_lvcountry);
        // The adapter appears only once the bank list has arrived from the server, so the test
        // waits instead of reading the list at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        EditText filter = (EditText) banks.findViewById(R.id.filter_edit);
        filter.setText("招商");
        assertEquals("招商银行|", rows(list));
        // Pinyin matching: "zhongguo" selects the four names that begin with 中国, and "jiujiang"
        // selects the bank added above.
        filter.setText("zhongguo");
        assertEquals("中国工商银行|中国农业银行|中国银行|中国建设银行|", rows(list));
        filter.setText("jiujiang");
        assertEquals("九江银行|", rows(list));
        // A name no bank has leaves zero rows, and an empty filter restores all seven.
        filter.setText("花旗");
        assertEquals("", rows(list));
        filter.setText("");
        assertEquals(7, list.getAdapter().getCount());

        // Traced: of the 中国 banks only 建设 (jianshe) continues with "j", so row 0 is 中国建设银行.
        // Clicking it finishes with RESULT_OK, its name under payName and its number 105 under
        // payNumber.
        filter.setText("zhongguoj");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(banks.isFinishing());
        ShadowActivity shadow = shadowOf(banks);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("中国建设银行", shadow.getResultIntent().getStringExtra("payName"));
        assertEquals("105", shadow.getResultIntent().getStringExtra("payNumber"));
    }

    /**
     * Builds each row's view afresh with getView(i, null, list) and concatenates their texts. An
     * empty adapter gives "".
     */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    @Test
    public void officialAccountAsksTheServerQuietly() throws Exception {
        // The screen needs a signed-in user whose phone it sends to the server.
        account(PHONE, true);
        signIn(PHONE, "abc123");
        // The server's HTTP layer logs the request line of each request it answers.
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Collects the message of every record the server's logger publishes. The list is
        // thread-safe because the server answers on its own threads.
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                seen.add(r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger log = Logger.getLogger("com.sun.net.httpserver");
        // FINE is needed for the request-line records to be published. The finally block removes
        // the handler and sets the level back to null, so the logger inherits its parent's level
        // again and other tests are unaffected.
        log.setLevel(Level.FINE);
        log.addHandler(handler);
        try {
            Robolectric.buildActivity(OfficialAccountsActivity.class).setup();
            // "Quietly" is the LoadingDialog shown at start, then hidden, with it still the latest
            // dialog afterwards, so no error or other dialog followed it.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        } finally {
            log.removeHandler(handler);
            log.setLevel(null);
        }
        // The phone may be the first query parameter or follow others, and must end at '&' or at
        // the space before the HTTP version. The assertion message lists every logged line for
        // diagnosis.
        String asked = "GET /SamAppFront/wechatpublicno\\?(.*&)?phone=" + PHONE + "[& ].*";
        assertTrue(seen.toString(), seen.stream().anyMatch(m -> m != null && m.matches(asked)));
    }

    /** A camera picture of the text's QR code. */
    private static Bitmap qr(String text) {
        // Encodes the text as a 300 by 300 bitmap, standing in for the picture the camera returns.
        return CreateQrCode.createCode(text, 300, 300);
    }

    /** Main starts the scan; the camera app answers with the picture (null: the user cancels). */
    private static ScanCaptureActivity scanAndAnswer(MainActivity main, Bitmap picture) throws Exception {
        // Main starts the scanner for a result, and the scanner starts the camera with
        // ACTION_IMAGE_CAPTURE. Each result is delivered by hand in that chain, and idling the
        // main looper then runs whatever Main posted in response.
        main.toCaptureActivity();
        ScanCaptureActivity scan = next(ScanCaptureActivity.class);
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled capture comes back as RESULT_CANCELED with no intent. A taken one comes back
        // as RESULT_OK with the bitmap under "data", the extra that ACTION_IMAGE_CAPTURE uses for
        // its thumbnail.
        shadowOf(scan).receiveResult(camera, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().putExtra("data", picture));
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    @Test
    public void scanReadsAQrCodeAndMainOpensItsAddress() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // An address on the stub server: the scanner returns it under scan_result, and Main opens
        // it in RegisterUrlActivity under url.
        String url = server.baseUrl() + "/instructions.jsp";
        ScanCaptureActivity scan = scanAndAnswer(main, qr(url));
        assertEquals(url, shadowOf(scan).getResultIntent().getStringExtra("scan_result"));
        RegisterUrlActivity page = next(RegisterUrlActivity.class);
        assertEquals(url, page.getIntent().getStringExtra("url"));
    }

    @Test
    public void scanRefusalsAndPlainText() throws Exception {
        account(PHONE, true);
        MainActivity main = signIn(PHONE, "abc123");
        // Text that is not an address is shown in a dialog instead of being opened.
        scanAndAnswer(main, qr("小店一号 收款"));
        assertEquals("提示|解析出\t小店一号 收款|确定|", dialogText());

        // A blank bitmap holds no code, so the scanner shows a toast and cancels.
        ScanCaptureActivity scan = scanAndAnswer(main, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        assertEquals("未识别到二维码", toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());

        // When the user cancels the camera, the scanner cancels too.
        scan = scanAndAnswer(main, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        account(PHONE, true);
        signIn(PHONE, "abc123");
        // Nothing is expected to listen on port 1 of the loopback address, so every request fails.
        Api.basicUrl = "http://127.0.0.1:1/SamAppFront";
        Robolectric.buildActivity(OfficialAccountsActivity.class).setup();
        // Each screen reports the failure with its own dialog text.
        waitFor(() -> "提示|网络连接失败|确定|".equals(dialogText()));
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class).setup().get();
        waitFor(() -> "提示|请求失败！请检查网络是否正常|确定|".equals(dialogText()));
        // After the dialog is dismissed the list still has no adapter, and typing in the filter
        // must not create one or fail.
        clickInDialog("确定");
        ((EditText) banks.findViewById(R.id.filter_edit)).setText("招商");
        assertEquals(null, ((ListView) banks.findViewById(R.id.bm_country_lvcountry)).getAdapter());
    }
}
