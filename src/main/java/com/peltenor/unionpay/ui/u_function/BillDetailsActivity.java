/*
 * Shows one day's bill summary for the user stored in User: overall totals plus figures for each
 * of the UnPay, WeChat and Alipay channels. onCreate binds the views and queries today's date at
 * once through Api.billSum. The date picker opened by filter_btn queries again for any chosen day.
 * Every reply arrives at the shared listener, which switches between content_layout and
 * reminder_layout and passes a successful map to parseData. userId is read once in initView, and a
 * value of 0 stops every query with a toast.
 */
package com.peltenor.unionpay.ui.u_function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 账单详情界面
 */
public class BillDetailsActivity extends BaseActivity {
    @Bind(R.id.aMount_tv)           TextView aMount_tv;             //交易金额
    @Bind(R.id.rateMoney_tv)        TextView rateMoney_tv;          //交易手续金额
    @Bind(R.id.settaMount_tv)       TextView settaMount_tv;         //清算金额
    @Bind(R.id.payCount_tv)         TextView payCount_tv;           //交易笔数
    @Bind(R.id.locaDate_tv)         TextView locaDate_tv;           //时间

    @Bind(R.id.u_aMount_tv)         TextView u_aMount_tv;           //交易金额:UnPay
    @Bind(R.id.u_settaMount_tv)     TextView u_settaMount_tv;       //清算金额:UnPay
    @Bind(R.id.u_payCount_tv)       TextView u_payCount_tv;         //交易笔数:UnPay

    @Bind(R.id.w_aMount_tv)         TextView w_aMount_tv;           //交易金额:微信
    @Bind(R.id.w_settaMount_tv)     TextView w_settaMount_tv;       //清算金额:微信
    @Bind(R.id.w_payCount_tv)       TextView w_payCount_tv;         //交易笔数:微信

    @Bind(R.id.a_aMount_tv)         TextView a_aMount_tv;           //交易金额:支付宝
    @Bind(R.id.a_settaMount_tv)     TextView a_settaMount_tv;       //清算金额:支付宝
    @Bind(R.id.a_payCount_tv)       TextView a_payCount_tv;         //交易笔数:支付宝

    @Bind(R.id.content_layout)      LinearLayout content_layout;
    @Bind(R.id.reminder_layout)     LinearLayout reminder_layout;

