/*
 * Sets a gesture password from two matching drawings. onPattern runs for each finished drawing and
 * steps through a state held in mFirst. The pattern is stored under the phone of the user from
 * User.load().
 */
package com.peltenor.unionpay.ui.mine;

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
 * 设置手势密码: the pattern is drawn twice; when both agree it is saved with
 * MyApplication.setLockPwd and RESULT_OK is returned. Leaving earlier returns RESULT_CANCELED.
 */
public class GestureEditActivity extends BaseActivity {

    @Bind(R.id.gesture_hint)
    TextView mHint;
    @Bind(R.id.gesture_pattern)
    PatternView mPatternView;
    /**
     * First accepted drawing; null while awaiting it.
     */
    private String mFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        ButterKnife.bind(this);
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                // Cleared first, so every outcome leaves an empty grid for the next drawing.
                mPatternView.clear();
                // Rejected without touching mFirst, so a short second attempt keeps the first
                // drawing.
                if (pattern.length() < 4) {
                    mHint.setText("至少连接4个点,请重新绘制");
                } else if (mFirst == null) {
                    mFirst = pattern;
                    mHint.setText("请再次绘制手势密码");
                } else if (mFirst.equals(pattern)) {
                    MyApplication.setLockPwd(User.load().getPhone(), pattern);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A mismatch discards the first drawing too, so the user starts over.
                    mFirst = null;
                    mHint.setText("两次绘制不一致,请重新绘制");
                }
            }
        });
    }
}
