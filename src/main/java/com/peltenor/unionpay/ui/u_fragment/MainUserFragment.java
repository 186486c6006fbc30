/*
 * Shows the user tab of the main screen, with its view created lazily through the LazyFragment
 * hooks. On each lazy start it reads the stored User and, by audit state, shows either the
 * unverified button or the user info panel. Clicks on the personal, notification and bank card
 * rows must pass authAudit before their activity opens. Settings and the unverified button open
 * without that check, and both withdraw buttons only show a notice dialog.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.mine.Alerts_Activity;
import com.peltenor.unionpay.ui.u_mine.BankCardActivity;
import com.peltenor.unionpay.ui.u_mine.PersonalCenterActivity;
import com.peltenor.unionpay.ui.u_setting.SettingActivity;
import com.peltenor.unionpay.ui.u_user.MerchantRegisterActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

/**
 * <p>
 * 主界面->【用户】界面
 * </p>
 */
public class MainUserFragment extends LazyFragment{
    public static final String TAG = "MainHomeFragment";
    public static final String INTENT_INT_INDEX = "index";
    @Bind(R.id.btn_unverified) TextView btn_unverified;
    @Bind(R.id.user_info_layout) LinearLayout user_info_layout;
    @Bind(R.id.btn_withdraw01) Button btn_withdraw01;
    @Bind(R.id.btn_withdraw02) Button btn_withdraw02;
    /**
     * Host activity captured in onAttach. onCreateViewLazy and the click handlers use it as their
     * context, so it must be set before the view is created.
     */
    private Activity instance;
    LoadingUtil loadingUtil = null;
    /**
     * Creates a new instance with the tab index and the lazy-load flag as arguments.
     */
    public static MainUserFragment newInstance(int num, boolean lazyload) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, num);
        args.putBoolean("intent_boolean_lazyLoad", lazyload);
        MainUserFragment fragment = new MainUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with a null parent, so the layout is handed to setContentView instead of being
        // attached here.
        View view = LayoutInflater.from(instance).inflate(R.layout.main_user_fragment_layout, null);
        setContentView(view);
        // Binding must come before initView, which sets listeners on the bound withdraw buttons
        // and would otherwise find their fields null.
        ButterKnife.bind(this, view);
        loadingUtil = new LoadingUtil(instance);
        initView();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Only -1 hides the info panel. An audit state of 0 shows the panel, yet authAudit still
        // blocks the guarded rows.
        User user = User.load();
        //审核状态 -1:未认证
        if (user.getAudit()==-1){
            btn_unverified.setVisibility(View.VISIBLE);
            user_info_layout.setVisibility(View.GONE);
        }else {
            btn_unverified.setVisibility(View.GONE);
            user_info_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These are plain View.OnClickListener instances set in code, unlike the annotated handlers,
     * so the withdraw buttons get no debouncing.
     */
    private void initView(){
        //提现按钮（功能待开发）
        btn_withdraw01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UenDialogUtil.ConfirmDialog2(getActivity(), "功能开发中,敬请期待");
            }
        });
        btn_withdraw02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UenDialogUtil.ConfirmDialog2(getActivity(), "功能开发中,敬请期待");
            }
        });
    }

    /**
     * Needs no audit check, because onFragmentStartLazy makes this button visible only while audit
     * is -1.
     */
    @OnClick(R.id.btn_unverified)
    public void btn_unverified(View view) {
        Intent intent = new Intent(getActivity(), MerchantRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.user_personal_layout)
    public void user_personal_layout(View view){
        if (authAudit()) {
            Intent intent = new Intent(instance, PersonalCenterActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.user_notification_layout)
    public void user_notification_layout(View view){
        if (authAudit()) {
            Intent intent = new Intent(instance, Alerts_Activity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.user_bankcard_layout)
    public void user_bankcard_layout(View view){
        if (authAudit()) {
            Intent intent = new Intent(instance, BankCardActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Settings stay reachable whatever the audit state, unlike the three rows above.
     */
    @OnClick(R.id.user_info_setting_layout)
    public void user_info_setting_layout(View view){
        Intent intent = new Intent(instance, SettingActivity.class);
        startActivity(intent);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = activity;
    }


    /**
     * 审核状态为 -1 或 0 时弹出认证提示并返回 false，否则返回 true
     */
    private boolean authAudit(){
        // Reloads User on every call, so the check uses the stored state at click time. For
        // example, audit 1 returns true with no dialog, while 0 or -1 shows the authentication
        // dialog and returns false.
        boolean flag = true;
        User user = User.load();
        int userState = user.getAudit();
        if (userState==-1 || userState==0){
            flag =false;
            UenDialogUtil.AuthTerminalDialog(instance);
        }
        return flag;
    }

}
