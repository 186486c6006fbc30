/*
 * Shows a QR image built from the user's jhqr string, and opens ResultsActivity for each result
 * string passed to onResult through the application-wide code result listener. If the "from" extra
 * is "PerfectShopInformationActivity", it first fetches the customer info from the server, stores
 * the returned fields in the saved User and draws the QR from the new jhqr. Otherwise it draws the
 * QR from the jhqr already stored. The listener is registered in onResume and released in onPause,
 * so it is attached only while this screen is in the foreground.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.listener.CodeResultReceiverListener;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.zxing.decoding.CreateQrCode;

import java.util.Map;

public class NoStandardCodeActivity extends BaseActivity implements CodeResultReceiverListener {
    /**
     * Set to this in initView. The anonymous HTTP callbacks use it as the Context for dialogs and
     * intents.
     */
    private NoStandardCodeActivity instance;
    @Bind(R.id.img_code)
    ImageView img_code;
    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_standard_code);
        initView();
    }
    private void initView() {
        instance = this;
        ButterKnife.bind(this);
        // Must run after instance is assigned and before initData, because the request callbacks
        // show and dismiss this loading dialog.
        loadingUtil = new LoadingUtil(instance);
        String from = getIntent().getStringExtra("from");

        // PerfectShopInformationActivity sets this extra after a successful code application, so
        // the server has new data that the stored User does not hold yet.
        if (from != null && from.equals("PerfectShopInformationActivity")) {
            initData();
        }else {
            String jhqr = User.load().getJhqr();
            // initData stores the literal text "null" for a missing jhqr, so that text counts as
            // absent here, just like null or an empty string.
            if (jhqr != null && !"".equals(jhqr) && !jhqr.equals("null")) {
                //根据字符串生成二维码图片并显示在界面上
                Bitmap bitmap = CreateQrCode.createCode(jhqr, 420, 420);
                img_code.setImageBitmap(bitmap);
            }else {
                img_code.setImageResource(R.drawable.error);
            }
        }
    }

    //结果页面返回后重新设置监听
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setCodeResultListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
       // Paired with the registration in onResume. Opening ResultsActivity from onResult pauses
       // this screen, and the listener is registered again when the user comes back.
       MyApplication.getInstance().destroyCodeListener();
    }

    /**
     * Sends the stored userId to getCusInfo. The loading dialog appears in onStart and is
     * dismissed in onEnd and also in onFailure.
     */
    private void initData() {
        User user = User.load();
        int  userId = user.getUserId();
        Api api = new Api();
        api.getCusInfo(userId, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                // If the body is not a JSON object, map is null and the response is ignored. Only
                // a non-empty respCode of "200" updates the user. Any other respCode falls through
                // to the error dialog.
                Map map = JSONObject.parseObject(s);
                if (map != null) {
                    String respCode = (String) map.get("respCode");
                    if (respCode != null && !"".equals(respCode)) {
                        if (respCode.equals("200")) {
                            Map respMsg = (Map) map.get("respMsg");
                            // respMsg must contain starts and userId as integer values. The (int)
                            // casts unbox them directly.
                            int starts = (int) respMsg.get("starts");
                            int userId = (int) respMsg.get("userId");
                            String shopName = (String) respMsg.get("shopName");
                            String appUserPhone = (String) respMsg.get("appUserPhone");

                            //存储本地
                            User user = User.load();
                            user.setAudit(starts);
                            user.setUserId(userId);
                            // A starts value of -1 or 0 takes the else branch: both codes are
                            // stored as "null" and img_code keeps whatever it showed before. Any
                            // other starts value stores the returned codes and redraws the image.
                            if (starts != -1 && starts != 0) {
                                String qrcode = (String) respMsg.get("qrcode");
                                String jhqr = (String) respMsg.get("jhqr");
                                if (qrcode != null && !"".equals(qrcode)) {
                                    user.setQrcode(qrcode);
                                }else {
                                    // The text "null" is stored instead of null so that readers
                                    // such as initView can test for it with equals("null").
                                    user.setQrcode("null");
                                }

                                if ( jhqr != null && !"".equals(jhqr)) {
                                    user.setJhqr(jhqr);

                                    //根据字符串生成二维码图片并显示在界面上
                                    Bitmap bitmap = CreateQrCode.createCode(jhqr, 420, 420);
                                    img_code.setImageBitmap(bitmap);

                                }else {
                                    user.setJhqr("null");
                                    img_code.setImageResource(R.drawable.error);
                                }
                            }else { //审核未完成
                                user.setQrcode("null");
                                user.setJhqr("null");
                            }

                            if (appUserPhone != null && !"".equals(appUserPhone)) {
                                user.setPhone(appUserPhone);
                            }else {
                                user.setPhone("null");
                            }
                            if (shopName != null &&  !"".equals(shopName)) {
                                user.setShopName(shopName);
                            }else {
                                user.setShopName("null");
                            }
                            // A single save writes the audit state, userId, both codes, the phone
                            // and the shop name together, after all of them are set.
                            user.save();
                        }else {
                            // On a non-200 respCode the user data is not saved. A dialog appears
                            // only if errorMessage is present; otherwise nothing is shown.
                            String errorMessage = (String) map.get("errorMessage");
                            if (errorMessage != null && !"".equals(errorMessage)) {
                                UenDialogUtil.ConfirmDialog2(instance,errorMessage);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance,"请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        }) ;
    }

    @Override
    public void onResult(String result) {
        // The result string is passed unchanged as the "message" extra. ResultsActivity parses it
        // as JSON.
        Intent intent = new Intent(instance,ResultsActivity.class);
        intent.putExtra("message",result);
        startActivity(intent);
    }
}
