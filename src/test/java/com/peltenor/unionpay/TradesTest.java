/*
 * Drives the trade screens against a test server whose trades are seeded through pay, then checks
 * what the lists, bill fields, toasts and dialogs show. Each test seeds trades for the merchant
 * made in merchant(), signs in, and reaches a screen through the function grid or by starting it
 * directly. It then asserts newest-first rows, paging, filtering and totals. Filters go through a
 * picker screen whose query button finishes it; back hands the result to the list screen, which
 * reloads. Reads wait out the asynchronous loads, and the fixed today and now keep seeded dates
 * and picked times in step.
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.MainActivity;
import com.peltenor.unionpay.ui.u_function.BillDetailsActivity;
import com.peltenor.unionpay.ui.u_function.DatePickerActivity;
import com.peltenor.unionpay.ui.u_function.DatePickerActivity02;
import com.peltenor.unionpay.ui.u_function.DatePickerActivity03;
import com.peltenor.unionpay.ui.u_function.HistoricTradeDetailActivity;
import com.peltenor.unionpay.ui.u_function.LiquidationDetailActivity;
import com.peltenor.unionpay.ui.u_function.TodayTradingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's trades, settlements, the day bill and the trade history, over trades paid through the server. */
@RunWith(RobolectricTestRunner.class)
public class TradesTest extends Driver {
    /**
     * Phone of the merchant whose trades the screens show; every sign-in pairs it with the
     * password abc123.
     */
    private static final String PHONE = "13800000007";
    private static final String CARD = "6222020200112233445";
    /**
     * Captured once per test instance so that every seeded date, picked day and expected date
     * string agree.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Seconds since midnight at the test's start; at() scales it.
     */
    private final int now = LocalTime.now().toSecondOfDay();
    /**
     * Merchant code that server.pay takes: "un" followed by the merchant number of PHONE's
     * account.
     */
    private String code;

    @Before
    public void merchant() throws Exception {
        // Runs before each test, so every trade seeded by pay belongs to this merchant.
        code = "un" + account(PHONE, true).merNo;
    }

    // ---- the jobs ----

    @Test
    public void todaysTradesArePagedAndFilteredByTimeChannelAndClearType() throws Exception {
        // Each row is amount, channel and clear type. The cycling values let a later filter select
        // a known subset.
        String[][] paid = {{"10.00", "1", "1"}, {"20.50", "2", "2"}, {"30.00", "3", "3"}, {"41.00", "1", "2"},
                {"55.55", "2", "3"}, {"60.00", "3", "1"}, {"70.10", "1", "3"}, {"88.00", "2", "1"},
                {"90.00", "3", "3"}, {"100.00", "1", "1"}, {"110.00", "2", "2"}, {"120.00", "3", "3"}};
        for (int i = 0; i < paid.length; i++) {
            // Trade i lands at 70*(i+1) thousandths of the way to the test's start, from 70 to
            // 840, so times rise with i and the list shows the array reversed.
            pay(0, hms(at(70 * (i + 1))), paid[i][0], paid[i][1], paid[i][2]);
        }
        // A trade from yesterday and one for a second merchant must both stay off today's list.
        pay(1, "12:00:00", "999.00", "3", "3");
        server.pay("un" + account("13800000008", true).merNo, "888.00", "3", "3", null, null, null);

        TodayTradingActivity screen = open(2, TodayTradingActivity.class);
        // The first page holds ten rows, newest first.
        lists(screen, R.id.mlistView, "120.00", "110.00", "100.00", "90.00", "88.00", "70.10", "60.00", "55.55", "41.00", "30.00");
        // Pulling up loads the next page, which appends the remaining two oldest trades.
        pull(screen, R.id.mlistView, false);
        lists(screen, R.id.mlistView, "120.00", "110.00", "100.00", "90.00", "88.00", "70.10", "60.00", "55.55", "41.00", "30.00",
                "20.50", "10.00");

        pay(0, null, "130.00", "1", "2");
        // Pulling down restarts at page one, so the trade added since leads and the list is back
        // to ten rows.
        pull(screen, R.id.mlistView, true);
        lists(screen, R.id.mlistView, "130.00", "120.00", "110.00", "100.00", "90.00", "88.00", "70.10", "60.00", "55.55", "41.00");

        screen.findViewById(R.id.filter_btn).performClick();
        // The expected rows tie the weixin button to channel 3 and D1 to clear type 3. With the
        // window at(210) to at(630) covering indices 2 to 8, only 30.00 and 90.00 have channel 3
        // and clear type 3.
        DatePickerActivity03 picker = next(DatePickerActivity03.class);
        picker.findViewById(R.id.btn_weixin).performClick();
        picker.findViewById(R.id.btn_D1).performClick();
        pickTime(picker, R.id.start_layout, at(70 * 3));
        pickTime(picker, R.id.end_layout, at(70 * 9));
        picker.findViewById(R.id.btn_query).performClick();
        back(screen, picker);
        lists(screen, R.id.mlistView, "90.00", "30.00");
    }

