/*
 * Hosts a three-page pager (cashier, function, user) whose pages are chosen by three image-button
 * tabs, and keeps the tab icons in step with the selected page. onCreate binds the views,
 * registers with EventBus and the application's activity list, and builds the fragments before
 * starting a version check and setting the push alias. An Integer event of 201 reloads the stored
 * user's profile from the server, writes it into the locally saved User and may switch to the user
 * tab. A scan result is opened in RegisterUrlActivity or shown in a dialog, and two back presses
 * within two seconds close the app.
 */
package com.peltenor.unionpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.homepage.ScanCaptureActivity;
import com.peltenor.unionpay.ui.u_fragment.MainCashierFragment;
import com.peltenor.unionpay.ui.u_fragment.MainFunctionFragment;
import com.peltenor.unionpay.ui.u_fragment.MainUserFragment;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.Util;
import com.peltenor.unionpay.util.common.HardWareUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.util.version.VersionUtilManage;
import com.peltenor.unionpay.widget.MyViewPager;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity {
    public static final String TAG = "MainActivity";
    /**
     * Set in onCreate and used as the Context for dialogs, for RegisterUrlActivity and for the
     * version check.
     */
    public static MainActivity instance = null;
    @Bind(R.id.ib_home)
    ImageButton home_rb;
    @Bind(R.id.ib_user)
    ImageButton user_rb;
    @Bind(R.id.ib_function)
    ImageButton function_rb;
    @Bind(R.id.tab_content)
    MyViewPager view_pager;
    private MainCashierFragment home_fragment = null;
    private MainFunctionFragment function_fragment = null;
    private MainUserFragment user_fragment = null;
    /**
     * Window in milliseconds for the second back press; a later press only shows the hint again.
     */
    private static final long WAITTIME = 2000L;
    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows the hint, because the current time minus 0 far exceeds 2000.
     */
    private long exitTime = 0;
    private LoadingUtil loadingUtil;
    /**
     * List order fixes the page positions: 0 cashier, 1 function, 2 user. The adapter and
     * setRbBackground both depend on this order.
     */
    private List<Fragment> fragment_list = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before requestVersion at the end of onCreate, which passes instance rather
        // than this.
        instance = this;
        // Binding must come before view_pager is used below, or the field would still be null.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive Integer events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        loadingUtil = new LoadingUtil(this);
        MyApplication.getInstance().addActivity(this);
        HardWareUtils.setSystemBarColor(this);

        home_fragment = MainCashierFragment.newInstance(0, false);
        function_fragment = MainFunctionFragment.newInstance(1, true);
        user_fragment = MainUserFragment.newInstance(2, true);


        fragment_list.add(home_fragment);
        fragment_list.add(function_fragment);
        fragment_list.add(user_fragment);


        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild them.
        view_pager.setOffscreenPageLimit(3);
        view_pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        view_pager.setScrollble(false);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Resetting all three icons before highlighting one leaves exactly one hover icon
                // for positions 0 to 2.
                resetRbBackground();
                setRbBackground(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        requestVersion();
        JPushSetAlias();
    }

    /**
     * 极光推送设置别名
     */
    private void JPushSetAlias() {
        // A missing phone is saved as the literal string "null" by the 201 handler, so that string
        // is rejected along with null and empty.
        User user = User.load();
        String phone = user.getPhone();
        if (phone != null && !("".equals(phone)) && !(phone.equals("null"))) {
            JPushInterface.setAlias(this, 1, phone);
        }
    }

    //点击首页
    @OnClick(R.id.ib_home)
    public void homeClick(View v) {
        if (home_fragment == null) {
            home_fragment = new MainCashierFragment();
        }
        // Setting the hover icon here covers the case where this page is already current and the
        // pager fires no onPageSelected. Otherwise the listener resets all icons and sets this one
        // again.
        home_rb.setImageResource(R.drawable.tab_home_hover);
        view_pager.setCurrentItem(0, false);
    }

    //点击功能
    @OnClick(R.id.ib_function)
    public void functionClick(View v) {
        if (function_fragment == null) {
            function_fragment = new MainFunctionFragment();
        }
        function_rb.setImageResource(R.drawable.tab_function_hover);
        view_pager.setCurrentItem(1, false);
    }

    //点击个人
    @OnClick(R.id.ib_user)
    public void userClick(View v) {
        if (user_fragment == null) {
            user_fragment = new MainUserFragment();
        }
        user_rb.setImageResource(R.drawable.tab_user_hover);
        view_pager.setCurrentItem(2, false);
    }

    /**
     * Positions follow the order of fragment_list; any other value changes no icon.
     */
    private void setRbBackground(int position) {
        switch (position) {
            case 0:
                home_rb.setImageResource(R.drawable.tab_home_hover);
                break;
            case 1:
                function_rb.setImageResource(R.drawable.tab_function_hover);
                break;
            case 2:
                user_rb.setImageResource(R.drawable.tab_user_hover);
                break;
        }
    }

    private void resetRbBackground() {
        home_rb.setImageResource(R.drawable.tab_home);
        function_rb.setImageResource(R.drawable.tab_function);
        user_rb.setImageResource(R.drawable.tab_user);
    }



    /**
     * EventBus calls this on the main thread for Integer events; only the value 201 does anything.
     */
    public void onEventMainThread(Integer i) {
        if (i == 201) {
            // 更新个人信息
            int id = User.load().getUserId();
            // A user id of 0 is treated as having no user to refresh, so a toast is shown and no
            // request is sent.
            if (id == 0) {
                Toasts.showText("更新个人信息失败");
                return;
            } else {
                Api api = new Api();
                api.getCusInfo(id, new HttpListener<String>() {

                    @Override
                    public void onStart(AbstractRequest<String> request) {
                        super.onStart(request);
                        loadingUtil.showLoadingDialog();
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(String t, Response<String> response) {
                        super.onSuccess(t, response);
                        // fastjson's JSONObject implements Map, so the parsed body is read as a
                        // plain map.
                        Map<String, Object> map = JSONObject.parseObject(t);
                        if (map != null) {
                            // The code is compared as the string "200". A missing or empty code
                            // ends with no message, while any other code shows a failure dialog.
                            String respCode = (String) map.get("respCode");
                            if (respCode != null && !("".equals(respCode))) {
                                if (respCode.equals("200")) {
                                    Map<String, Object> respMsg = (Map<String, Object>) map.get("respMsg");
                                    // The casts unbox the JSON numbers; the value under "starts"
                                    // is stored as the audit state.
                                    int audit = (int) respMsg.get("starts");
                                    int id = (int) respMsg.get("userId");
                                    String shopName = (String) respMsg.get("shopName");
                                    String phone = (String) respMsg.get("appUserPhone");
                                    String mer_no = (String) respMsg.get("mer_no");
                                    User user = User.load();
                                    user.setAudit(audit);
                                    user.setUserId(id);
                                    // For audit -1 or 0, both QR codes are stored as "null".
                                    // Otherwise an empty or missing code is also stored as "null",
                                    // so audit 1 with qrcode "" gives "null".
                                    if ((audit == -1) || (audit == 0)) {
                                        user.setQrcode("null");
                                        user.setJhqr("null");
                                    } else {
                                        String qrcode = (String) respMsg.get("qrcode");
                                        String jhqr = (String) respMsg.get("jhqr");
                                        if (qrcode != null && !(("".equals(qrcode)))) {
                                            user.setQrcode(qrcode);
                                        } else {
                                            user.setQrcode("null");
                                        }
                                        if (jhqr != null && !(("".equals(jhqr)))) {
                                            user.setJhqr(jhqr);
                                        } else {
                                            user.setJhqr("null");
                                        }
                                        // Only users whose audit is not -1 or 0 are switched to
                                        // the user tab.
                                        view_pager.setCurrentItem(2, false);
                                        // The pager reports nothing when the user tab is already
                                        // current, so the tab is shown anew to follow the new state.
                                        user_fragment.setUserVisibleHint(false);
                                        user_fragment.setUserVisibleHint(true);
                                    }
                                    // Missing fields are stored as "null" so later readers, such
                                    // as JPushSetAlias, can tell them apart.
                                    if (phone != null && !(("".equals(phone)))) {
                                        user.setPhone(phone);
                                    } else {
                                        user.setPhone("null");
                                    }
                                    if (shopName != null && !(("".equals(shopName)))) {
                                        user.setShopName(shopName);
                                    } else {
                                        user.setShopName("null");
                                    }
                                    if (mer_no != null && !(("".equals(mer_no)))) {
                                        user.setMer_no(mer_no);
                                    } else {
                                        user.setMer_no("null");
                                    }

                                    // The setters above only change the loaded object; the stored
                                    // user changes here.
                                    user.save();
                                } else {
                                    UenDialogUtil.ConfirmDialog2(instance, "更新个人信息失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        super.onFailure(e, response);
                        loadingUtil.dismissLoadingDialog();
                        // A failed request shows a network hint in a dialog anchored on instance.
                        UenDialogUtil.ConfirmDialog2(instance, "更新个人信息失败,请检查您的网络");
                    }

                    @Override
                    public void onEnd(Response<String> response) {
                        super.onEnd(response);
                        // Runs after the request ends, so the loading dialog also closes after a
                        // non-200 or empty response.
                        loadingUtil.dismissLoadingDialog();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with presses at 10000 and 11500 ms, the gap is 1500 and not over 2000, so
            // the app closes. With a second press at 12500 instead, the gap is 2500, so the hint
            // shows again and the timer restarts.
            if ((System.currentTimeMillis() - exitTime) > WAITTIME) {
                Toasts.showText("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Clears the stored app config and then finishes through MyApplication.
                Util.cleanAppConfigWhenExit();
                MyApplication.finishActivity();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity by itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from fragment_list by position, and the page count comes from
            // its size.
            return fragment_list.get(position);

        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }

    }


    /**
     * 版本更新
     */
    public void requestVersion() {
        VersionUtilManage versionUtil = new VersionUtilManage();
        // instance is this activity once onCreate has run; the second argument is passed through
        // as it stands.
        versionUtil.requestVersion(instance, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_SCAN with RESULT_OK are handled; a cancelled scan does
        // nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // Any content containing "http" is opened in RegisterUrlActivity. Anything else is
                // shown as text in a dialog.
                if (content.contains("http")) {
                    startActivity(new Intent(instance, RegisterUrlActivity.class).putExtra("url", content));
                } else {
                    UenDialogUtil.ConfirmDialog2(MainActivity.this, "解析出\t" + content);
                }
            }
        }
    }

    /**
     * Shared by toCaptureActivity and onActivityResult to recognise the scan result.
     */
    public final static int REQUEST_CODE_SCAN = 10;
    /**
     * Extra key read from the result Intent to get the decoded text.
     */
    private final static String DECODED_CONTENT_KEY = "scan_result";

    public void toCaptureActivity() {
        // Started for a result, so the decoded content comes back through onActivityResult.
        Intent intent = new Intent(this, ScanCaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public void onClick(View v) {
        // Hands the click to the cashier fragment, relying on home_fragment having been created in
        // onCreate.
        home_fragment.onClick(v);
    }
}
