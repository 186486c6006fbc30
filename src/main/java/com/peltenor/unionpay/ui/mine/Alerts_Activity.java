/*
 * Loads system notices one page at a time through Api.systeminfo, and every request shares one
 * listener. A pull down requests page 1 and, because refresh is true, replaces the list; a pull up
 * requests currentPage and appends to it. Each reply with code 200 rewrites currentPage and
 * maxPage from the server's page fields. The loading dialog opens when each request starts and
 * closes in onEnd.
 */
package com.peltenor.unionpay.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.SystemNotify;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.pulltorefresh.library.ILoadingLayout;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshBase;
import com.peltenor.unionpay.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the system notices, with the same pull-down/pull-up paging as today's trades. A tap opens
 * MessageDetailsActivity.
 */
public class Alerts_Activity extends BaseActivity {

    @Bind(R.id.mlistView)
    PullToRefreshListView mListView;

    /**
     * Holds this activity for the inner classes that need a Context.
     */
    private Alerts_Activity instance;
    /**
     * Backs the adapter; it is cleared only by a refresh reply and otherwise grows with each page.
     */
    private List<SystemNotify> mData = new ArrayList<SystemNotify>();
    private NotifyAdapter adapter;
    private LoadingUtil loadingUtil;
    private Api mApi;
    /** The page to request next, as in TodayTradingActivity. */
    private int currentPage = 1;
    /**
     * Total page count from the last successful reply. It is 0 until then, so a pull up before any
     * reply finds currentPage 1 above it and stops.
     */
    private int maxPage = 0;
    /**
     * Tells the shared listener whether a reply replaces the list (pull down or first load) or is
     * appended to it (pull up).
     */
    private boolean refresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);
        instance = this;
        ButterKnife.bind(instance);
        loadingUtil = new LoadingUtil(instance);
        mApi = new Api();
        adapter = new NotifyAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(instance, MessageDetailsActivity.class);
                intent.putExtra("systemNotify", mData.get(position));
                startActivity(intent);
            }
        });

        // BOTH enables the pull-down header and the pull-up footer; the two label sets below
        // belong to those two ends.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = true;
                // Always requests page 1; currentPage is reset from the reply, not here.
                mApi.systeminfo(1, listener);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh = false;
                loadMoreData();
            }
        });
        // The first load relies on refresh starting as true, so it fills the empty list.
        mApi.systeminfo(1, listener);
    }

    private void loadMoreData() {
        // currentPage already points one past the last loaded page; for example, after page 2 of 3
        // it is 3, so this requests page 3.
        if (currentPage <= maxPage) {
            mApi.systeminfo(currentPage, listener);
        } else {
            // No request is sent on this path, so the listener's onEnd never runs; this ends the
            // pull itself after one second and tells the user there are no more pages.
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
        public void onSuccess(String s, Response<String> response) {
            super.onSuccess(s, response);
            JSONObject result = JSON.parseObject(s);
            if (result == null) {
                // A null parse result skips every list and paging update.
                return;
            }
            if ("200".equals(result.getString("respCode"))) {
                // Example: pageNumber 2 and totalPage 3 become currentPage 3 and maxPage 3; on the
                // last page, 3 of 3, currentPage becomes 4, so the next pull up stops.
                currentPage = result.getIntValue("pageNumber");
                maxPage = result.getIntValue("totalPage");
                if (currentPage <= maxPage) {
                    currentPage++;
                }
                if (refresh) {
                    // Cleared only after a successful reply, so a failed refresh keeps the old
                    // items on screen.
                    mData.clear();
                }
                // respMsg is read back as JSON text and mapped to SystemNotify by field name.
                mData.addAll(JSON.parseArray(result.getString("respMsg"), SystemNotify.class));
                adapter.notifyDataSetChanged();
            } else {
                String msg = result.getString("errorMessage");
                if (!TextUtils.isEmpty(msg)) {
                    // An error with no message shows nothing, and the list and paging state stay
                    // as they were.
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                }
            }
        }

        @Override
        public void onFailure(HttpException e, Response<String> response) {
            super.onFailure(e, response);
            // A network failure leaves mData, currentPage and maxPage unchanged, so the same page
            // can be pulled again.
            loadingUtil.dismissLoadingDialog();
            UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
        }

        @Override
        public void onEnd(Response<String> response) {
            super.onEnd(response);
            // Runs after success or failure and ends whichever pull started the request.
            mListView.onRefreshComplete();
            loadingUtil.dismissLoadingDialog();
        }
    };

    /**
     * Reads mData directly, so every change to mData must be followed by notifyDataSetChanged on
     * the UI thread.
     */
    private class NotifyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows; every field below is set on each call so that no content from
            // another notice remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(instance).inflate(R.layout.item_system_notify, parent, false);
            }
            SystemNotify notify = mData.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.mIVNotifyImage);
            // Hidden when there is no photo and made visible otherwise, because a reused row may
            // have been hidden before.
            if (TextUtils.isEmpty(notify.getPublishphoto())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(notify.getPublishphoto(), image);
            }
            ((TextView) convertView.findViewById(R.id.mTVNotifyTitle)).setText(notify.getTitle());
            ((TextView) convertView.findViewById(R.id.mTVNotifyTime)).setText(notify.getPublishtime());
            ((TextView) convertView.findViewById(R.id.mTVNotifyContent)).setText(notify.getPublishcontent());
            return convertView;
        }
    }
}
