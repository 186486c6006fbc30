/*
 * Shows the signed-in user's shop name, phone, ID card text and level, fetched from getCusInfo
 * with the stored user id. It also copies the verification flags, level and merchant number back
 * into the saved User. onCreate binds views, registers with EventBus and loads once.
 * onEventMainThread reloads when an upload screen posts its name, and onDestroy unregisters. Taps
 * open the shop-name and level-up screens.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/* 个人中心 */
public class PersonalCenterActivity extends BaseActivity {
    private PersonalCenterActivity instance;
    @Bind(R.id.shopName_tv)
    TextView shopName_tv;

    @Bind(R.id.loginId_tv)
    TextView loginId_tv;
    @Bind(R.id.idCard_tv)
    TextView idCard_tv;
    @Bind(R.id.level_tv)
    TextView level_tv;
    private Api mApi;
    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);

        initView();
        initData();
    }

    private void initView() {
        // The activity stays registered from here until onDestroy, so upload screens opened on top
        // of it can still trigger a reload.
        EventBus.getDefault().register(this);

        instance = this;
        ButterKnife.bind(this);
        mApi = new Api();
        loadingUtil = new LoadingUtil(instance);

    }

    @Override
    protected void onResume() {
        super.onResume();
       
    }

    private void initData() {
        User user = User.load();
        int userId = user.getUserId();

        // onEnd dismisses the loading dialog for success and failure alike, and onFailure also
        // dismisses it before its own dialog.
        mApi.getCusInfo(userId, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                Log.d("", "个人信息: " + s);
                Map map = JSONObject.parseObject(s);
                if (map != null) {
                    String respCode = (String) map.get("respCode");
                    if (respCode != null && !"".equals(respCode)) {
                        if (respCode.equals("200")) {
                            // On "200" respMsg must be present, and starts, certChecked,
                            // licenseChecked and userLevel must hold Integer values, because an
                            // (int) cast on an Object unboxes an Integer directly.
                            Map respMsg = (Map) map.get("respMsg");
                            String shopName = (String) respMsg.get("shopName");
                            String appUserPhone = (String) respMsg.get("appUserPhone");
                            String appUserName = (String) respMsg.get("appUserName");
                            int starts = (int) respMsg.get("starts");
                            String idCard = (String) respMsg.get("idCard");
                            int certChecked = (int) respMsg.get("certChecked");
                            int licenseChecked = (int) respMsg.get("licenseChecked");
                            int userLevel = (int) respMsg.get("userLevel");
                            String mer_no = (String) respMsg.get("mer_no");
                            shopName_tv.setText(shopName);
                            loginId_tv.setText(appUserPhone);

                            // When idCard is empty the view keeps its layout text; otherwise the
                            // result of StringUtils.encryptCardNum is shown instead of the raw
                            // value.
                            if (idCard != null && !"".equals(idCard)) {
                                String cardNum = StringUtils.encryptCardNum(idCard);
                                idCard_tv.setText(cardNum);
                            }


                            // Levels outside 1 to 3 leave level_tv unchanged.
                            if (userLevel == 1) {
                                level_tv.setText("一级用户");
                            } else if (userLevel == 2) {
                                level_tv.setText("二级用户");
                            } else if (userLevel == 3) {
                                level_tv.setText("三级用户");
                            }

                            //保存用户信息

                            User user = User.load();
                            // A freshly loaded User receives only these four fields before save,
                            // so other stored fields keep their saved values.
                            user.setCertChecked(certChecked);//身份信息
                            user.setLicenseChecked(licenseChecked);//企业信息
                            user.setUserLevel(userLevel);//用户等级
                            // A missing or empty mer_no is stored as the four-letter text "null",
                            // not as Java null, so readers must compare against that text.
                            if ((mer_no == null || "".equals(mer_no))) {
                                user.setMer_no("null");
                            } else {
                                user.setMer_no(mer_no);
                            }

                            user.save();
                        } else {
                            // A non-200 code shows errorMessage only when it is non-empty, and a
                            // null parse result or a missing respCode shows nothing.
                            String errorMessage = (String) map.get("errorMessage");
                            if (errorMessage != null && !"".equals(errorMessage)) {
                                UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.shopName_tv)
    public void shopName_tv(View v) {
        Intent intent = new Intent(this, ModifyShopNameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_levelup)
    public void btn_levelup(View v) {
        Intent intent = new Intent(this, LevelupActivity.class);
        startActivity(intent);
    }

    /**
     * 图片上传成功通知
     */
    public void onEventMainThread(String event) {
        // Matches the strings posted after successful uploads; for example, LicenseUploadActivity
        // posts "LicenseUploadActivity" on respCode 200. initData then runs again so the level and
        // flags refresh. The onEventMainThread name makes EventBus deliver on the main thread, so
        // views may be touched here.
        if (event != null && !"".equals(event)) {
            if (event.equals("ImageUploadActivity") || event.equals("LicenseUploadActivity")) {
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it EventBus keeps a reference to the
        // destroyed activity and would still call initData on it.
        EventBus.getDefault().unregister(this);
    }
}
