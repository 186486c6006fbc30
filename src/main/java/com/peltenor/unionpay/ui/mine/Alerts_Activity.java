package com.peltenor.unionpay.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the system notices, a page at a time (the next page loads when the list is scrolled to its
 * end). A tap opens MessageDetailsActivity.
 */
public class Alerts_Activity extends BaseActivity {

    private Alerts_Activity instance;
    private List<SystemNotify> mData = new ArrayList<SystemNotify>();
    private NotifyAdapter adapter;
    private TextView emptyView;
    private LoadingUtil loadingUtil;
    private Api mApi;
    private int pageNumber = 0;
    private int totalPage = 1;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        loadingUtil = new LoadingUtil(instance);
        mApi = new Api();
        setContentView(buildView());
        loadPage(1);
    }

    private View buildView() {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(instance);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(instance);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(ContextCompat.getColor(instance, R.color.background_blue));
        TextView back = new TextView(instance);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back);
        TextView title = new TextView(instance);
        title.setText("消息");
        title.setTextSize(18);
        title.setTextColor(Color.WHITE);
        titleBar.addView(title);
        root.addView(titleBar);

        emptyView = new TextView(instance);
        emptyView.setText("暂无消息");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(pad, pad, pad, pad);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);

        ListView listView = new ListView(instance);
        adapter = new NotifyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(instance, MessageDetailsActivity.class);
                intent.putExtra("systemNotify", mData.get(position));
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !loading && pageNumber < totalPage) {
                    loadPage(pageNumber + 1);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private void loadPage(int page) {
        loading = true;
        mApi.systeminfo(page, listener);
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
                return;
            }
            if ("200".equals(result.getString("respCode"))) {
                pageNumber = result.getIntValue("pageNumber");
                totalPage = result.getIntValue("totalPage");
                List<SystemNotify> list = JSON.parseArray(result.getString("respMsg"), SystemNotify.class);
                if (pageNumber <= 1) {
                    mData.clear();
                }
                if (list != null) {
                    mData.addAll(list);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                String msg = result.getString("errorMessage");
                if (!TextUtils.isEmpty(msg)) {
                    UenDialogUtil.ConfirmDialog2(instance, msg);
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
            loading = false;
            loadingUtil.dismissLoadingDialog();
        }
    };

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
            if (convertView == null) {
                convertView = LayoutInflater.from(instance).inflate(R.layout.item_system_notify, parent, false);
            }
            SystemNotify notify = mData.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.mIVNotifyImage);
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
