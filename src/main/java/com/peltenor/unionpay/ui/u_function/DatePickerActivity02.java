/*
 * Collects an optional day range, a kind from btn_weixin/btn_zhifubao/btn_unionPay and a second
 * choice from btn_D1/btn_S0/btn_T1, then returns them to the caller as string extras. It follows
 * DatePickerActivity: initView binds views and listeners, and initTimeSelector builds one shared
 * TimePickerView that both date rows open. onTimeSelect writes the chosen day into startTime or
 * endTime. Each button group is a single choice, held in type and clearType, where an empty string
 * means none. btn_query checks the dates, then closeActivity returns clearType next to type,
 * startTime and endTime.
 */
package com.peltenor.unionpay.ui.u_function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.common.Toasts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity02 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mTitleName)
    TextView mTitleName;
    @Bind(R.id.start_layout)
    LinearLayout start_layout;
    @Bind(R.id.end_layout)
    LinearLayout end_layout;
    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.btn_weixin)
    TextView btn_weixin;
    @Bind(R.id.btn_zhifubao)
    TextView btn_zhifubao;
    @Bind(R.id.btn_unionPay)
    TextView btn_unionPay;
    @Bind(R.id.btn_D1)
    TextView btn_D1;
    @Bind(R.id.btn_S0)
    TextView btn_S0;
    @Bind(R.id.btn_T1)
    TextView btn_T1;
    @Bind(R.id.btn_clear)
    TextView btn_clear;
    @Bind(R.id.btn_query)
    TextView btn_query;
    @Bind(R.id.start_time_line)
    TextView start_time_line;
    @Bind(R.id.end_time_line)
    TextView end_time_line;
    /**
     * Alias of this, used as the Context for color lookups inside the anonymous listeners.
     */
    private DatePickerActivity02 instance;
    /**
     * Set on the first date selection. btn_query reuses it to parse the stored strings, and it
     * does so only after both dates are set.
     */
    private SimpleDateFormat format;
    private TimePickerView pvTime;
    /**
     * Kind: "3" for btn_weixin, "2" for btn_zhifubao, "1" for btn_unionPay, "" for none.
     */
    private String type="";
    /**
     * Second choice: "3" for btn_D1, "2" for btn_S0, "1" for btn_T1, "" for none. It is returned
     * as the "clearType" extra.
     */
    private String clearType="";
    /**
     * Chosen days as yyyy年MM月dd日 strings, "" when unset. The query rules work on these strings,
     * not on Dates.
     */
    private String startTime="";
    private String endTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker02);

        // Order matters: initView sets instance and the bound fields that the picker callback
        // uses. pvTime is needed only once a date row is tapped.
        initView();
        initTimeSelector();
    }

    private void initView() {
        this.instance = this;
        // Must run before the listener calls below, which read the bound fields.
        ButterKnife.bind(this);
        btn_weixin.setOnClickListener(this);
        btn_zhifubao.setOnClickListener(this);
        btn_unionPay.setOnClickListener(this);
        btn_D1.setOnClickListener(this);
        btn_S0.setOnClickListener(this);
        btn_T1.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_query.setOnClickListener(this);

        start_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignored while the picker is open, and each opening starts at today. The layout
                // passed to show comes back as v in onTimeSelect.
                if (!pvTime.isShowing()) {
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show(start_layout);
                }
            }
        });
        end_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!pvTime.isShowing()) {
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show(end_layout);
                }
            }
        });
    }

    /**
     * One picker serves both rows. It allows days from January 1 of 2000 (Calendar month 0)
     * through today and shows only the year, month and day wheels.
     */
    public void initTimeSelector() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        // Writes today's fields back onto the same Calendar, so the upper bound is today at the
        // current time of day.
        endDate.set(year , month , day );
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // onClick parses this pattern's output with this same field, so changing the
                // pattern changes both the display and the date comparison.
                format = new SimpleDateFormat("yyyy年MM月dd日");
                String showtime=format.format(date);
                // Compared with the layout passed to show, so only these two rows update state.
                // The blue underline marks that date as chosen.
                if(v.equals(start_layout)){
                    start_time.setText(showtime);
                    startTime=showtime;
                    start_time_line.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_blue));
                }else if(v.equals(end_layout)){
                    end_time.setText(showtime);
                    endTime=showtime;
                    end_time_line.setBackgroundColor(ContextCompat.getColor(instance,R.color.background_blue));
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("选择时间")//标题文字
                .setTitleColor(Color.parseColor("#3575d2"))//标题文字颜色
                .setCancelColor(Color.parseColor("#3575d2"))
                .setSubmitColor(Color.parseColor("#3575d2"))
                .setDividerColor(Color.parseColor("#3575d2"))
                .setTextColorCenter(Color.parseColor("#3575d2"))//设置选中项文字颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_weixin:
                // clearTypeBtnBg empties type and restores all three backgrounds, so only the
                // tapped button stays highlighted and type holds its code.
                clearTypeBtnBg();
                type="3";
                btn_weixin.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_zhifubao:
                clearTypeBtnBg();
                type="2";
                btn_zhifubao.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_unionPay:
                clearTypeBtnBg();
                type="1";
                btn_unionPay.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_clear:
                // Resets both groups, both dates and both underlines, which matches the state
                // right after onCreate.
                clearClearTypeBtnBg();
                clearTypeBtnBg();
                type="";
                clearType="";
                startTime="";
                endTime="";
                start_time.setText("");
                end_time.setText("");
                start_time_line.setBackgroundColor(ContextCompat.getColor(instance,R.color.black_outline));
                end_time_line.setBackgroundColor(ContextCompat.getColor(instance,R.color.black_outline));
                break;
            case R.id.btn_query:
                // Equal strings are accepted first, since before() is false for the same day.
                // Otherwise the start must be strictly earlier, or a toast keeps the screen open.
                // Example: a start one day after the end shows the toast.
                if (!"".equals(startTime) && !"".equals(endTime)) {
                    try {
                        Date startDateValue = format.parse(startTime);
                        Date endDateValue = format.parse(endTime);
                        if(startTime.equals(endTime)){
                            closeActivity();
                        }else if(startDateValue.before(endDateValue)){
                            closeActivity();
                        }else{
                            Toasts.showText("您选择的开始时间大于结束时间!");
                        }
                    } catch (ParseException e) {
                        // On a parse failure a toast is shown and the screen stays open.
                        e.printStackTrace();
                        Toasts.showText("异常");
                    }
                }
                // Evaluated even after a close above, but with both dates set none of these
                // branches match. With no dates it closes and returns empty strings. With exactly
                // one date it asks for the missing one.
                if (startTime.equals("") && endTime.equals("")) {
                    closeActivity();
                } else if (startTime.equals("") && !"".equals(endTime)) {
                    Toasts.showText("请选择开始时间");
                } else if (!"".equals(startTime) && "".equals(endTime)) {
                    Toasts.showText("请选择结束时间");
                }
                break;
            case R.id.btn_D1:
                // Same single-choice steps as the type group, but it goes through
                // clearClearTypeBtnBg and sets clearType, leaving the type selection as it is.
                clearClearTypeBtnBg();
                clearType="3";
                btn_D1.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_S0:
                clearClearTypeBtnBg();
                clearType="2";
                btn_S0.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_T1:
                clearClearTypeBtnBg();
                clearType="1";
                btn_T1.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
        }
    }

    /**
     * Resets the D1/S0/T1 group and clearType; the weixin/zhifubao/unionPay group is reset by
     * clearTypeBtnBg.
     */
    private void clearClearTypeBtnBg(){
        clearType="";
        btn_D1.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_S0.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_T1.setBackgroundResource(R.drawable.typeselector_bg01);
    }

    private void clearTypeBtnBg(){
        type="";
        btn_weixin.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_zhifubao.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_unionPay.setBackgroundResource(R.drawable.typeselector_bg01);
    }

    /**
     * clearType is returned next to type, startTime and endTime, each as a String that is empty
     * when unset.
     */
    private void closeActivity(){
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("clearType",clearType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
