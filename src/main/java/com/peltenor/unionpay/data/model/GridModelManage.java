/*
 * Manages which home-grid entries the user shows and in what order, stored through GridModelDao in
 * the applist table. A static block builds the default lists from the AppConfig name and icon
 * arrays. getUserChannel reads rows flagged selected=1 and reseeds the table with the defaults
 * when there are none; getOtherChannel reads rows flagged 0. Call getUserChannel first, since the
 * userExist flag it sets decides getOtherChannel's fallback.
 */
package com.peltenor.unionpay.data.model;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.data.SQLHelper;
import com.peltenor.unionpay.data.dao.GridModelDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @desc  Function:单例模式，管理各个本地化的模块的储存
 */
public class GridModelManage {
    public static final String TAG = "GridModelManage";
    public static GridModelManage appManage = null;
    private GridModelDao channelDao;
    // 判断数据库中是否存在用户数据
    private boolean userExist = false;
    private static String[] appNames = null;
    private static int[] appImgs = null;

    public static List<GridModel> defaultUserChannels = new ArrayList<>();

    public static List<GridModel> defaultOtherChannels = new ArrayList<>();

    static{
        // Flags 1 to 4 each pick a name array and an icon array that are read with the same index,
        // so each icon must sit at the position of its name.
        switch (AppConfig.HOME_TOP_BANNER_FLAG){
            case 1:
                appNames = AppConfig.HOME_BM_NAMES_1;
                appImgs = AppConfig.HOME_BM_IMGS_1;
                break;
            case 2:
                appNames = AppConfig.HOME_BM_NAMES_2;
                appImgs = AppConfig.HOME_BM_IMGS_2;
                break;
            case 3:
                appNames = AppConfig.HOME_BM_NAMES_3;
                appImgs = AppConfig.HOME_BM_IMGS_3;
                break;
            case 4:
                appNames = AppConfig.HOME_BM_NAMES_4;
                appImgs = AppConfig.HOME_BM_IMGS_4;
                break;
        }
        for (int i = 0; i < appNames.length; i++) {
            GridModel app = new GridModel();
            app.setAppName(appNames[i]);
            app.setId(i);
            app.setOrderId(i);
            app.setAppIcomResId(appImgs[i]);
            // 默认显示16个模块
            if(i > 15){
                app.setSelected(0);
                defaultOtherChannels.add(app);
            }else{
                app.setSelected(1);
                defaultUserChannels.add(app);
            }
        }
    }

    private GridModelManage(SQLHelper dbHelper,
                            Context context) throws SQLException {
        if (channelDao == null)
            channelDao = new GridModelDao(dbHelper.getContext());
        return;
    }

    public static GridModelManage getManage(SQLHelper dbHelper,
                                            Context context) throws SQLException {
        // The arguments matter only on the first call; later calls return the existing manager.
        if (appManage == null)
            appManage = new GridModelManage(dbHelper, context);
        return appManage;
    }

    /**
     * 清空所有栏目
     */
    public void deleteAllChannel() {
        Log.i(TAG, "deleteAllChannel");
        channelDao.clearFeedTable();
        return;
    }

    /**
     * 获取用户已选的栏目
     * @return
     */
    public List<GridModel> getUserChannel() {
        List<Map<String, String>> maplist = channelDao.listCache("selected= ?", new String[]{"1"});
        List list;
        if (maplist != null
                && !maplist.isEmpty()) {
            // Marks that saved selections exist, which makes getOtherChannel return an empty list
            // rather than the defaults when there are no unselected rows.
            userExist = true;
            int count = maplist.size();
            list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                GridModel navigate = new GridModel();
                // Row values are strings parsed with Integer.valueOf, so a missing or non-numeric
                // id, orderId, changebg or selected value throws NumberFormatException.
                navigate.setId(Integer.valueOf(maplist.get(i).get("id")));
                navigate.setAppName(maplist.get(i).get("appname"));
                navigate.setOrderId(Integer.valueOf(maplist.get(i)
                        .get("orderId")));
                navigate.setChangeBg(Integer.valueOf(maplist.get(i).get("changebg")));
                navigate.setSelected(Integer.valueOf(maplist.get(i)
                        .get("selected")));
                list.add(init(navigate));
            }
        } else {
            // The table is wiped and refilled with both default lists, and the static
            // defaultUserChannels list itself is returned, so a caller's changes to it also change
            // the defaults.
            initDefaultChannel();
            list = defaultUserChannels;
        }
        return list;
    }

    /**
     * 获取其他的栏目
     *
     * @return
     */
    public List<GridModel> getOtherChannel() {
        List<Map<String, String>> maplist = channelDao.listCache("selected= ?",
                new String[]{"0"});
        List<GridModel> list = new ArrayList<>();
        if (maplist != null
                && !maplist.isEmpty()) {
            int count = maplist.size();
            for (int i = 0; i < count; i++) {
                GridModel navigate = new GridModel();
                navigate.setId(Integer.valueOf(maplist.get(i).get("id")));
                navigate.setAppName(maplist.get(i).get("appname"));
                navigate.setOrderId(Integer.valueOf(maplist.get(i).get("orderId")));
                navigate.setSelected(Integer.valueOf(maplist.get(i)
                        .get("selected")));
                navigate.setChangeBg(Integer.valueOf(maplist.get(i)
                        .get("changebg")));
                list.add(init(navigate));
            }
        } else if (!userExist) {
            list = defaultOtherChannels;
        }
        return list;
    }

    /**
     * 保存用户栏目
     *
     * @param userList
     */
    public void saveUserChannel(List<GridModel> userList) {
        for (int i = 0; i < userList.size(); i++) {
            GridModel channelItem = userList.get(i);
            // Position in the given list becomes orderId, and the passed objects themselves are
            // changed before being stored.
            channelItem.setOrderId(i);
            channelItem.setSelected(1);
            channelDao.addCache(channelItem);
        }

    }

    /**
     * 保存其它栏目
     *
     * @param otherList
     */
    public void saveOtherChannel(List<GridModel> otherList) {
        for (int i = 0; i < otherList.size(); i++) {
            GridModel channelItem = otherList.get(i);
            // orderId restarts at 0 here, so when the defaults are saved, the entry built at
            // overall index 16 gets orderId 0.
            channelItem.setOrderId(i);
            channelItem.setSelected(0);
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 初始化数据库,并初始化默认频道
     */
    public void initDefaultChannel() {
        // The table is emptied before the two default lists are written, selected entries first.
        deleteAllChannel();
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
    }

    public GridModel init(GridModel app) {
        String name = app.getAppName();
        // Stored rows carry no icon, so it is recovered by name, and every match in appNames sets
        // it. A null or empty name instead yields a new blank GridModel, dropping the given id,
        // order and flags.
        if (name != null && !"".equals(name)) {
            for (int i = 0; i < appNames.length; i++) {
                String appName = appNames[i];
                if (app.getAppName().equals(appName)) {
                    app.setAppIcomResId(appImgs[i]);
                }
            }
        } else {
            GridModel apptemp = new GridModel();
            app = apptemp;
        }
        return app;

    }

}
