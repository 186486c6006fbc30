/*
 * Lets the user change the bank of an existing card. It shows the holder, card number and phone
 * from the intent's "bankMsg" extra, offers a bottom dialog to pick a bank, and sends the card id
 * and chosen bank id to the server. onCreate builds the views and a single reusable dialog. Each
 * tap on the bank row clears the current choice, opens the dialog and reloads the bank list into
 * sData, the list behind the adapter. Clicking an item sets bankId, and btn_confirm requires a
 * non-zero bankId before calling Api.updateBankCard; a 200 reply returns RESULT_OK and closes the
 * screen.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_adapter.BankNameAdapter;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.StringUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：修改银行卡
 */
public class UpdateBankCardActivity extends BaseActivity {
    /**
     * Set in initView and used as the Context for the loading util, adapter, dialog builder and
     * inflater.
     */
    private UpdateBankCardActivity instance;
    private Api mApi;
    private LoadingUtil loadingUtil;
    /**
     * Card handed in by the caller; btn_confirm sends its getId() as the card id.
     */
    private BankResult.BankMsg bankMsg;
    /**
     * Shared with the adapter: initBankList refills it, and the item click reads from it by
     * position.
     */
    private List<BankResult.BankMsg> sData;
    private AlertDialog dialog;
    private BankNameAdapter adapter;
    private TextView loadfailView;
    private ProgressBar loadingView;
    private ListView mListView;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.cardNum_tv)
    TextView cardNum_tv;
    /**银行名称*/
    @Bind(R.id.bankName_tv)
    TextView bankName_tv;
    @Bind(R.id.phoneNum_tv)
    TextView phoneNum_tv;
    /**
     * Chosen bank id; 0 means nothing is selected, both by default and after bankName resets it.
     */
    private int bankId;
    private TextView dialog_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bank_card);
        // initView must run before initDialog, because it sets instance, which initDialog needs
        // for the adapter, builder and inflater.
        initView();
        initDialog();
    }

    private void initView() {
        instance = this;
        // The @Bind TextViews are filled here through the generated view binder, so they can only
        // be used after this call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        loadingUtil=new LoadingUtil(instance);
        mApi = new Api();
        bankMsg = (BankResult.BankMsg) intent.getSerializableExtra("bankMsg");
        // Without the extra, the three TextViews keep the text the layout gives them.
        if(bankMsg!=null){
            name_tv.setText(bankMsg.getCardHolder());
            String cardNumber = bankMsg.getCardNumber();
            // The number passes through StringUtils.encryptCardNum before display.
            cardNum_tv.setText(StringUtils.encryptCardNum(cardNumber));
            phoneNum_tv.setText(bankMsg.getCardPhone());
        }
    }
    /**选择银行*/
    @OnClick(R.id.bankName)
    public void bankName(View view){
        bankName_tv.setText("");
        // Resetting to 0 means that cancelling the dialog leaves no bank chosen, and btn_confirm
        // will not submit.
        bankId=0;
        showDialog();
        dialog_title.setText("选择银行");
        // The list is fetched on every open, after the dialog is shown, so its loading spinner is
        // visible during the request.
        initBankList();
    }

    /**初始化Dialog*/
    private void initDialog() {
        // The adapter wraps sData itself, so later refills of that list only need
        // notifyDataSetChanged.
        sData = new ArrayList<>();
        adapter = new BankNameAdapter(sData, instance);
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        View view = LayoutInflater.from(instance).inflate(R.layout.address_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        mListView = (ListView) view.findViewById(R.id.mListView);
        loadingView = (ProgressBar) view.findViewById(R.id.loadingView);
        loadfailView = (TextView) view.findViewById(R.id.loadfailView);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        mListView.setAdapter(adapter);
        // 设置选中某项点击事件的监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // position indexes sData directly; this matches the rows because the adapter was
                // built over this same list.
                BankResult.BankMsg msg = sData.get(position);
                String bank = msg.getBankName();
                bankName_tv.setText(bank);
                bankId = msg.getBankId();
                closeDialog();
            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }
    /**打开Dialog*/
    private void showDialog() {
        // The window is styled only after show() and only when the dialog was hidden: full width,
        // content height, docked at the bottom.
        if(!dialog.isShowing()) {
            dialog.show();
            Window window=dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.backgroud_gray_border);//修改边框
            window.setWindowAnimations(R.style.dialoganim);
            WindowManager.LayoutParams p=window.getAttributes();
            p.width= ViewGroup.LayoutParams.MATCH_PARENT;
            p.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            p.gravity= Gravity.BOTTOM;
            window.setAttributes(p);
        }
    }
    /**关闭Dialog*/
    private void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**初始化银行列表*/
    private void initBankList() {
        // The callbacks switch between the list, the spinner and the failure text in the dialog.
        new Api().getBankList(new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> r) {
                super.onStart(r);
                mListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadfailView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String t, Response<String> r) {
                super.onSuccess(t, r);
                Log.i("","银行列表: "+t);
                mListView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                loadfailView.setVisibility(View.GONE);
                // A null parse result gives a null respCode and falls into the else branch.
                BankResult result = JSONObject.parseObject(t, BankResult.class);
                String respCode = result == null ? null : result.getRespCode();
                if ("200".equals(respCode)) {
                    List<BankResult.BankMsg> bankList = result.getRespMsg();
                    // A non-empty list replaces sData completely; a missing or empty list shows
                    // the no-data text instead.
                    if(bankList!=null&&bankList.size()>0){
                        sData.clear();
                        sData.addAll(bankList);
                        adapter.notifyDataSetChanged();
                    }else{
                        mListView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                        loadfailView.setText("暂无数据");
                    }

                } else {
                    // Without an error message (or with an empty body) the list stays visible with
                    // the items from the last successful load.
                    String errorMessage = result == null ? null : result.getErrorMessage();
                    if(errorMessage!=null&&!"".equals(errorMessage)){
                        mListView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                        loadfailView.setText(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                // Transport failures hide the list and show a network hint in the dialog's failure
                // text.
                mListView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                loadfailView.setVisibility(View.VISIBLE);
                loadfailView.setText("请检查您的网络!");
            }

            @Override
            public void onEnd(Response<String> r) {
                super.onEnd(r);
            }
        });
    }


    @OnClick(R.id.btn_confirm)
    public void btn_confirm(View view){
        // bankId stays 0 until a list item is clicked, so this covers both never choosing a bank
        // and cancelling after bankName reset it.
        if(bankId==0){
            UenDialogUtil.ConfirmDialog2(instance,"请先选择银行");
        }else{
            // Only two values are sent: the card's own id and the chosen bank id.
            int id = bankMsg.getId();
            mApi.updateBankCard(id,bankId,new HttpListener<String>(){
                @Override
                public void onStart(AbstractRequest<String> r) {
                    super.onStart(r);
                    loadingUtil.showLoadingDialog();
                }

                @Override
                public void onSuccess(String t, Response<String> r) {
                    super.onSuccess(t, r);
                    // The body is read as a generic map. A null map, or a missing or empty
                    // respCode, leaves the screen unchanged.
                    Map jsonMap = JSONObject.parseObject(t);
                    String respCode = jsonMap == null ? null : (String) jsonMap.get("respCode");
                    if (respCode != null && !"".equals(respCode)) {
                        if (respCode.equals("200")) {
                            Toasts.showText("修改成功");
                            // RESULT_OK tells the calling screen that the card changed before
                            // finish() returns to it.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Other codes show errorMessage in a dialog, but only when it is
                            // non-empty.
                            String errorMessage = (String) jsonMap.get("errorMessage");
                            if (errorMessage != null
                                    && !"".equals(errorMessage)) {
                                UenDialogUtil.ConfirmDialog2(instance,errorMessage);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<String> r) {
                    super.onFailure(e, r);
                    // A failed request closes the loading dialog here and reports a network
                    // problem.
                    loadingUtil.dismissLoadingDialog();
                    UenDialogUtil.ConfirmDialog2(instance,"请求失败！请检查网络是否正常");
                }

                @Override
                public void onEnd(Response<String> r) {
                    super.onEnd(r);
                    // The loading dialog opened in onStart is closed here for success and non-200
                    // replies alike.
                    loadingUtil.dismissLoadingDialog();
                }
            });
        }
    }

}
