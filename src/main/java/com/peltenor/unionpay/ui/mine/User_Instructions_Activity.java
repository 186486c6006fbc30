/*
 * Shows a static instructions screen by loading the string resource xuzhi into the TextView with
 * id tishi.
 */
package com.peltenor.unionpay.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.ui.BaseActivity;

public class User_Instructions_Activity extends BaseActivity {
    private User_Instructions_Activity instance = null;
    private static final String TAG = "User_Instructions_Activity";
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__instructions);
        instance = this;
        ButterKnife.bind(instance);

        // The text view is looked up directly with findViewById, since this class declares no
        // bound fields.
        textView = (TextView) findViewById(R.id.tishi);
        textView.setText(R.string.xuzhi);

    }
}
