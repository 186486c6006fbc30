/*
 * Shows a searchable list of banks fetched from the server and returns the tapped bank's name and
 * pay number to the calling screen. onCreate binds the views, attaches listeners and then starts
 * the request. A response code of "200" turns the entries into SortModel rows for a new
 * SortAdapter. Typing in the filter box narrows the rows, always starting from the unfiltered
 * sourceDataList. Until a successful response arrives, adapter is null and filtering does nothing.
 */
package com.peltenor.unionpay.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.sortListView.CharacterParser;
import com.peltenor.unionpay.widget.sortListView.ClearEditText;
import com.peltenor.unionpay.widget.sortListView.SortAdapter;
import com.peltenor.unionpay.widget.sortListView.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户银行
 */

public class BankListActivity extends BaseActivity {
    private final static String TAG = "ShowBankListActivity";
    /**
     * Holds this activity and is used as the Context for the loader, dialogs and adapter.
     */
    private BankListActivity instance = null;

    @Bind(R.id.filter_edit)
    ClearEditText filterEdit;
    @Bind(R.id.bm_dialog)
    TextView dialog;
    @Bind(R.id.bm_country_lvcountry)
    ListView sortListView;

    private CharacterParser characterParser = null;
    public List<SortModel> sourceDataList = null;
    private SortAdapter adapter = null;
    private boolean isAuth = false;

    private LoadingUtil loadingUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        instance = this;
        // Must come before initViews, which attaches listeners to the bound sortListView and
        // filterEdit fields.
        ButterKnife.bind(instance);
        loadingUtil=new LoadingUtil(instance);
        initViews();
        isAuth = getIntent().getBooleanExtra("isAuthFrom", false);
        initData();
    }

    private void initData() {
        Intent in = getIntent();
        in.getIntExtra("cityId", 0);
        Api api = new Api();
        api.getBankList(new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                // The loading dialog shown here is dismissed in onEnd and also in onFailure.
                BankListActivity.this.loadingUtil.showLoadingDialog();
            }
            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.i("","银行卡: "+s);
                // When parsing yields null, nothing is shown. A code other than "200" shows its
                // error message only when that message is non-empty.
                BankResult result= JSONObject.parseObject(s,BankResult.class);
                if (result!=null) {
                    if (result.getRespCode().equals("200")) {
                        List<BankResult.BankMsg> respMsg=result.getRespMsg();
                        setRealBank(respMsg);
                    } else {
                        String msg=result.getErrorMessage();
                        if (msg!=null&&!"".equals(msg)) {
                            UenDialogUtil.ConfirmDialog2(instance, msg);
                        }
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                BankListActivity.this.loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }
            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                BankListActivity.this.loadingUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * 放入真实请求到的银行客数据
     * @param respMsg
     */
    private void setRealBank(List<BankResult.BankMsg> respMsg) {
        // Each call replaces both the source list and the adapter.
        sourceDataList = filledRealBankData(respMsg);
        adapter = new SortAdapter(instance, sourceDataList);
        sortListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     *
     * @param data
     * @return
     */
    private List<SortModel> filledRealBankData(List<BankResult.BankMsg> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        int length = data.size();
        String[] branchname = new String[length];
        String[] branchcode = new String[length];
        String[] branchIcon = new String[length];
        for (int i = 0; i < length; i++) {
            // Rows keep the response order, with the bank name as the row name and the pay number
            // as its code.
            branchname[i] = data.get(i).getBankName();
            branchcode[i] = data.get(i).getPayNumber();
            SortModel sortModel = new SortModel();
            sortModel.setName(branchname[i]);
            sortModel.setCode(branchcode[i]);
            sortModel.setFileurl(branchIcon[i]);
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name, code;
                name = ((SortModel) adapter.getItem(position)).getName();
                code = ((SortModel) adapter.getItem(position)).getCode();
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("payName", name);
                b.putString("payNumber", code);
                i.putExtras(b);
                setResult(RESULT_OK, i);
                instance.finish();
            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Text typed before the bank list loads is ignored.
        if (adapter == null) {
            return;
        }
        List<SortModel> filterDataList = new ArrayList<SortModel>();

        // Empty text restores the full source list. Otherwise a row is kept when its name contains
        // the text anywhere or when CharacterParser.getSelling of the name starts with it. For
        // example, text "an" keeps a name containing "Bank". Both tests are case-sensitive.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sourceDataList;
        } else {
            filterDataList.clear();
            for (SortModel sortModel : sourceDataList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(
                        filterStr.toString())) {
                    filterDataList.add(sortModel);
                }
            }
        }

        adapter.updateListView(filterDataList);
    }

}
