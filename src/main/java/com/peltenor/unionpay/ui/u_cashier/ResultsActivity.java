/*
 * Shows the outcome carried in the "message" extra, a JSON string, both when the activity is first
 * created and when an existing instance receives a new intent. A non-empty trType shows the
 * success icon and text, and a non-empty money is shown after formatting by
 * StringUtils.completeZero02. The button closes the screen.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.StringUtils;

import java.util.Map;

public class ResultsActivity extends BaseActivity {
    @Bind(R.id.bm_msg_icon)
    ImageView bm_msg_icon;
    @Bind(R.id.bm_msg_text)
    TextView bm_msg_text;
    @Bind(R.id.bm_msg_amount)
    TextView bm_msg_amount;
    private ResultsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed in directly, because getIntent() still returns the earlier
        // intent unless setIntent is called.
        initData(intent);
        Log.d("结果","结果页面复用");
    }

    private void initView() {
        instance = this;
        ButterKnife.bind(instance);
        initData(getIntent());
        Log.d("结果","结果页面初始化");
    }

    public void initData(Intent intent) {
        String result = intent.getStringExtra("message");
        if (result != null && !"".equals(result)) {
            // A missing key leaves its view unchanged, so a reused screen can still show the icon
            // or amount from an earlier result.
            Map map = JSONObject.parseObject(result);
            String time = (String) map.get("time");
            String trType = (String) map.get("trType");
            String money = (String) map.get("money");

            if (trType != null && !"".equals(trType)) {
                bm_msg_icon.setImageResource(R.drawable.result_success1);
                bm_msg_icon.setVisibility(View.VISIBLE);
                bm_msg_text.setText("交易成功");
            }
            if (money != null && !"".equals(money)) {
                bm_msg_amount.setText(StringUtils.completeZero02(money));
            }
        }
    }

    @OnClick(R.id.bm_result_btn)
    public void bm_result_btn(View view) {
        finish();
    }


}
