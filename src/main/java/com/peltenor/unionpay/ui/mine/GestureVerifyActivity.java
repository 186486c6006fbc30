/*
 * Checks each drawing against the gesture password stored for the phone from User.load(). A wrong
 * drawing only updates the hint; no attempt is counted, so retries are unlimited.
 */
package com.peltenor.unionpay.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.widget.gestrue.PatternView;

/**
 * 验证手势密码: the drawn pattern must match the stored one. With from="change" a match then opens
 * GestureEditActivity to draw the new pattern; otherwise it returns RESULT_OK.
 */
public class GestureVerifyActivity extends BaseActivity {

    @Bind(R.id.gesture_hint)
    TextView mHint;
    @Bind(R.id.gesture_pattern)
    PatternView mPatternView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_verify);
        ButterKnife.bind(this);
        // Read once; the listener checks every drawing against this user's stored pattern.
        final String phone = User.load().getPhone();
        // Whether the drawn trail is shown follows that user's stored setting.
        mPatternView.setTrailVisible(MyApplication.getGestureTrailOn(phone));
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                mPatternView.clear();
                // Called on the drawn string, so a missing stored password (null) simply never
                // matches.
                if (pattern.equals(MyApplication.getLockPwd(phone))) {
                    // The literal comes first, so a missing extra just means no change mode; the
                    // caller gets RESULT_OK in both modes.
                    if ("change".equals(getIntent().getStringExtra("from"))) {
                        startActivity(new Intent(GestureVerifyActivity.this, GestureEditActivity.class));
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
