/*
 * Builds a settings screen with one checkbox per configured function name and pre-checks the ones
 * whose user-channel entries in the database are marked selected. On the title-right action, it
 * moves entries between the user and other channel lists to match the checkboxes, rewrites the
 * stored channels and closes. initData must run before initView, because initView reads mAppNames
 * and appsList. Checkboxes are linked to GridModel entries only by name, through each checkbox's
 * tag.
 */
package com.peltenor.unionpay.ui.bm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.data.model.GridModel;
import com.peltenor.unionpay.data.model.GridModelManage;
import com.peltenor.unionpay.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeMoreFunction extends BaseActivity{

    private LinearLayout mHomeMoreLayout;

    //所有“我的功能”数组
    private static String[] mAppNames = null;

    //所有“我的功能”图标数组
    private static int[] mAppImgs = null;

    private ArrayList<GridModel> appsList; // 用户频道列表
    private ArrayList<GridModel> otherAppList; // 其他频道列表
    private ArrayList<GridModel> allAppList;

    /**
     * One checkbox for each displayed name, tagged with that name string, which findCheckBoxByTag
     * matches against.
     */
    private List<CheckBox> mCheckBoxList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_home_more_function_layout);
        mHomeMoreLayout = (LinearLayout) findViewById(R.id.home_more_item_layout);
        initData();
        initView();
    }

    private void initData() {
        // Only flags 1 to 4 pick a name and icon set; any other value leaves both arrays
        // unchanged.
        switch (AppConfig.HOME_TOP_BANNER_FLAG) {
            case 1:
                mAppNames = AppConfig.HOME_BM_NAMES_1;
                mAppImgs = AppConfig.HOME_BM_IMGS_1;
                break;

            case 2:
                mAppNames = AppConfig.HOME_BM_NAMES_2;
                mAppImgs = AppConfig.HOME_BM_IMGS_2;
                break;

            case 3:
                mAppNames = AppConfig.HOME_BM_NAMES_3;
                mAppImgs = AppConfig.HOME_BM_IMGS_3;
                break;

            case 4:
                mAppNames = AppConfig.HOME_BM_NAMES_4;
                mAppImgs = AppConfig.HOME_BM_IMGS_4;
                break;

            default:
                break;
        }

        // Both lists are mutated later in btnTitleRight, and the casts throw ClassCastException
        // unless the manager returns ArrayList instances.
        appsList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), this).getUserChannel();
        otherAppList = (ArrayList<GridModel>) GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), this).getOtherChannel();
        allAppList = new ArrayList<>();
        // User entries come first, followed by the other entries.
        allAppList.addAll(appsList);
        allAppList.addAll(otherAppList);
    }

    private void initView() {
        mCheckBoxList = new ArrayList<>();
        //初始化所有功能CheckBox
        for (int i = 0; i < mAppNames.length; i++) {
            // No checkbox is made for the name equal to entry 17 of HOME_NM_STRINGS, so
            // findCheckBoxByTag returns null for it and btnTitleRight never moves its entry.
            if (!AppConfig.HOME_NM_STRINGS[17].equals(mAppNames[i])) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_home_more_function, null);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_home_more_checkbox);
                TextView textView = (TextView) view.findViewById(R.id.item_home_more_text);
                checkBox.setTag(mAppNames[i]);
                textView.setText(mAppNames[i]);
                mCheckBoxList.add(checkBox);
                mHomeMoreLayout.addView(view);

                // The divider is left out only after index length - 1. For names [A, B, X] with X
                // skipped, both A and B are followed by a divider.
                if (i < mAppNames.length - 1) {
                    View lineView = new View(this);
                    // A one-pixel-high divider that spans the full width.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    lineView.setLayoutParams(param);
                    lineView.setBackgroundColor(getResources().getColor(R.color.listview_line));
                    mHomeMoreLayout.addView(lineView);
                }
            }
        }

        // Each checkbox whose name matches a user-channel entry gets that entry's selected flag.
        // Boxes with no matching entry stay unchecked.
        for (GridModel app : appsList) {
            for (int i = 0; i < mAppNames.length; i++) {
                if (app.getAppName().equals(mAppNames[i])){
                    CheckBox checkBox = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (checkBox != null) {
                        checkBox.setChecked(switchBoolean(app.getSelected()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first checkbox whose tag equals the given name, or null when
     * none does.
     */
    private CheckBox findCheckBoxByTag(String tag, List<CheckBox> list) {
        CheckBox checkBox;
        Iterator<CheckBox> iterator = list.iterator();
        while (iterator.hasNext()) {
            checkBox = iterator.next();
            if (checkBox.getTag().equals(tag)) {
                return checkBox;
            }
        }

        return null;
    }

    /**
     * True only for 1. A null argument throws NullPointerException when it is unboxed.
     */
    public boolean switchBoolean(Integer i) {
        return i == 1;
    }

    public void rightClick(View view) {
        btnTitleRight(view);
    }

    /**
     * Changes are collected in tempList before the lists are changed, because removing from a list
     * during a for-each over it throws ConcurrentModificationException. Unchecked user entries
     * move to the end of otherAppList with selected 0, then checked other entries move into
     * appsList with selected 1.
     */
    public void btnTitleRight(View view) {
        ArrayList<GridModel> tempList = new ArrayList<>();
        for (GridModel app : appsList) {
            for (int i = 0; i < mAppNames.length; i++) {
                if (app.getAppName().equals(mAppNames[i])){
                    CheckBox checkBox = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (checkBox != null && !checkBox.isChecked()) {
                        tempList.add(app);
                    }
                    // Stops at the first matching name whether or not a checkbox exists for it.
                    break;
                }
            }
        }

        for (GridModel app : tempList) {
            appsList.remove(app);
            app.setSelected(0);
            otherAppList.add(app);
        }

        tempList.clear();
        // Entries moved here by the first pass had unchecked boxes, so this pass never moves them
        // back.
        for (GridModel app : otherAppList) {
            for (int i = 0; i < mAppNames.length; i++) {
                if (app.getAppName().equals(mAppNames[i])){
                    CheckBox checkBox = findCheckBoxByTag(mAppNames[i], mCheckBoxList);
                    if (checkBox != null && checkBox.isChecked()) {
                        tempList.add(app);
                    }
                    break;
                }
            }
        }

        for (GridModel app : tempList) {
            otherAppList.remove(app);
            app.setSelected(1);
            // Inserts before the last element so it stays last, e.g. [A, B, X] plus C gives [A, B,
            // C, X]; an empty appsList takes it at index 0.
            appsList.add(Math.max(appsList.size() - 1, 0), app);
        }

        saveChannel();
        finish();
    }

    /**
     * Deletes every stored channel, then saves each list only if it is non-empty.
     */
    private void saveChannel() {
        GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), this).deleteAllChannel();
        if (appsList.size() > 0) {
            GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), this).saveUserChannel(appsList);
        }
        if (otherAppList.size() > 0) {
            GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), this).saveOtherChannel(otherAppList);
        }
    }
}