    @Test
    public void settlementsArePagedAndFilteredByDateRangeAndChannel() throws Exception {
        // Each row is days ago, amount, channel and clear type.
        String[][] paid = {{"1", "13.00", "3", "3"}, {"1", "14.00", "2", "1"}, {"2", "15.00", "2", "2"},
                {"3", "16.00", "1", "3"}, {"3", "17.00", "2", "1"}, {"4", "18.00", "3", "2"}, {"5", "19.00", "2", "3"},
                {"6", "20.00", "1", "1"}, {"9", "21.00", "3", "2"}};
        pay(0, null, "11.00", "1", "1");
        pay(0, null, "12.00", "2", "2");
        for (String[] p : paid) {
            pay(Integer.parseInt(p[0]), "12:00:00", p[1], p[2], p[3]);
        }

        LiquidationDetailActivity screen = open(0, LiquidationDetailActivity.class);
        // Rows run newest day first. Trades on the same day and time show the later-seeded one
        // first, as 14.00 before 13.00, and the ninth trade (21.00, nine days ago) falls to page
        // two.
        lists(screen, R.id.mListView, "12.00", "11.00", "14.00", "13.00", "15.00", "17.00", "16.00", "18.00", "19.00", "20.00");
        pull(screen, R.id.mListView, false);
        lists(screen, R.id.mListView, "12.00", "11.00", "14.00", "13.00", "15.00", "17.00", "16.00", "18.00", "19.00", "20.00",
                "21.00");

        screen.findViewById(R.id.filter_btn).performClick();
        DatePickerActivity picker = next(DatePickerActivity.class);
        // Channel 2 from four days ago to yesterday leaves 14.00, 15.00 and 17.00, with the end
        // day included. 19.00 is five days ago and 12.00 is today, so both fall outside.
        picker.findViewById(R.id.btn_zhifubao).performClick();
        pickDay(picker, R.id.start_layout, today.minusDays(4));
        pickDay(picker, R.id.end_layout, today.minusDays(1));
        picker.findViewById(R.id.btn_query).performClick();
        back(screen, picker);
        lists(screen, R.id.mListView, "14.00", "15.00", "17.00");
    }

    @Test
    public void dayBillTotalsTodayAndAPickedDayOverallAndPerChannel() throws Exception {
        // Times at 00:00:00 and 23:59:59 test that trades at the day's edges count toward their
        // own day.
        pay(0, "00:00:00", "100.00", "1", "1");
        pay(0, null, "50.00", "2", "2");
        pay(0, null, "33.33", "3", "3");
        pay(0, null, "0.01", "1", "2");
        pay(2, "23:59:59", "200.00", "2", "1");
        server.pay("un" + account("13800000008", true).merNo, "888.00", "1", "1", null, null, null);

        BillDetailsActivity bill = open(1, BillDetailsActivity.class);
        // Arguments are total, fee, settled amount and count, then amount, settled amount and
        // count for the u, a and w views. The figures match a 0.6% fee rounded to the cent: 33.33
        // gives 0.19998, so fee 0.20 and 33.13 settled. The four fees sum to 1.10.
        totals(bill, today, "183.34", "1.10", "182.24", "4", "100.01", "99.41", "2", "50.00", "49.70", "1", "33.33", "33.13", "1");

        // The filter button opens a wheel picker set to year, month and day.
        pick(bill, R.id.filter_btn, today.minusDays(2).getYear(), today.minusDays(2).getMonthValue(), today.minusDays(2).getDayOfMonth());
        // Only the 200.00 channel-2 trade from two days ago counts, so the other channels show
        // zero amounts and zero counts.
        totals(bill, today.minusDays(2), "200.00", "1.20", "198.80", "1", "0.00", "0.00", "0", "200.00", "198.80", "1", "0.00", "0.00", "0");
    }

