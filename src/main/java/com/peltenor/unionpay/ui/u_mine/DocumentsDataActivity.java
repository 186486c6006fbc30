/*
 * Shows the user's uploaded identity and license images in four image views. onCreate calls
 * initView, which binds the views and creates mApi and loadingUtil, before initData. initData
 * requests the certificate data for the stored user id. On code 200 it reads four image URLs from
 * respMsg and hands them to loadImg, which loads each one into its view with Glide. A loading
 * dialog covers the request, and a network failure, or a non-200 code that comes with an error
 * message, shows a dialog.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.Map;

/**
 * 类描述：证件资料
 */
public class DocumentsDataActivity extends BaseActivity {

    @Bind(R.id.img01)
    ImageView img01;
    @Bind(R.id.img02)
    ImageView img02;
    @Bind(R.id.img03)
    ImageView img03;
    @Bind(R.id.img04)
    ImageView img04;
    private DocumentsDataActivity instance;
    private LoadingUtil loadingUtil;
    private Api mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents_data);
        initView();
        initData();
    }

    private void initView() {
        instance = this;
        ButterKnife.bind(this);
        mApi = new Api();
        // Both must exist before initData runs, since its request and callbacks use them.
        loadingUtil = new LoadingUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        User user = User.load();
        int userId = user.getUserId();
        mApi.getCertificates(userId, new HttpListener<String>() {
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                // Paired with the dismiss in onEnd.
                loadingUtil.showLoadingDialog();
            }

            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("", "证件资料:" + s);
                // The reply is read as a raw map rather than an entity, so every field below is
                // fetched by key and cast.
                Map map = JSONObject.parseObject(s);
                String respCode = (String) map.get("respCode");
                // A missing or empty respCode leaves the four views untouched and shows no
                // message.
                if (respCode != null && !"".equals(respCode)) {
                    if (respCode.equals("200")) {
                        // respMsg is read as a nested object whose keys supply the four image
                        // URLs.
                        Map respMsg = (Map) map.get("respMsg");
                        String idCardImgJust = (String) respMsg.get("idCardImgJust");//身份证正面照
                        String idCardImgBack = (String) respMsg.get("idCardImgBack");//身份证反面照
                        String idCardImgHold = (String) respMsg.get("idCardImgHold");//手持身份证照
                        String licenseImg = (String) respMsg.get("licenseImg");//营业执照
                        // The argument order sets the pairing: front, back, handheld and license
                        // go to img01, img02, img03 and img04.
                        loadImg(idCardImgJust, idCardImgBack, idCardImgHold, licenseImg);
                    } else {
                        String errorMessage = (String) map.get("errorMessage");
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                        }
                    }
                }
            }

            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                // Dismissed here as well as in onEnd, before the network error dialog opens.
                loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads the four URLs into img01 to img04 in argument order. Each view shows noimg while its
     * image loads and in place of a load that fails.
     */
    public void loadImg(String img1, String img2, String img3, String img4) {
        /**
         * .diskCacheStrategy(DiskCacheStrategy.SOURCE) 磁盘缓存原始图像
         */
        Glide.with(instance).load(img1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.noimg)
                .error(R.drawable.noimg)
                .into(img01);
        // Each view gets its own request with the same settings, so a failed URL affects only its
        // own view.
        Glide.with(instance).load(img2)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.noimg)
                .error(R.drawable.noimg)
                .into(img02);
        Glide.with(instance).load(img3)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.noimg)
                .error(R.drawable.noimg)
                .into(img03);
        Glide.with(instance).load(img4)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.noimg)
                .error(R.drawable.noimg)
                .into(img04);
    }
}
