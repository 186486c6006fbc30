/*
 * Home page of the merchant app: a grid of function shortcuts plus a promotional area that is
 * either one image or an auto-playing banner. On lazy view creation the layout is inflated and
 * bound, the grid is filled from AppConfig, the item click handler is attached, and a request for
 * banner entries goes out through Api. The HTTP listener shows a loading dialog on start and
 * stores the returned entries on success. On end it hides the dialog and lays out the promotional
 * area from whatever mBannerData holds. Each shortcut must pass an audit check before opening its
 * screen, and banner autoplay follows resume and pause.
 */
package com.peltenor.unionpay.ui.u_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.Function;
import com.peltenor.unionpay.entity.Roll;
import com.peltenor.unionpay.entity.RollResult;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.u_function.BillDetailsActivity;
import com.peltenor.unionpay.ui.u_function.LiquidationDetailActivity;
import com.peltenor.unionpay.ui.u_function.TodayTradingActivity;
import com.peltenor.unionpay.ui.u_user.RegisterUrlActivity;
import com.peltenor.unionpay.util.GlideImageLoader;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.NoDoubleClickListener;
import com.peltenor.unionpay.widget.adapter.FuncitionAdapter;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class MainFunctionFragment extends LazyFragment {
    public static final String INTENT_INT_INDEX = "index";
    public static final String TAG = "MainFunctionFragment";
    private Activity instance;



    @Bind(R.id.home_banner)
    Banner mBannerPager;
    /**
     * Banner entries. The list starts empty in initData and is replaced by the server list on a
     * 200 response, so showViewPager falls back to the static image when nothing arrived.
     */
    private List<Roll> mBannerData;

    @Bind(R.id.home_ad_image)
    ImageView mHomeAdImage;
    @Bind(R.id.gridView)
    GridView mGridView;
    //功能列表
    private List<Function> mData;
    /**
     * Host activity stored by initData; it is also the Glide context in showViewPager.
     */
    private Context context;
    private FuncitionAdapter mAdapter;
    private Api mApi;
    private LoadingUtil loadingUtil;

    public static MainFunctionFragment newInstance(int tabIndex, boolean isLazyLoad) {
        MainFunctionFragment fragment = new MainFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_INT_INDEX, tabIndex);
        bundle.putBoolean("intent_boolean_lazyLoad", isLazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflated with no parent; setContentView hands the view to the lazy base class, and
        // ButterKnife then binds the banner, ad image and grid from it.
        View view = LayoutInflater.from(instance).inflate(R.layout.main_function1_fragment_layout, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Order matters: initData creates mApi, mBannerData and loadingUtil, which queryUrl and
        // its listener use, so the request must go out last.
        initData();
        initListener();
        queryUrl();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    private void initData() {
        context=getActivity();
        mData = new ArrayList<Function>();
        mApi = new Api();
        mBannerData = new ArrayList<>();
        // Builds one Function per entry of the image array and takes the name at the same index,
        // so the names array must be at least as long.
        for (int i = 0; i < AppConfig.HOME_BM_IMGS_4.length; i++) {
            Function function = new Function();
            function.setImg(AppConfig.HOME_BM_IMGS_4[i]);
            function.setName(AppConfig.HOME_BM_NAMES_4[i]);
            mData.add(function);
        }
        mAdapter = new FuncitionAdapter(mData,context);
        // One column per function puts every entry in a single row; for example, three functions
        // give three columns. With none, the column count stays as the layout set it.
        if(mData.size()>0){
            mGridView.setNumColumns(mData.size());
        }
        mGridView.setAdapter(mAdapter);
        loadingUtil=new LoadingUtil(getActivity());
    }
    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mData, which backs the adapter, so the tapped item's name
                // drives the dispatch.
                String text= mData.get(position).getName();
                homeFunctionOnClick(text);
            }
        });
    }

    private void homeFunctionOnClick(String text) {
        // Names are compared against the AppConfig name array by index: 0 opens liquidation
        // details, 1 the bill list and 2 today's trading, each only after authAudit passes. A name
        // that matches none does nothing.
        if (text.equals(AppConfig.HOME_BM_NAMES_4[0])) {
            //清算明细
            if (authAudit()){
                Intent intent = new Intent(getActivity(),LiquidationDetailActivity.class);
                startActivity(intent);
            }
        } else if (text.equals(AppConfig.HOME_BM_NAMES_4[1])) {
            //交易单
            if (authAudit()){
                Intent intent = new Intent(getActivity(),BillDetailsActivity.class);
                startActivity(intent);
            }
        } else if (text.equals(AppConfig.HOME_BM_NAMES_4[2])) {
            //今日交易
            if (authAudit()){
                Intent intent = new Intent(getActivity(),TodayTradingActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = activity;
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Autoplay runs only while the fragment is resumed; onPauseLazy stops it again.
        mBannerPager.startAutoPlay();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mBannerPager.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Single listener instance that queryUrl passes with the banner request; its callbacks read
     * and write this fragment's fields and views.
     */
    private HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            loadingUtil.showLoadingDialog();
        }

        @Override
        public void onSuccess(String json, Response<String> response) {
            super.onSuccess(json, response);
            Log.d(TAG, "onSuccess:" + json);
            // The body is parsed into RollResult with fastjson; a respCode of the string 200 marks
            // success, and its respMsg becomes the banner list.
            RollResult rollResult = JSONObject.parseObject(json, RollResult.class);
            if (rollResult.getRespCode().equals("200")) {
                mBannerData = rollResult.getRespMsg();
            }else{
                String result=rollResult.getErrorMessage();
                // An error without a message shows no dialog; the promotional area is still laid
                // out when onEnd runs.
                if(result!=null&&!"".equals(result)){
                    UenDialogUtil.ConfirmDialog2(instance,result);
                }
            }
        }

        @Override
        public void onFailure(HttpException e, Response<String> response) {
            super.onFailure(e, response);
            // The loading dialog is dismissed here and again in onEnd, and the user sees a network
            // error dialog.
            loadingUtil.dismissLoadingDialog();
            UenDialogUtil.ConfirmDialog2(instance,"请求失败！请检查网络是否正常");
        }

        @Override
        public void onEnd(Response<String> response) {
            super.onEnd(response);
            // Hides the loading dialog and renders the promotional area from mBannerData, which
            // still holds the empty list from initData if no 200 response replaced it.
            loadingUtil.dismissLoadingDialog();
            showViewPager();
        }
    };

    private void showViewPager() {
        // Zero entries: only the static ad image shows, with its layout content and no click
        // handler.
        if (mBannerData.size() == 0) {
            mHomeAdImage.setVisibility(View.VISIBLE);
            mBannerPager.setVisibility(View.GONE);
        } else if (mBannerData.size() == 1) {
            mHomeAdImage.setVisibility(View.VISIBLE);
            mBannerPager.setVisibility(View.GONE);
            String url = mBannerData.get(0).getFilePath();
            if(url!=null&&!"".equals(url)){
                Glide.with(context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.banner)
                        .error(R.drawable.banner)
                        .into(mHomeAdImage);
            }
            // Tapping opens the entry's link path in RegisterUrlActivity with an empty title; a
            // null or empty link does nothing.
            mHomeAdImage.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String urls=mBannerData.get(0).getLinkPath();
                    if(urls!=null&&!"".equals(urls)){
                        Intent intent=new Intent();
                        intent.setClass(instance, RegisterUrlActivity.class);
                        intent.putExtra("titleName", "");
                        intent.putExtra("url", urls);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Two or more entries: the carousel replaces the static image and is fully configured
            // before start(), changing slides every 3000 ms with a zoom-out slide transition.
            mHomeAdImage.setVisibility(View.GONE);
            mBannerPager.setVisibility(View.VISIBLE);
            // 图片加载
            mBannerPager.setImageLoader(new GlideImageLoader());
            mBannerPager.setImages(mBannerData);
            // Banner 样式
            mBannerPager.setBannerStyle(1);
            // 指示器位置
            mBannerPager.setIndicatorGravity(6);
            // 动画效果
            mBannerPager.setBannerAnimation(Transformer.ZoomOutSlide);
            // 自动轮播
            mBannerPager.isAutoPlay(true);
            // 轮播时间
            mBannerPager.setDelayTime(3000);
            //动作执行
            mBannerPager.start();
            // Banner 点击事件
            mBannerPager.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Log.d(TAG, "banner的单击事件:" + position);
                    // The position is used directly as an index into mBannerData, the same list
                    // handed to setImages; a null or empty link path is ignored.
                    String urls=mBannerData.get(position).getLinkPath();
                    if(urls!=null&&!"".equals(urls)){
                        Intent intent=new Intent();
                        intent.setClass(instance, RegisterUrlActivity.class);
                        intent.putExtra("titleName", "");
                        intent.putExtra("url", urls);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 请求获取滚动图
     */
    private void queryUrl() {
        // Sends the banner request; the results flow into listener above, whose onEnd lays out the
        // promotional area.
        mApi.noticeImgList(listener);
    }
    /**
     * 商户审核检查
     *
     * @return
     */
    private boolean authAudit() {
        // An audit value of -1 or 0 blocks the shortcut and shows the terminal-auth dialog; any
        // other value, such as 1, lets it open.
        int audit = User.load().getAudit();
        boolean result = true;
        if (audit == -1 || audit == 0) {
            result = false;
            UenDialogUtil.AuthTerminalDialog(instance);
        }
        return result;
    }
}