    @Test
    public void historyStartedOnItsOwnFiltersByDateRangeChannelAndClearType() throws Exception {
        pay(0, null, "1.00", "1", "1");
        pay(1, "09:00:00", "2.00", "2", "2");
        pay(1, "18:00:00", "3.00", "2", "3");
        pay(3, "10:00:00", "4.00", "2", "2");
        pay(3, "11:00:00", "5.00", "3", "2");
        pay(7, "10:00:00", "6.00", "2", "2");
        signIn(PHONE, "abc123");

        // Started directly rather than through the function grid, so the screen must find the
        // signed-in user on its own.
        HistoricTradeDetailActivity screen = Robolectric.buildActivity(HistoricTradeDetailActivity.class).setup().get();
        // Rows run newest first by date, then by time within a day, as 3.00 at 18:00 before 2.00
        // at 09:00.
        lists(screen, R.id.mlistView, "1.00", "3.00", "2.00", "5.00", "4.00", "6.00");

        screen.findViewById(R.id.filter_btn).performClick();
        DatePickerActivity02 picker = next(DatePickerActivity02.class);
        picker.findViewById(R.id.btn_zhifubao).performClick();
        picker.findViewById(R.id.btn_S0).performClick();
        pickDay(picker, R.id.start_layout, today.minusDays(3));
        pickDay(picker, R.id.end_layout, today.minusDays(1));
        // Channel 2 with clear type 2 over three days ago to yesterday keeps 2.00 and 4.00 with
        // both end days included. 3.00 has clear type 3, 5.00 has channel 3, and 6.00 is seven
        // days old.
        picker.findViewById(R.id.btn_query).performClick();
        back(screen, picker);
        lists(screen, R.id.mlistView, "2.00", "4.00");
    }

    // ---- the rules ----

