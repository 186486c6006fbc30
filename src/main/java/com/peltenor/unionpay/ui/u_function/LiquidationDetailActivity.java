/*
 * Shows a paged list of liquidation records for the user returned by User.load(), filterable by
 * date range and type. onCreate binds the views, lets the list be pulled both down and up, and
 * requests page 1 with no filters. Pull-down and a filter result reload page 1 with refresh set to
 * true, while pull-up asks for currentPage with refresh set to false. One shared HttpListener
 * parses every response, updates the paging counters and either replaces or appends rows, so
 * refresh must be set before each request goes out.
 */
package com.peltenor.unionpay.ui.u_function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.Liquidation;
import com.peltenor.unionpay.entity.LiquidationResult;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.u_adapter.LiquidationDetailAdapter;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.pulltorefresh.library.ILoadingLayout;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshBase;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LiquidationDetailActivity extends BaseActivity {

	@Bind(R.id.mListView)
	PullToRefreshListView mListView;
	@Bind(R.id.title_layout)
	RelativeLayout title_layout;
	@Bind(R.id.content_layout)
	LinearLayout content_layout;
	@Bind(R.id.reminder_layout)
	LinearLayout reminder_layout;

	private LiquidationDetailActivity instance;
	private List<Liquidation> mData;
	private LiquidationDetailAdapter adapter;

	private LoadingUtil loadingUtil;
	private Api mApi;
	private int userId;

	/**
	 * Next page to ask for on pull-up, taken from the response's page number plus one. A response
	 * for page 1 of 3 leaves 2, so the next pull-up requests "2".
	 */
	private int currentPage = 1;
	/**
	 * Starts at 0, so a pull-up before any successful response fails 1 <= 0 and only shows the
	 * last-page message.
	 */
	private int maxPage = 0;
	private boolean refresh = true; // 默认是下拉刷新

	/**
	 * Last chosen filter, reused by both pull-down and pull-up. These stay null until a filter
	 * result arrives.
	 */
	private String startTime;
	private String endTime;
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liquidation_detail);
		initView();
		queryData(null,null,null);
	}

	/** 按筛选条件查询第一页数据 */
	private void queryData(String startTime,String endTime,String type) {
		// A userId of 0 sends no request, so the listener's onEnd never runs and the pull
		// indicator has to be completed here instead.
		if (userId != 0) {
			// Always asks for page "1" with 10 rows. Pull-down supplies the stored filter fields
			// as the arguments.
			mApi.liquidationSelect(userId, startTime, endTime, type, "1",
					"10", listener);
		} else {
			Toasts.showText("userId数据有误");
			mListView.onRefreshComplete();
		}
	}

	private void loadMoreData() {
		if (currentPage <= maxPage) {
			mApi.liquidationSelect(userId, startTime, endTime, type, currentPage+"",
					"10", listener);
		} else {
			// With no page left, the pull-up indicator completes and the toast appears after 1000
			// ms, posted on the current thread's looper.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.onRefreshComplete();
					Toasts.showText("已是最大页");
				}
			}, 1000);
		}
	}

	private void initView() {
		instance = this;
		ButterKnife.bind(instance);
		mData = new ArrayList<Liquidation>();
		userId = User.load().getUserId();
		adapter = new LiquidationDetailAdapter(mData, instance);
		mListView.setAdapter(adapter);
		loadingUtil = new LoadingUtil(instance);
		mApi = new Api();
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Add Header.
		ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true,
				false);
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
				refresh = true;
				queryData(startTime, endTime, type);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				refresh = false;
				loadMoreData();
			}
		});
	}

	/**
	 * Shared by every request. onStart shows the loading dialog, and onEnd dismisses it and
	 * completes the pull indicator.
	 */
	private HttpListener<String> listener = new HttpListener<String>() {
		@Override
		public void onStart(AbstractRequest<String> request) {
			super.onStart(request);
			loadingUtil.showLoadingDialog();
		}

		@Override
		public void onSuccess(String t, Response<String> response) {
			super.onSuccess(t, response);
			Log.i("","清算数据"+t);
			LiquidationResult data = JSONObject.parseObject(t, LiquidationResult.class);
			// A body that parses to null is ignored. Otherwise only respCode "200" is treated as
			// success.
			if (data!=null) {
				if (data.getRespCode().equals("200")) {
					List<Liquidation> temp;//临时存储数据
					currentPage = data.getPageNumber();
					maxPage = data.getTotalPage();
					temp = data.getRespMsg();
					// currentPage advances only while it is within totalPage. For page 3 of 3 it
					// becomes 4, which exceeds maxPage, so the next pull-up goes to the last-page
					// message.
					if (currentPage <= maxPage) {
						currentPage++;
					}
					// A refresh replaces the rows and switches to the empty reminder when the page
					// has none. A pull-up only appends and leaves visibility alone.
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
					// Server errors show a dialog only when the message is non-empty.
					String msg = data.getErrorMessage();
					if (msg != null && !"".equals(msg)) {
						UenDialogUtil.ConfirmDialog2(instance,msg);
					}
				}
			}
		}

		@Override
		public void onFailure(HttpException e, Response<String> response) {
			super.onFailure(e, response);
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

	@OnClick(R.id.filter_btn)
	public void filter_btn(View view){
		Intent intent = new Intent(instance,DatePickerActivity.class);
		// Request code 101 is the one onActivityResult checks for.
		startActivityForResult(intent,101);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==101 && resultCode== Activity.RESULT_OK){
			refresh = true;
			type = data.getStringExtra("type");
			startTime = data.getStringExtra("startTime");
			endTime = data.getStringExtra("endTime");
			// The year and month markers become hyphens and the day marker is dropped, so Y年M月D日
			// becomes Y-M-D. An empty string is passed on unchanged.
			if (!"".equals(startTime)){
				startTime = startTime.replace("年","-").replace("月","-").replace("日","");
			}
			if (!"".equals(endTime)){
				endTime = endTime.replace("年","-").replace("月","-").replace("日","");
			}
			queryData(startTime,endTime,type);

		}
	}
}
