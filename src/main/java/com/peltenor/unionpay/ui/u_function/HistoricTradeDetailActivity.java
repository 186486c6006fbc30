/*
 * Shows the current user's transaction history as a paged list with pull-down refresh and pull-up
 * loading. onCreate binds the views and requests the first page with no filters. The filter button
 * opens a picker screen, whose result sets the time range, channel and clearing codes and starts a
 * fresh query. All requests share one HttpListener, which reads the page number and page count
 * from each response and advances currentPage. It then either replaces or appends the list items,
 * depending on the refresh flag set by whatever started the request.
 */
package com.peltenor.unionpay.ui.u_function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.peltenor.unionpay.entity.HistoricalResult;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_adapter.TransactionDetailAdapter;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.pulltorefresh.library.ILoadingLayout;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshBase;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史交易明细
 */

public class HistoricTradeDetailActivity extends BaseActivity {

    @Bind(R.id.mlistView)
    PullToRefreshListView mListView;

    @Bind(R.id.filter_btn)
    TextView filter_btn;//筛选按钮

    @Bind(R.id.title_layout)
    RelativeLayout title_layout;
    @Bind(R.id.content_layout)
    LinearLayout content_layout;
    @Bind(R.id.reminder_layout)
    LinearLayout reminder_layout;

    private HistoricTradeDetailActivity instance;

    private Api mApi;
    private List<HistoricalResult.Historical> mData;

    /**
     * Once a response arrives, currentPage holds the next page to request, not the page on screen.
     * maxPage is the total page count reported by the server. refresh tells the listener whether
     * to replace or append.
     */
    private int currentPage = 1;// 默认请求第一页数据
    private int maxPage = 0;// 最大页
    private boolean refresh = true;// 下拉刷新

    private TransactionDetailAdapter adapter;

    private LoadingUtil loadingUtil;

    /**
     * Filter values as returned by the picker. They stay null until a filter result arrives, so a
     * pull-down refresh before that sends nulls, just like the first load.
     */
    private String type, startTime, endTime, clearType;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        initView();

        queryData(null,null,null,null);
    }

    private void initView() {
        instance = this;

        ButterKnife.bind(instance);

        mData = new ArrayList<>();

        mApi = new Api();
        // queryData treats a user id of 0 as invalid; it then shows a message and skips the
        // request.
        userId = User.load().getUserId();

        loadingUtil = new LoadingUtil(instance);

        //初始化控件
        mListView = (PullToRefreshListView) findViewById(R.id.mlistView);
        //初始化适配
        adapter = new TransactionDetailAdapter(mData, instance);
        mListView.setAdapter(adapter);
        //初始化列表刷新方式
        //MODE_BOTH--上下拉都有，MODE_PULL_DOWN_TO_REFRESH-下拉，MODE_PULL_UP_TO_REFRESH--上拉
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        //初始化列表刷新文字
        //getLoadingLayoutProxy(true, false)--显示下拉刷新的view
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
        //ending--上拉方式
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        //下拉刷新上拉加载更多的事件监听器
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                refresh = true;
                queryData(startTime, endTime, type,clearType);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                refresh = false;
                loadMoreData();
            }

        });
    }

    @OnClick(R.id.filter_btn)
    public void filter_btn(View view) {//选择时间并且筛选
        Intent intent = new Intent(HistoricTradeDetailActivity.this, DatePickerActivity02.class);
        // Request code 102 must match the check in onActivityResult, or the picked filter is not
        // applied.
        startActivityForResult(intent, 102);
    }

    private void queryData(String startTime,String endTime,String type,String clearType) {

        if (userId != 0){
            // Always asks for page "1" with a page size of "10", whatever currentPage holds. The
            // response then resets currentPage.
            mApi.transactionSelect(userId, startTime, endTime, type, "1","10",clearType,listener);
        }else {
            Toasts.showText("userId数据有误");
            // Stops the refresh animation here, since no request is sent and the listener's onEnd
            // will not run to stop it.
            mListView.onRefreshComplete();
        }
    }

    private void loadMoreData() {//上拉加载
        // Example: after page 1 of 3 arrives, currentPage is 2, so this requests page 2. After
        // page 3 arrives, currentPage is 4, which exceeds maxPage, so the delayed message runs
        // instead.
        if (currentPage <= maxPage) {
            mApi.transactionSelect(userId,startTime, endTime, type, currentPage + "", "10",clearType,listener);
        }else {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mListView.onRefreshComplete();
                    Toasts.showText("已是最大页");
                }
            };
            //1000ms后运行runnable
            handler.postDelayed(runnable, 1000);
        }
    }

    //结果回调
    private HttpListener<String> listener = new HttpListener<String>() {
        @Override
        public void onStart(AbstractRequest<String> request) {
            super.onStart(request);
            loadingUtil.showLoadingDialog();
        }
        @Override
        public void onSuccess(String s, Response<String> response) {
            super.onSuccess(s, response);

            // A null parse result is ignored without a message. onEnd still stops the refresh and
            // closes the loading dialog.
            HistoricalResult result = JSONObject.parseObject(s, HistoricalResult.class);

            if (result != null) {
                if (result.getRespCode().equals("200")) {//成功

                    currentPage = result.getPageNumber();//当前页
                    maxPage = result.getTotalPage();//总页数
                    List<HistoricalResult.Historical> list = result.getRespMsg();

                    // Incrementing only while currentPage <= maxPage leaves currentPage one past
                    // the page just received; for example, page 2 of 5 leaves it at 3. A response
                    // whose page number exceeds the total leaves it unchanged.
                    if (currentPage <= maxPage) { // 如果当前页码小于或者等于总页数，就代表没有到最后一页，可以进行翻页。
                        currentPage++;
                    }


                    // Only a refresh clears the old items and switches between the list and the
                    // empty-state layout. An appended page never changes which of the two is
                    // visible.
                    if (refresh) {//刷新状态
                        mData.clear();//清除旧数据
                        //设置缺省页面
                        if (list.size()==0){
                            content_layout.setVisibility(View.GONE);
                            reminder_layout.setVisibility(View.VISIBLE);
                        }else {
                            content_layout.setVisibility(View.VISIBLE);
                            reminder_layout.setVisibility(View.GONE);
                        }
                    }
                    //添加新数据
                    mData.addAll(list);
                    //通知UI更新
                    adapter.notifyDataSetChanged();

                } else {//失败
                    // On a non-200 code the list is left unchanged. A dialog appears only when the
                    // server supplied a non-empty message.
                    String errorMessage = result.getErrorMessage();
                    if (errorMessage != null && !"".equals(errorMessage)) {
                        UenDialogUtil.ConfirmDialog2(instance, errorMessage);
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
            mListView.onRefreshComplete();//停止刷新
            loadingUtil.dismissLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sets refresh so the filtered first page replaces the list, then stores all four values
        // so later pull-down refreshes and page loads reuse them.
        if (requestCode == 102 && resultCode == RESULT_OK) {//选择具体日期(日期控件)
            refresh = true;
            //数据回显，更新UI
            type = data.getStringExtra("type");
            clearType = data.getStringExtra("clearType");
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            if (!"".equals(startTime)){
                // Rewrites a 年/月/日 style date into dash-separated form, so X年Y月Z日 becomes X-Y-Z.
                // Empty values are left as they are.
                startTime=startTime.replace("年","-").replace("月","-").replace("日","");
            }
            if (!"".equals(endTime)){
                endTime=endTime.replace("年","-").replace("月","-").replace("日","");
            }
            queryData(startTime, endTime, type, clearType);
        }
    }

}
