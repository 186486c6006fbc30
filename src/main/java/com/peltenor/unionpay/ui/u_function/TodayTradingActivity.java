/*
 * Shows a paged list of today's transactions for the user returned by User.load(), filterable by
 * time range, type and clearType. onCreate binds the views, lets the list be pulled both ways and
 * requests page 1 with no filters. Pull-down and a filter result reload page 1 with refresh set to
 * true, while pull-up asks for currentPage with refresh set to false. One shared HttpListener
 * parses each response, moves the paging counters and replaces or appends rows, so refresh must be
 * set before a request goes out.
 */
package com.peltenor.unionpay.ui.u_function;

import android.app.Activity;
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

public class TodayTradingActivity extends BaseActivity {

	@Bind(R.id.mlistView)
	PullToRefreshListView mListView;
	@Bind(R.id.filter_btn)
	TextView filter_btn;
	@Bind(R.id.title_layout)
	RelativeLayout title_layout;
	@Bind(R.id.content_layout)
	LinearLayout content_layout;
	@Bind(R.id.reminder_layout)
	LinearLayout reminder_layout;

	private TodayTradingActivity instance;
	private List<HistoricalResult.Historical> mData;
	private TransactionDetailAdapter adapter;

	private LoadingUtil loadingUtil;
	private Api mApi;
	private int userId;

	/**
	 * Next page for pull-up: the response's page number plus one while it is within the total.
	 * Page 2 of 5 leaves 3.
	 */
	private int currentPage = 1;
	/**
	 * Stays 0 until a response arrives, so an early pull-up only shows the last-page message.
	 */
	private int maxPage = 0;
	private boolean refresh = true; // 默认是下拉刷新

	private String startTime;
	private String endTime;
	private String type;
	/**
	 * Filter values from the picker, kept for pull-down and pull-up. All are null until a filter
	 * is chosen.
	 */
	private String clearType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_today_trade);
		initView();
		queryData(null,null,null,null);
	}

	private void initView() {
		instance = this;
		ButterKnife.bind(instance);
		mData = new ArrayList<HistoricalResult.Historical>();
		mApi = new Api();
		userId = User.load().getUserId();
		loadingUtil = new LoadingUtil(instance);
		mListView= (PullToRefreshListView) findViewById(R.id.mlistView);
		adapter = new TransactionDetailAdapter(mData, instance);
		mListView.setAdapter(adapter);

		// BOTH enables the pull-down header and the pull-up footer that are labelled below.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Add Header.
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true,false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		// Add Footer.
		ILoadingLayout endLabels = mListView
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// refresh is set before the request because onSuccess reads it to decide between
				// replacing and appending rows.
				refresh = true;
				queryData(startTime, endTime, type,clearType);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh = false;
				loadMoreData();
			}
		});
	}


	@OnClick(R.id.filter_btn)
	public void filter_btn(View view){
		Intent intent = new Intent(this,DatePickerActivity03.class);
		// 103 is the request code that onActivityResult matches.
		startActivityForResult(intent,103);
	}

	private void queryData(String startTime,String endTime,String type,String clearType){
		// A userId of 0 sends nothing, so onEnd will not run and the pull indicator is completed
		// here.
		if (userId != 0) {
			// Always asks for page "1" of 10 rows, with clearType passed after the page size.
			mApi.toDaytransactionSelect(userId, startTime, endTime, type,"1", "10",clearType, listener);
		} else {
			Toasts.showText("userId数据有误");
			mListView.onRefreshComplete();
		}
	}

	private void loadMoreData() {
		if (currentPage <= maxPage) {
			mApi.toDaytransactionSelect(userId, startTime, endTime, type,currentPage+"", "10",clearType, listener);
		} else {
			// After 1000 ms on the current thread's looper, the pull-up indicator completes and
			// the last-page toast appears.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.onRefreshComplete();
					Toasts.showText("已是最大页");
				}
			}, 1000);
		}
	}


	private HttpListener<String> listener = new HttpListener<String>() {
		@Override
		public void onStart(AbstractRequest<String> request) {
			super.onStart(request);
			loadingUtil.showLoadingDialog();
		}

		@Override
		public void onSuccess(String t, Response<String> response) {
			super.onSuccess(t, response);
			HistoricalResult data = JSONObject.parseObject(t, HistoricalResult.class);
			// A null parse result is ignored, and only respCode "200" counts as success.
			if (data!=null) {
				if (data.getRespCode().equals("200")) {
					List<HistoricalResult.Historical> temp;//临时存储数据
					currentPage = data.getPageNumber();
					maxPage = data.getTotalPage();
					temp = data.getRespMsg();
					// For page 5 of 5, currentPage becomes 6, which is beyond maxPage, so the next
					// pull-up takes the last-page branch.
					if (currentPage <= maxPage) {
						currentPage++;
					}
					// Only a refresh clears the rows and toggles the empty reminder. Pull-up
					// results are appended.
					if (refresh) {
						mData.clear();
						if (temp.size() == 0) {
							content_layout.setVisibility(View.GONE);
							reminder_layout.setVisibility(View.VISIBLE);
						}else {
							content_layout.setVisibility(View.VISIBLE);
							reminder_layout.setVisibility(View.GONE);
						}
					}
					mData.addAll(temp);
					adapter.notifyDataSetChanged();
				}else {
					String msg = data.getErrorMessage();
					// Errors show a dialog only for a non-empty message.
					if (msg != null && !"".equals(msg)) {
						UenDialogUtil.ConfirmDialog2(instance,msg);
					}
				}
			}
		}

		@Override
		public void onFailure(HttpException e, Response<String> response) {
			super.onFailure(e, response);
			// The loading dialog is dismissed here, as well as in onEnd, before the failure dialog
			// appears.
			loadingUtil.dismissLoadingDialog();
			UenDialogUtil.ConfirmDialog2(instance,"请求失败！请检查网络是否正常");
		}

		@Override
		public void onEnd(Response<String> response) {
			super.onEnd(response);
			mListView.onRefreshComplete();
			loadingUtil.dismissLoadingDialog();
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==103 && resultCode== Activity.RESULT_OK){
			refresh = true;
			type = data.getStringExtra("type");
			clearType = data.getStringExtra("clearType");
			startTime = data.getStringExtra("startTime");
			endTime = data.getStringExtra("endTime");
			// The hour and minute markers become hyphens and the second marker is dropped, so
			// H时M分S秒 becomes H-M-S. An empty string is left as is.
			if (!"".equals(startTime)){
				startTime = startTime.replace("时","-").replace("分","-").replace("秒","");
			}
			if (!"".equals(endTime)){
				endTime = endTime.replace("时","-").replace("分","-").replace("秒","");
			}
			queryData(startTime,endTime,type,clearType);
		}
	}
}
