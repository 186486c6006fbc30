package com.peltenor.unionpay.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;

/**
 * 验证手势密码: the drawn pattern must match the stored one. With from="change" a match then opens
 * GestureEditActivity to draw the new pattern; otherwise it returns RESULT_OK.
 */
public class GestureVerifyActivity extends BaseActivity {

    private TextView mHint;
    private GestureEditActivity.PatternView mPatternView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String phone = User.load().getPhone();
        mHint = new TextView(this);
        mPatternView = new GestureEditActivity.PatternView(this);
        mPatternView.setTrailVisible(MyApplication.getGestureTrailOn(phone));
        setContentView(GestureEditActivity.buildContent(this, "验证手势密码", mHint, mPatternView));
        mHint.setText("请绘制原手势密码");
        mPatternView.setOnPatternListener(new GestureEditActivity.PatternView.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                mPatternView.clear();
                if (pattern.equals(MyApplication.getLockPwd(phone))) {
                    if ("change".equals(getIntent().getStringExtra("from"))) {
                        Intent intent = new Intent(GestureVerifyActivity.this, GestureEditActivity.class);
                        intent.putExtra("from", "change");
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mHint.setText("手势密码错误,请重新绘制");
                }
            }
        });
    }
}
