/*
 * Shows the signed-in user's bank cards in an animated vertical list and opens a tapped card for
 * editing. onCreate runs initView before initData, because initData uses mApi, mData, adapter and
 * loadingUtil, which initView creates. initData fetches the card list for the stored user id,
 * refills mData and refreshes the adapter. A card tap starts the edit screen with request code
 * 121, and a RESULT_OK return with that code fetches the list again. A btn_bank click hides that
 * image and refreshes the list.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_adapter.BankCardAdapter;
import com.peltenor.unionpay.ui.u_animation.adapter.SlideInBottomAnimatorAdapter;
import com.peltenor.unionpay.ui.u_animation.itemanimator.SlideInOutBottomItemAnimator;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的银行卡
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity so the anonymous listeners below can pass it as a Context, where this
     * would mean the listener.
     */
    private BankCardActivity instance;
    private LoadingUtil loadingUtil;
    private Api mApi;
    /**
     * Refilled by initData and read by row position in the item click handler.
     */
    private List<BankResult.BankMsg> mData;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BankCardAdapter adapter;
    @Bind(R.id.btn_bank)
    ImageView btn_bank;
    @Bind(R.id.debitCard_tv)
    TextView debitCard_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initView();
        initData();
    }

    private void initView() {
        instance = this;
        // Must run before mRecyclerView is used below, since the field is only filled by this
        // call.
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        mApi = new Api();
        loadingUtil = new LoadingUtil(instance);
        adapter = new BankCardAdapter(instance, mData);
        // The RecyclerView is given the wrapping animator adapter, while the later
        // notifyDataSetChanged calls go to the inner BankCardAdapter.
        SlideInBottomAnimatorAdapter animatorAdapter = new SlideInBottomAnimatorAdapter<>(adapter, mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(animatorAdapter);
        mRecyclerView.setItemAnimator(new SlideInOutBottomItemAnimator(mRecyclerView));
        adapter.setListener(new BankCardAdapter.OnClickViewListener() {
            @Override
            public void onItemOnClickListener(int positon) {
                // The row position indexes straight into mData, and the chosen card travels as the
                // bankMsg extra; 121 is the code that onActivityResult checks.
                BankResult.BankMsg bankMsg = mData.get(positon);
                Intent intent = new Intent(instance, UpdateBankCardActivity.class);
                intent.putExtra("bankMsg", bankMsg);
                startActivityForResult(intent, 121);
            }
        });
    }

    private void initData() {
        User user = User.load();
        int userId = user.getUserId();
        // The loading dialog is shown in onStart and hidden in onEnd; onFailure also hides it
        // before showing the network error dialog.
        mApi.cardList(userId, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                // The answer holds the user's full card numbers, so only its arrival is logged.
                Log.d("", "银行卡列表已返回");
                BankResult bankResult = JSONObject.parseObject(s, BankResult.class);
                String respCode = bankResult == null ? null : bankResult.getRespCode();
                // A null or empty respCode, or an empty body, is ignored without any message.
                if (respCode != null && !"".equals(respCode)) {
                    // Only code 200 counts as success; any other non-empty code shows errorMessage
                    // if the server sent one.
                    if (respCode.equals("200")) {
                        List<BankResult.BankMsg> respMsg = bankResult.getRespMsg();
                        // Clearing before addAll replaces the old cards, so a reload after an edit
                        // shows each card once.
                        mData.clear();
                        mData.addAll(respMsg);
                        // The debit-card label changes only when exactly one card comes back:
                        // issettCard 1 shows it and 0 hides it. With zero or several cards, or
                        // another issettCard value, the label keeps its last visibility.
                        if (mData.size() == 1) {
                            BankResult.BankMsg bankMsg = mData.get(0);
                            int issettCard = bankMsg.getIssettCard();
                            if (issettCard == 1) {
                                debitCard_tv.setVisibility(View.VISIBLE);
                            } else if (issettCard == 0) {
                                debitCard_tv.setVisibility(View.GONE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        String errorMessage = bankResult.getErrorMessage();
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                        }
                    }
                }
            }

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

    @OnClick(R.id.add_bank)
    public void add_bank(View view) {
        // Adding a card only shows a fixed notice dialog; no request is made.
        UenDialogUtil.ConfirmDialog2(instance, "敬请期待");
    }

    @OnClick(R.id.btn_bank)
    public void btn_bank(View view) {
        btn_bank.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void startAnimation() {
        // Slides btn_bank up into place over 500 ms; for a view 120 px tall, translationY runs
        // from 120 to 0.
        int h = btn_bank.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(btn_bank, "translationY", h, 0);
        animator.setDuration(500);
        animator.start();
    }

    public void closeAnimation() {
        // The reverse move over 300 ms, from 0 down to the view's own height, which shifts the
        // view below its layout position without hiding it.
        int h = btn_bank.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(btn_bank, "translationY", 0, h);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the screen started with 121 reloads the list; a cancel
        // keeps the current cards.
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }
}
