/*
 * Collects a shop name, a province/city/area choice and a detail address, then asks the server to
 * generate a code. On success it opens NoStandardCodeActivity with the "from" extra set, so that
 * screen refreshes the stored user. The region lists come from the province.json asset, parsed on
 * a background thread that mHandler starts. That thread fills three parallel lists and then posts
 * MSG_LOAD_SUCCESS; the picker opens only after isLoaded becomes true. saveMsg checks the inputs
 * in order and shows a dialog for the first empty one, and only calls networkData when all are
 * filled.
 */
package com.peltenor.unionpay.ui.u_cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.JsonBean;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.GetJsonDataUtil;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class PerfectShopInformationActivity extends BaseActivity {

    private PerfectShopInformationActivity instance;
    @Bind(R.id.shopName_tv)
    TextView shopName_tv;
    @Bind(R.id.shop_address_tv)
    TextView shop_address_tv;
    @Bind(R.id.detail_address_tv)
    EditText detail_address_tv;

    /**
     * Set by saveMsg and by the picker callback, then read by networkData when it builds the
     * request.
     */
    private String shopName;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String detail_address;
    private LoadingUtil loadingUtil;
    private Api mApi;

    /**
     * The three lists are parallel by index. options2Items.get(p) holds the city names of province
     * p, and options3Items.get(p).get(c) holds the area names of city c in that province. For
     * example, a province at index 0 with two cities gives options2Items.get(0) of size 2 and
     * options3Items.get(0) of size 2.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Kept so that MSG_LOAD_DATA starts the parsing thread at most once.
     */
    private Thread thread;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Changed only inside handleMessage, on the thread that owns mHandler, which is the same
     * thread where shop_address reads it.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_shop_information);
        initView();
    }

    private void initView() {
        // The message is queued, not handled right away, so the parsing thread starts after
        // initView returns.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        instance = this;
        ButterKnife.bind(this);
        User user = User.load();
        // This local variable shadows the field. A stored "null" text leaves the name view empty.
        String shopName = user.getShopName();
        if (shopName != null && !"".equals(shopName) && !shopName.equals("null")) {
            shopName_tv.setText(shopName);
        }
        mApi = new Api();
        loadingUtil = new LoadingUtil(instance);
    }

    @OnClick(R.id.shop_address)
    public void shop_address(View v){
        InputMethodManager mInputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the soft keyboard opened for the detail address before the picker covers the
        // screen.
        mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        if (isLoaded) {
            ShowPickerView();
        } else {
            Toast.makeText(instance, "数据暂未解析成功，请等待", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.saveMsg)
    public void saveMsg(View v){
        // Checks run in this order: name, province, city, area, detail address. Only the first
        // missing value gets a dialog. For example, with a name filled in but no region picked,
        // the dialog asks for the shop address, and the detail address is never read.
        shopName = shopName_tv.getText().toString().trim();
        if (shopName != null && !"".equals(shopName)) {
            if (provinceName != null && !"".equals(provinceName)) {
                if (cityName != null && !"".equals(cityName)) {
                    if (areaName != null && !"".equals(areaName)) {
                        detail_address = detail_address_tv.getText().toString().trim();
                        if (detail_address != null && !"".equals(detail_address)) {
                            networkData();
                        }else {
                            UenDialogUtil.ConfirmDialog2(instance, "请填写详细地址");
                        }
                    }else {
                        UenDialogUtil.ConfirmDialog2(instance, "请选择商铺地址");
                    }
                }else {
                    UenDialogUtil.ConfirmDialog2(instance, "请选择商铺地址");
                }
            }else {
                UenDialogUtil.ConfirmDialog2(instance, "请选择商铺地址");
            }
        }else {
            UenDialogUtil.ConfirmDialog2(instance, "请填写店铺名称");
        }
    }

    private void networkData() {
        User user = User.load();
        int  userId = user.getUserId();
        // The userId comes from the stored User. The other five values come from the fields
        // checked in saveMsg.
        mApi.generateJHCode(userId, provinceName, cityName, areaName, detail_address, shopName, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                Log.d("", "申请非标码:" + s);
                // An empty body parses to null and is ignored like a missing respCode.
                Map map = JSONObject.parseObject(s);
                String respCode = map == null ? null : (String) map.get("respCode");
                if (respCode != null && !"".equals(respCode)) {
                    if (respCode.equals("200")) {
                        Toasts.showText("申请成功");
                        Intent intent = new Intent(instance, NoStandardCodeActivity.class);
                        intent.putExtra("from", "PerfectShopInformationActivity");
                        startActivity(intent);
                        // Finishing this screen means that pressing back on the code screen does
                        // not return to the form.
                        finish();
                    }else {
                        // map cannot be null here, because a non-null respCode could only have
                        // come from a non-null map.
                        String errorMessage = (String) map.get("errorMessage");
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance,errorMessage);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> r) {
                super.onFailure(e, r);
                // The loading dialog is dismissed in both onFailure and onEnd.
                loadingUtil.dismissLoadingDialog();
                UenDialogUtil.ConfirmDialog2(instance,"请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        }) ;
    }

    private void ShowPickerView() {// 弹出选择器

        // The callback receives three indexes and looks up the names in the parallel lists. For
        // example, selections 2, 0, 3 give the province options1Items[2], the city
        // options2Items[2][0] and the area options3Items[2][0][3].
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = options1Items.get(options1).getPickerViewText();
                cityName = options2Items.get(options1).get(options2);
                areaName = options3Items.get(options1).get(options2).get(options3);

                String tx = provinceName + cityName + areaName;
                shop_address_tv.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(15)
                .setOutSideCancelable(false)
                .build();

        // The picker needs the three lists to have matching shapes. initJsonData keeps them
        // matched by giving every city at least one area entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配
                if (jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
                    // For example, a city with no areas gets the list [""]. Picking it sets
                    // areaName to "", and saveMsg then asks for the shop address again.
                    City_AreaList.add("");
                }

                for (int d=0; d<jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent once all three lists are filled, so the picker never reads them while this thread
        // still adds to them. An empty province list never sends it, which leaves isLoaded false.
        if (!jsonBean.isEmpty()) {
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        }
    }
    /**
     * Turns the asset text into a JSONArray and maps each element to a JsonBean with Gson. Any
     * exception, such as null or malformed input or a non-object element, is printed, and the
     * beans parsed so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the activity. So
     * initJsonData can post from the worker thread while handleMessage runs on that creating
     * thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toasts.showText("解析数据失败");
                    break;
            }
        }
    };
}