    @Test
    public void pagingStopsAtTheLastPageAndShowsTheReminderWhenEmpty() throws Exception {
        signIn(PHONE, "abc123");
        HistoricTradeDetailActivity screen = Robolectric.buildActivity(HistoricTradeDetailActivity.class).setup().get();
        // With no trades, the reminder replaces the content.
        waitFor(() -> screen.findViewById(R.id.reminder_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.content_layout).getVisibility());
        pastTheLastPage(screen);

        List<String> all = new ArrayList<>();
        // Amounts 20.00 down to 1.00 are seeded 20 days ago down to 1 day ago. Adding each at the
        // front leaves all as 1.00 up to 20.00, which is the newest-first order.
        for (int i = 20; i >= 1; i--) {
            pay(i, "12:00:00", i + ".00", "1", "1");
            all.add(0, i + ".00");
        }
        pull(screen, R.id.mlistView, true);
        lists(screen, R.id.mlistView, all.subList(0, 10).toArray(new String[0]));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.reminder_layout).getVisibility());
        pull(screen, R.id.mlistView, false);
        lists(screen, R.id.mlistView, all.toArray(new String[0]));
        pastTheLastPage(screen);
        // After the refused extra page, the adapter still holds exactly 20 rows.
        assertEquals(all.size(), column(screen, R.id.mlistView, R.id.aMount_tv).size());
    }

    @Test
    public void theResetDropsEveryFilter() throws Exception {
        pay(0, null, "1.00", "1", "1");
        signIn(PHONE, "abc123");
        HistoricTradeDetailActivity screen = Robolectric.buildActivity(HistoricTradeDetailActivity.class).setup().get();
        lists(screen, R.id.mlistView, "1.00");

        // Seeded after the list loaded, so it only shows if the final query reloads the list.
        pay(1, "12:00:00", "2.00", "2", "2");
        DatePickerActivity02 picker = filter(screen, DatePickerActivity02.class);
        picker.findViewById(R.id.btn_weixin).performClick();
        picker.findViewById(R.id.btn_D1).performClick();
        pickDay(picker, R.id.start_layout, today.minusDays(2));
        picker.findViewById(R.id.btn_clear).performClick();
        assertEquals("", ((TextView) picker.findViewById(R.id.start_time)).getText().toString());
        picker.findViewById(R.id.btn_query).performClick();
        back(screen, picker);
        // Both trades showing proves the clear dropped the channel and clear-type choices as well
        // as the start day.
        lists(screen, R.id.mlistView, "1.00", "2.00");
    }

    @Test
    public void rowsShowMoneyWithTheYuanSignAndTheirCodesAsWords() throws Exception {
        pay(0, hms(at(100)), "1234.5", "1", "1");
        pay(0, hms(at(200)), "0.01", "2", "2");
        pay(0, hms(at(300)), "99.999", "3", "3");
        TodayTradingActivity screen = open(2, TodayTradingActivity.class);
        // Amounts show with two decimals: 99.999 becomes 100.00 and 1234.5 becomes 1234.50.
        lists(screen, R.id.mlistView, "100.00", "0.01", "1234.50");
        // Channels 3, 2 and 1 appear as words, newest row first.
        assertEquals(Arrays.asList("微信收款", "支付宝收款", "银联收款"), column(screen, R.id.mlistView, R.id.tstType_tv));
        assertEquals(Arrays.asList("D1", "S0", "T1"), column(screen, R.id.mlistView, R.id.clearType_tv));
        assertEquals(Arrays.asList("成功", "成功", "成功"), column(screen, R.id.mlistView, R.id.tradStatus_tv));
        // The card keeps its first six and last four digits, with six asterisks between.
        assertEquals("622202******3445", column(screen, R.id.mlistView, R.id.pan_tv).get(0));
        // Today's list joins the date and time with a tab.
        assertEquals(today + "\t" + hms(at(300)), column(screen, R.id.mlistView, R.id.locaDate_tv).get(0));

        pay(20, "10:00:00", "1000.00", "1", "1");
        LiquidationDetailActivity settlements = open(0, LiquidationDetailActivity.class);
        lists(settlements, R.id.mListView, "100.00", "0.01", "1234.50", "1000.00");
        // Fees match 0.6% rounded to the cent: 1234.50 gives 7.407, so 7.41, leaving 1227.09.
        assertEquals(Arrays.asList("￥0.60", "￥0.00", "￥7.41", "￥6.00"), column(settlements, R.id.mListView, R.id.rateMoney_tv));
        assertEquals(Arrays.asList("￥99.40", "￥0.01", "￥1227.09", "￥994.00"), column(settlements, R.id.mListView, R.id.settaMount_tv));
        assertEquals(Arrays.asList("微信", "支付宝", "银联", "银联"), column(settlements, R.id.mListView, R.id.tstType_tv));
        List<String> status = column(settlements, R.id.mListView, R.id.settStatus_tv);
        // Row 1, with clear type 2 (S0), is settled; row 2, with clear type 1 (T1), is not. Rows 0
        // and 3 are not checked.
        assertEquals(Arrays.asList("已清算", "未清算"), Arrays.asList(status.get(1), status.get(2)));
        ListView list = (ListView) ((ViewGroup) settlements.findViewById(R.id.mListView)).getChildAt(1);
        View settled = list.getAdapter().getView(1, null, list), pending = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, settled.findViewById(R.id.arrivalTime_layout).getVisibility());
        // A settled row shows its arrival time as date and time joined by a space, here equal to
        // the trade's time.
        assertEquals(today + " " + hms(at(200)), ((TextView) settled.findViewById(R.id.arrivalTime_tv)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.arrivalTime_layout).getVisibility());
    }

    @Test
    public void datePickersRefuseAStartAfterTheEndOrOnlyOneEnd() throws Exception {
        // Both day pickers must enforce the same four rules in this order: an end alone, start
        // after end, a start alone, and a valid range.
        for (Class<? extends Activity> type : Arrays.asList(DatePickerActivity.class, DatePickerActivity02.class)) {
            Activity picker = Robolectric.buildActivity(type).setup().get();
            pickDay(picker, R.id.end_layout, today.minusDays(3));
            query(picker, "请选择开始时间");
            pickDay(picker, R.id.start_layout, today.minusDays(2));
            query(picker, "您选择的开始时间大于结束时间!");
            picker.findViewById(R.id.btn_clear).performClick();
            pickDay(picker, R.id.start_layout, today.minusDays(2));
            query(picker, "请选择结束时间");
            pickDay(picker, R.id.end_layout, today);
            query(picker, null);
            // The start day comes back in the year-month-day pattern with Chinese unit characters.
            assertEquals(today.minusDays(2).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                    shadowOf(picker).getResultIntent().getStringExtra("startTime"));
        }
        Activity picker = Robolectric.buildActivity(DatePickerActivity03.class).setup().get();
        pickTime(picker, R.id.end_layout, at(300));
        query(picker, "请选择开始时间");
        pickTime(picker, R.id.start_layout, at(600));
        query(picker, "您选择的开始时间大于结束时间!");
        picker.findViewById(R.id.btn_clear).performClick();
        pickTime(picker, R.id.start_layout, at(600));
        query(picker, "请选择结束时间");
        // Equal start and end times are accepted, so only a start strictly later than the end is
        // refused.
        pickTime(picker, R.id.end_layout, at(600));
        query(picker, null);
        LocalTime t = at(600);
        assertEquals(String.format("%02d时%02d分%02d秒", t.getHour(), t.getMinute(), t.getSecond()),
                shadowOf(picker).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void screensTellOfAMissingUserAnUnknownUserAndNoNetwork() throws Exception {
        for (Class<? extends Activity> type : Arrays.asList(TodayTradingActivity.class, LiquidationDetailActivity.class,
                BillDetailsActivity.class, HistoricTradeDetailActivity.class)) {
            // Cleared for each screen, so the toast read is the one this screen raised without a
            // signed-in user.
            ShadowToast.reset();
            Robolectric.buildActivity(type).setup();
            assertEquals("userId数据有误", toast());
        }

        signIn(PHONE, "abc123");
        HistoricTradeDetailActivity history = Robolectric.buildActivity(HistoricTradeDetailActivity.class).setup().get();
        waitFor(() -> history.findViewById(R.id.reminder_layout).getVisibility() == View.VISIBLE);
        // Emptying the server's accounts makes the next refresh come back with "user does not
        // exist".
        server.accounts.clear();
        pull(history, R.id.mlistView, true);
        waitFor(() -> String.valueOf(dialogText()).contains("用户不存在"));

        // Api.basicUrl is static. It points at a local port the test expects no server on, so
        // later requests fail and the screens show the network-failure dialog.
        Api.basicUrl = "http://127.0.0.1:1/SamAppFront";
        pull(history, R.id.mlistView, true);
        waitFor(() -> String.valueOf(dialogText()).contains("请求失败！请检查网络是否正常"));
        BillDetailsActivity bill = Robolectric.buildActivity(BillDetailsActivity.class).setup().get();
        waitFor(() -> String.valueOf(dialogText()).contains("请求失败！请检查网络是否正常")
                && bill.findViewById(R.id.reminder_layout).getVisibility() == View.VISIBLE);
        // A failed bill load must leave the reminder shown and the content hidden.
        assertEquals(View.GONE, bill.findViewById(R.id.content_layout).getVisibility());
    }

    // ---- helpers ----

    private void pay(int daysAgo, String time, String money, String channel, String clearType) {
        // The day is sent in LocalDate's ISO form. Every trade uses the same card, whose masked
        // form the row test checks.
        server.pay(code, money, channel, clearType, today.minusDays(daysAgo).toString(), time, CARD);
    }

    /** A time today, the given thousandths of the way from midnight to the test's start, so pickers that end at now reach it. */
    private LocalTime at(int permille) {
        // Multiplies in long, then truncates. If the test starts at 10:00:00, now is 36000, and
        // at(300) gives 36000*300/1000 = 10800 seconds, 03:00:00. Any value up to 1000 stays at or
        // before the start, so it is within a picker that ends at now.
        return LocalTime.ofSecondOfDay(now * (long) permille / 1000);
    }

    private static String hms(LocalTime t) {
        // Gives the 24-hour form used for seeding and for the expected row text.
        return t.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** Signs in, opens the function tab and taps the grid's item. */
    private static <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        MainActivity main = signIn(PHONE, "abc123");
        main.findViewById(R.id.ib_function).performClick();
        // Lets the tab switch settle before the grid is clicked. The tests use item 0 for
        // settlements, 1 for the bill and 2 for today's trades.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) main.findViewById(R.id.gridView)).performItemClick(null, item, item);
        return next(screen);
    }

    private static <T extends Activity> T filter(Activity screen, Class<T> picker) throws Exception {
        // Drains pending main-thread work so the screen's load has run before the picker opens.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.filter_btn).performClick();
        return next(picker);
    }

    /** Hands the finished picker's result to the screen that started it. */
    private static void back(Activity screen, Activity picker) {
        assertTrue(picker.isFinishing());
        // receiveResult matches the picker's intent to the request the screen made and calls the
        // screen's onActivityResult with the picker's code and data.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * A null message means the query must succeed with no toast and finish the picker. Any other
     * message must appear as a toast while the picker stays open.
     */
    private static void query(Activity picker, String message) {
        ShadowToast.reset();
        picker.findViewById(R.id.btn_query).performClick();
        assertEquals(message, toast());
        assertEquals(message == null, picker.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> column(Activity a, int listId, int field) {
        // Child 1 of the list container is the ListView. Building each row through the adapter
        // counts rows outside the visible area too.
        ListView list = (ListView) ((ViewGroup) a.findViewById(listId)).getChildAt(1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(field)).getText().toString());
        }
        return out;
    }

    /** Waits until the list shows exactly these amounts, in this order. */
    private static void lists(Activity a, int listId, String... amounts) throws Exception {
        List<String> want = new ArrayList<>();
        for (String s : amounts) {
            want.add("￥" + s);
        }
        try {
            // If waiting times out, assertEquals repeats the comparison, so the failure shows the
            // expected and actual lists.
            waitFor(() -> want.equals(column(a, listId, R.id.aMount_tv)));
        } catch (AssertionError e) {
            assertEquals(want, column(a, listId, R.id.aMount_tv));
        }
    }

    private static void totals(Activity bill, LocalDate day, String... v) throws Exception {
        try {
            // Waits on both the date and the total, so figures from a previously shown day cannot
            // pass.
            waitFor(() -> day.toString().equals(text(bill, R.id.locaDate_tv)) && ("￥" + v[0]).equals(text(bill, R.id.aMount_tv)));
        } catch (AssertionError e) {
            assertEquals(day + " ￥" + v[0], text(bill, R.id.locaDate_tv) + " " + text(bill, R.id.aMount_tv));
        }
        assertEquals(Arrays.asList("￥" + v[1], "￥" + v[2], v[3] + "笔", v[4], v[5], v[6] + "笔", v[7], v[8], v[9] + "笔",
                v[10], v[11], v[12] + "笔"), Arrays.asList(text(bill, R.id.rateMoney_tv), text(bill, R.id.settaMount_tv),
                text(bill, R.id.payCount_tv), text(bill, R.id.u_aMount_tv), text(bill, R.id.u_settaMount_tv),
                text(bill, R.id.u_payCount_tv), text(bill, R.id.a_aMount_tv), text(bill, R.id.a_settaMount_tv),
                text(bill, R.id.a_payCount_tv), text(bill, R.id.w_aMount_tv), text(bill, R.id.w_settaMount_tv),
                text(bill, R.id.w_payCount_tv)));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.content_layout).getVisibility());
    }

    /** A pull-up past the last page sends nothing and, a second later, says so. */
    private static void pastTheLastPage(Activity a) {
        ShadowToast.reset();
        pull(a, R.id.mlistView, false);
        // Child 2 of the list container is the footer.
        TextView footer = (TextView) ((ViewGroup) a.findViewById(R.id.mlistView)).getChildAt(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(toast());
        // Folds visibility and text into one check, so a hidden footer fails with "hidden".
        assertEquals("正在载入...", footer.getVisibility() == View.VISIBLE ? footer.getText().toString() : "hidden");
        // At one second the footer must be hidden and a toast must say this is the last page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("已是最大页", toast());
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** Opens a picker with the view, sets its wheels top to bottom and confirms. */
    private static void pick(Activity a, int opener, int... values) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(opener).performClick();
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        // The picker is expected as the last child added to the content view.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        turnWheels(overlay, values);
        // Confirms with the button labelled 确定.
        withText(overlay, "确定").performClick();
    }

    private static void pickDay(Activity a, int opener, LocalDate d) {
        // Wheels run year, month, day.
        pick(a, opener, d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    private static void pickTime(Activity a, int opener, LocalTime t) {
        // Wheels run hour, minute, second.
        pick(a, opener, t.getHour(), t.getMinute(), t.getSecond());
    }
}
