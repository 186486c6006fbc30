/*
 * Shows the stored user's merchant level and routes the upgrade button by the ID review status and
 * the license review status. A status of 0 sends the user to the matching upload screen, 1 shows
 * an under-review dialog, and 2 for both confirms the top level. A second button opens the
 * documents screen.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

/**
 * @ClassName: LevelupActivity
 * @Description:商户升级
 */
public class LevelupActivity extends BaseActivity {

    @Bind(R.id.level_tv)
    TextView level_tv;

    /**
     * Loaded once in initView, so the statuses used by btn_levelup are those read at screen start.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levelup);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        user = User.load();
        int userLevel = user.getUserLevel();
        // A level outside 1 to 3 leaves the text from the layout unchanged.
        if (userLevel == 1) {
            level_tv.setText("您当前级别为一级商户");
        } else if (userLevel == 2) {
            level_tv.setText("您当前级别为二级商户");
        } else if (userLevel == 3) {
            level_tv.setText("您当前级别为三级商户");
        }
    }

    /**
     * 申请成为更高级别的商户
     */
    @OnClick(R.id.btn_levelup)
    public void btn_levelup(View view) {
        int certChecked = user.getCertChecked();
        int licenseChecked = user.getLicenseChecked();

        // Example: certChecked 2 and licenseChecked 2 shows the top-level message, while
        // certChecked 1 with licenseChecked 2 matches no branch and does nothing.
        if (certChecked == 0) {
            //待提交  跳转影像信息上传
            Intent intent = new Intent(this, ImageUploadActivity.class);
            startActivity(intent);
            // This screen closes when it hands off to an upload screen.
            finish();
        } else if (certChecked == 1) {
            //待审核
            if (licenseChecked == 0) {
                //数据为空跳转上传页面
                Intent intent = new Intent(this, LicenseUploadActivity.class);
                startActivity(intent);
                finish();
            } else if (licenseChecked == 1) {
                //正在审核中
                UenDialogUtil.ConfirmDialog2(this, "您的资料正在审核");
            }
        } else if (certChecked == 2) {
            //待提交执照
            if (licenseChecked == 0) {
                //数据为空跳转上传页面
                Intent intent = new Intent(this, LicenseUploadActivity.class);
                startActivity(intent);
                finish();
            } else if (licenseChecked == 1) {
                //正在审核中
                UenDialogUtil.ConfirmDialog2(this, "您的营业执照资料正在审核");
            } else if (licenseChecked == 2) {
                UenDialogUtil.ConfirmDialog2(this, "您已是三级商户");
            }
        }
    }

    /**
     * 查看信息资料
     */
    @OnClick(R.id.documentsData)
    public void documentsData(View view) {
        Intent intent = new Intent(this, DocumentsDataActivity.class);
        // No finish here, so back returns to this screen.
        startActivity(intent);
    }

}