    /**
     * Built once by initTimeSelector during onCreate; filter_btn depends on it being non-null.
     */
    private TimePickerView pvTime;
    private LoadingUtil loadingUtil;
    private int userId;                     //用户ID（默认是0）
    private Api mApi;
    private BillDetailsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        initView();
    }

    /**
     * Shared by the first query and every query the picker triggers, so each reply updates the
     * same views. onStart shows the loading dialog, and both onEnd and onFailure dismiss it.
     */
    private HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess(String t, Response<String> response) {
            super.onSuccess(t, response);
            Log.d("", "账单成功:" + t);
            // The body is parsed into a plain Map of nested Maps, so every value is read by key
            // and cast instead of being mapped onto a class.
            Map resultMap = JSONObject.parseObject(t, Map.class);
            if (resultMap != null) {
                String respCode = (String) resultMap.get("respCode");
                // A null or empty respCode leaves the layouts as they were and shows no dialog.
                if (!VerifyUtils.isNullOrEmpty(respCode)) {
                    // Only the string "200" counts as success. Any other code, such as "500",
                    // swaps in the reminder layout and shows errorMessage when it is present.
                    if (respCode.equals("200")) {
                        content_layout.setVisibility(View.VISIBLE);
                        reminder_layout.setVisibility(View.GONE);
                        parseData(resultMap);
                    } else {
                        content_layout.setVisibility(View.GONE);
                        reminder_layout.setVisibility(View.VISIBLE);
                        String errorMessage = (String) resultMap.get("errorMessage");
                        if (!VerifyUtils.isNullOrEmpty(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                        }
                    }
                }
            } else {
                UenDialogUtil.ConfirmDialog2(instance, "异常");
            }
        }

        // A failed request hides the content and shows the reminder, so figures from an earlier
        // date do not stay visible.
        @Override
        public void onFailure(HttpException e, Response<String> response) {
            super.onFailure(e, response);
            loadingUtil.dismissLoadingDialog();
            content_layout.setVisibility(View.GONE);
            reminder_layout.setVisibility(View.VISIBLE);
            UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
        }

        @Override
        public void onEnd(Response<String> response) {
            super.onEnd(response);
            loadingUtil.dismissLoadingDialog();
        }

    };

    /**
     * instance must be assigned first, because bind, LoadingUtil and the listener's dialogs all
     * use it. loadingUtil must exist before queryData runs, because the listener's onStart calls
     * it.
     */
    private void initView() {
        instance = this;
        ButterKnife.bind(instance);
        mApi = new Api();
        userId = User.load().getUserId();
        loadingUtil = new LoadingUtil(instance);
        String time = initTime();
        if (userId != 0) {
            queryData(userId, time);
        } else {
            Toasts.showText("userId数据有误");
        }
        initTimeSelector();
    }

    /**
     * 时间选择器
     */
    public void initTimeSelector() {
        // selectedDate and endDate both start at the current moment, so the picker opens on today
        // and cannot go past it.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 0 selects the first month of the lower-bound
        // year. Fields that are not set keep the current time of day.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // Setting year, month and day to the values just read leaves endDate unchanged, including
        // its time of day, so the upper bound stays at the current moment.
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        endDate.set(year, month, day);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // The six setType flags pair with the six labels, so only the three labelled fields
            // are shown. The chosen date is formatted as yyyy-MM-dd, the same form initTime
            // produces, before it is queried.
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String showtime = format.format(date);
                if (userId != 0) {
                    queryData(userId, showtime);
                } else {
                    Toasts.showText("userId数据有误");
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#3575d2"))
                .setCancelColor(Color.parseColor("#3575d2"))
                .setSubmitColor(Color.parseColor("#3575d2"))
                .setDividerColor(Color.parseColor("#3575d2"))
                .setTextColorCenter(Color.parseColor("#3575d2")) //设置选中项的颜色
                .isDialog(false)
                .build();
    }

    /**
     * The picker is reset to the current date before each show, so a day chosen earlier is not
     * preselected. A click while the picker is already showing does nothing.
     */
    @OnClick(R.id.filter_btn)
    public void filter_btn(View view) {
        if (!pvTime.isShowing()) {
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone; billSum receives
     * this string as locaDate.
     */
    private String initTime() {
        Date currentTime = new Date(System.currentTimeMillis());
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(currentTime);
        return currentDate;
    }

    //访问接口
    private void queryData(int userId, String locaDate) {
        // Checks userId again, so no request for id 0 is sent, whichever path reaches this method.
        if (userId != 0) {
            mApi.billSum(userId, locaDate, listener);
        } else {
            Toasts.showText("userId数据有误");
        }
    }

    //解析数据
    private void parseData(Map resultMap) {
        // Expects respMsg to hold four nested maps keyed allInfo, UnPay, AliPay and WeChatPay, and
        // casts every value read from them to String.
        Map respMsg = (Map) resultMap.get("respMsg");
        Map allInfo = (Map) respMsg.get("allInfo");
        Map UnPay   = (Map) respMsg.get("UnPay");
        Map AliPay  = (Map) respMsg.get("AliPay");
        Map WeChatPay = (Map) respMsg.get("WeChatPay");
        //allInfo
        String aMount = (String) allInfo.get("aMount");
        String rateMoney = (String) allInfo.get("rateMoney");
        String settaMount = (String) allInfo.get("settaMount");
        String payCount = (String) allInfo.get("payCount");
        String locaDate = (String) allInfo.get("locaDate");

        // A null or empty value skips the update, so the view keeps its earlier text. For example,
        // a second query whose aMount is empty still shows the previous total. Only the total
        // amounts get the ￥ prefix.
        if (!VerifyUtils.isNullOrEmpty(aMount)) aMount_tv.setText("￥" + aMount);
        if (!VerifyUtils.isNullOrEmpty(rateMoney)) rateMoney_tv.setText("￥" + rateMoney);
        if (!VerifyUtils.isNullOrEmpty(settaMount)) settaMount_tv.setText("￥" + settaMount);
        if (!VerifyUtils.isNullOrEmpty(payCount)) payCount_tv.setText(payCount + "笔");
        if (!VerifyUtils.isNullOrEmpty(locaDate)) locaDate_tv.setText(locaDate);
        //UnPay
        String u_aMount = (String) UnPay.get("aMount");
        String u_settaMount = (String) UnPay.get("settaMount");
        String u_payCount = (String) UnPay.get("payCount");
        if (!VerifyUtils.isNullOrEmpty(u_aMount)) u_aMount_tv.setText(u_aMount);
        if (!VerifyUtils.isNullOrEmpty(u_settaMount)) u_settaMount_tv.setText(u_settaMount);
        if (!VerifyUtils.isNullOrEmpty(u_payCount)) u_payCount_tv.setText(u_payCount + "笔");
        //AliPay
        String a_aMount = (String) AliPay.get("aMount");
        String a_settaMount = (String) AliPay.get("settaMount");
        String a_payCount = (String) AliPay.get("payCount");
        if (!VerifyUtils.isNullOrEmpty(a_aMount)) a_aMount_tv.setText(a_aMount);
        if (!VerifyUtils.isNullOrEmpty(a_settaMount)) a_settaMount_tv.setText(a_settaMount);
        if (!VerifyUtils.isNullOrEmpty(a_payCount)) a_payCount_tv.setText(a_payCount + "笔");
        //WeChatPay
        String w_aMount = (String) WeChatPay.get("aMount");
        String w_settaMount = (String) WeChatPay.get("settaMount");
        String w_payCount = (String) WeChatPay.get("payCount");
        if (!VerifyUtils.isNullOrEmpty(w_aMount)) w_aMount_tv.setText(w_aMount);
        if (!VerifyUtils.isNullOrEmpty(w_settaMount)) w_settaMount_tv.setText(w_settaMount);
        if (!VerifyUtils.isNullOrEmpty(w_payCount)) w_payCount_tv.setText(w_payCount + "笔");
    }
}
