/*
 * Lets the user choose a time-of-day range, a payment channel code and a clearing type code, then
 * hands them back to the calling screen as a result. onCreate binds the views, wires the click
 * handlers and builds one shared time picker. Tapping either time row opens that picker anchored
 * to the row, and the picker's callback writes the formatted time into the matching label and
 * stored string. The channel buttons and the clearing buttons each work as a single-choice group
 * by resetting the group before marking one. The query button checks the two times and, when they
 * are acceptable, returns all four values through closeActivity.
 */
package com.peltenor.unionpay.ui.u_function;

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

/**
 * 选择操作时间段
 */

public class DatePickerActivity03 extends BaseActivity implements View.OnClickListener{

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
     * Set to this activity in initView before binding. The picker callback and the clear branch
     * use it as the Context for colour lookups.
     */
    private DatePickerActivity03 instance;

    /**
     * Created in the picker callback with the pattern HH时mm分ss秒 and reused by the query branch to
     * parse the stored strings back into Date values. Parsing therefore relies on at least one
     * time having been picked first.
     */
    private SimpleDateFormat format;

    /**
     * All four selections start as empty strings and are returned that way when unset. The query
     * branch treats an empty time as not chosen.
     */
    private String type="";//充值行为
    private String clearType="";//清算类型
    private String startTime="";
    private String endTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker03);
        // initTimeSelector runs here, before the activity is shown, because the row listeners set
        // up in initView dereference pvTime.
        initView();
        initTimeSelector();
    }

    private void initView() {
        instance=this;

        ButterKnife.bind(instance);

        btn_weixin.setOnClickListener(this);
        btn_zhifubao.setOnClickListener(this);
        btn_unionPay.setOnClickListener(this);

        btn_D1.setOnClickListener(this);
        btn_S0.setOnClickListener(this);
        btn_T1.setOnClickListener(this);

        btn_clear.setOnClickListener(this);
        btn_query.setOnClickListener(this);


        start_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from re-showing the picker while it is
                // open. Each opening resets the wheels to the current time. Passing the row to
                // show is what lets the select callback tell the start row from the end row.
                if (!pvTime.isShowing()){
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show(start_layout);
                }
            }
        });
        end_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pvTime.isShowing()){
                    pvTime.setDate(Calendar.getInstance());
                    pvTime.show(end_layout);
                }
            }
        });
    }

    private TimePickerView pvTime;

    public void initTimeSelector() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        //2000-1-1
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1,0,0,0);
        //当前时间
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        int hour = endDate.get(Calendar.HOUR_OF_DAY);
        int min = endDate.get(Calendar.MINUTE);
        int second = endDate.get(Calendar.SECOND);
        // Setting endDate from its own fields keeps it at the current moment to the second, so the
        // picker cannot go past the time it was built.
        endDate.set(year, month, day, hour, min, second);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                format = new SimpleDateFormat("HH时mm分ss秒");
                String showtime = format.format(date);


                // v is the view that was given to show, so comparing it with each layout decides
                // which label, stored string and underline to update. The underline turns blue to
                // mark a chosen time.
                if (v.equals(start_layout)){
                    start_time.setText(showtime);
                    startTime=showtime;
                    start_time_line.setBackgroundColor(ContextCompat.getColor(instance,R.color.background_blue));
                }else if (v.equals(end_layout)){
                    end_time.setText(showtime);
                    endTime=showtime;
                    end_time_line.setBackgroundColor(ContextCompat.getColor(instance,R.color.background_blue));
                }


            }
        }).setType(new boolean[]{false, false, false, true, true, true})// 只显示时分秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDividerColor(Color.DKGRAY)//设置分割线的颜色
                .setContentSize(20)//滚轮文字大小
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("选择时间")
                .setTitleColor(Color.parseColor("#3575d2"))
                .setCancelColor(Color.parseColor("#3575d2"))
                .setSubmitColor(Color.parseColor("#3575d2"))
                .setDividerColor(Color.parseColor("#3575d2"))
                .setTextColorCenter(Color.parseColor("#3575d2"))
                .isDialog(false)
                .build();
    }



    @Override
    public void onClick(View v) {
        // At most one button is highlighted in each group. Choosing a button resets only its own
        // group, so type and clearType are set independently.
        switch (v.getId()){
            case R.id.btn_weixin://微信
                // clearTypeBtnBg resets type to "", so it must run before the new code is assigned.
                // Codes are 3 for weixin, 2 for zhifubao and 1 for unionPay.
                clearTypeBtnBg();
                type="3";
                btn_weixin.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_zhifubao://支付宝
                clearTypeBtnBg();
                type="2";
                btn_zhifubao.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_unionPay://云闪付
                clearTypeBtnBg();
                type="1";
                btn_unionPay.setBackgroundResource(R.drawable.typeselector_bg02);
                break;

            case R.id.btn_clear://清除
                // Clear restores both button groups, all four values and both labels, and sets
                // both underlines back to the outline colour.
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
            case R.id.btn_query://查询
                // When both times are set, they are parsed and compared. Equal strings close the
                // screen at once; otherwise the start must be strictly earlier. For example,
                // 09时00分00秒 to 17时30分00秒 returns the result, while 10时00分00秒 to 09时00分00秒 shows
                // the start-after-end message.
                if (!"".equals(startTime) && !"".equals(endTime)){
                    try {
                        Date timeStart = format.parse(startTime);
                        Date timeStop = format.parse(endTime);

                        if (!startTime.equals(endTime)){
                            if (timeStart.before(timeStop)){
                                closeActivity();
                            }else {
                                Toasts.showText("您选择的开始时间大于结束时间!");
                            }
                        }else {
                            closeActivity();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Toasts.showText("异常");
                    }
                }
                // These checks run after the comparison. With neither time set, the activity
                // returns with empty times and whatever codes were chosen. With exactly one time
                // set, it asks for the missing one and stays open.
                if (startTime.equals("") && endTime.equals("")){
                    closeActivity();
                }else if (startTime.equals("") && !"".equals(endTime)){
                    Toasts.showText("请选择开始时间");
                }else if (!"".equals(startTime) && "".equals(endTime)){
                    Toasts.showText("请选择结束时间");
                }
                break;


            case R.id.btn_D1://D1
                // clearClearTypeBtnBg resets clearType, so it precedes the assignment. Codes are 3 for D1,
                // 2 for S0 and 1 for T1.
                clearClearTypeBtnBg();
                clearType="3";
                btn_D1.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_S0://S0
                clearClearTypeBtnBg();
                clearType="2";
                btn_S0.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
            case R.id.btn_T1://T1
                clearClearTypeBtnBg();
                clearType="1";
                btn_T1.setBackgroundResource(R.drawable.typeselector_bg02);
                break;
        }
    }

    //清除清算类型按钮选中状态颜色
    private void clearClearTypeBtnBg() {
        clearType="";
        btn_D1.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_S0.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_T1.setBackgroundResource(R.drawable.typeselector_bg01);
    }
    //清除充值行为按钮选中状态颜色
    private void clearTypeBtnBg() {
        type="";
        btn_weixin.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_zhifubao.setBackgroundResource(R.drawable.typeselector_bg01);
        btn_unionPay.setBackgroundResource(R.drawable.typeselector_bg01);

    }

    /**
     * Puts the four current values into the result Intent under the keys type, startTime, endTime
     * and clearType, marks it RESULT_OK and finishes. Unset values go back as empty strings, and
     * times keep their HH时mm分ss秒 text.
     */
    private void closeActivity() {
        //回传数据到上一个页面
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("clearType",clearType);
        setResult(RESULT_OK,intent);
        finish();
    }

}
