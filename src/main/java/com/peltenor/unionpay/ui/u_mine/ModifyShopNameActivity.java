/*
 * Shows the activity_modify_shop_name layout and nothing more; PersonalCenterActivity opens it
 * when the shop name is tapped.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.os.Bundle;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.ui.BaseActivity;

public class ModifyShopNameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_shop_name);
    }
}
