/*
 * Lets the user photograph a business license and submit it. Tapping the image checks storage and
 * camera access, then launches the camera so it writes into pic1. onActivityResult records that
 * path in authIDImg1LocalPath, compresses the file in place and shows it through resumePic. The
 * submit button will not proceed until a path is recorded; uploadImg then sends pic1 with the
 * stored user id. On respCode 200 it posts an EventBus string so the personal center reloads, and
 * closes. pic1 and the recorded path are saved across recreation.
 */
package com.peltenor.unionpay.ui.u_mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.PermissionUtils;
import com.peltenor.unionpay.util.PictureUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.util.pic.PicUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/* 营业执照上传 */
public class LicenseUploadActivity extends BaseActivity {
    private LicenseUploadActivity instance;
    @Bind(R.id.img_license)
    ImageView img_license;
    /**
     * Chosen once per activity instance, so each capture overwrites the same file, and this file
     * is what uploadImg sends.
     */
    private File pic1;                                          //图片文件本地路径
    private String authIDImg1LocalPath = "";                    //上传图片本地路径
    private int CameraRequestCode = 101;                        //拍照请求码
    private Bitmap myBitmap = null;
    private String authPicPath = "";//原始图片存储路径
    private LoadingUtil loadingUtil;
    /**
     * Only chooses which reminder text btn_levelup shows when no photo is recorded; it starts true
     * and nothing here reassigns it.
     */
    private boolean isBackmodule = true;
    private Api mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_upload);

        // 先绑定视图，恢复状态时需要读取 img_license 的 tag
        initView();

        // The layout must give img_license a tag, because its string is the bundle key for the
        // capture file path; getTag() returning null would throw here and in onSaveInstanceState.
        // With no saved entry, a fresh name such as lc_<current millis>_4.jpg is placed under the
        // app's image cache path.
        if (savedInstanceState != null&&savedInstanceState.containsKey(img_license.getTag().toString())) {
            pic1 = new File(savedInstanceState.getString(img_license.getTag().toString()));
        } else {
            pic1 = new File(MyApplication.instance.LOCAL_IMAGE_CACER_PATH, String.format("lc_%d_4.jpg", System.currentTimeMillis()));
        }
        // A photo taken before recreation still counts and shows again.
        if (savedInstanceState != null) {
            // Both path fields come from one saved key, so a missing key yields "" and resumePic
            // then shows nothing.
            authPicPath = authIDImg1LocalPath = savedInstanceState.getString("authIDImg1LocalPath", "");
            resumePic();
        }

    }

    private void initView() {
        ButterKnife.bind(this);
        instance = this;
        mApi = new Api();
        loadingUtil = new LoadingUtil(instance);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same tag key that onCreate reads, so a recreated activity still points at the
        // file the camera was told to write.
        outState.putString(img_license.getTag().toString(), pic1.getAbsolutePath());
        outState.putString("authIDImg1LocalPath", authIDImg1LocalPath);
    }

    @OnClick(R.id.btn_levelup)
    public void btn_levelup(View view) {//点击进行认证
        // Both branches stop with a dialog when no photo path is recorded and differ only in the
        // text shown.
        if(isBackmodule){
            if (authIDImg1LocalPath == null || authIDImg1LocalPath.equals("")) {//营业执照图片
                UenDialogUtil.ConfirmDialog2(instance, "请上传营业执照图片");
                return;
            }
        }else{
            if (authIDImg1LocalPath == null || authIDImg1LocalPath.equals("")) {//营业执照图片
                UenDialogUtil.ConfirmDialog2(instance, "请先上传图片");
                return;
            }
        }
        uploadImg();
    }

    private void uploadImg() {
        User user = User.load();
        int userId = user.getUserId();

        // Only pic1 is sent as the image, while authIDImg1LocalPath serves only as the has-photo
        // gate above, so the two must stay in step.
        mApi.upCusGrade(2, null, null, null, pic1, userId, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                // onEnd dismisses this dialog whatever the outcome, and onFailure also dismisses
                // it before showing its own dialog.
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String jsonStr, Response<String> response) {
                super.onSuccess(jsonStr, response);
                Map map = JSONObject.parseObject(jsonStr);
                // A missing or empty respCode, or an empty body, shows nothing to the user; the
                // response is only logged.
                String respCode = map == null ? null : (String) map.get("respCode");
                if (respCode != null && !"".equals(respCode)) {
                    // On "200" the screen shows a toast, posts "LicenseUploadActivity", which
                    // PersonalCenterActivity.onEventMainThread matches to reload, and finishes.
                    // Any other code shows errorMessage in a dialog, but only when that message is
                    // non-empty.
                    if (respCode.equals("200")) {

                        Toasts.showText("您的信息已提交,请等待审核");

                        //发通知
                        EventBus.getDefault().post("LicenseUploadActivity");

                        finish();
                    } else {
                        String errorMessage = (String) map.get("errorMessage");
                        if (errorMessage != null && !"".equals(errorMessage)) {
                            UenDialogUtil.ConfirmDialog2(instance, errorMessage);
                        }
                    }
                }
                // Runs for every successful HTTP response whatever respCode holds, including after
                // finish(), since finish() only schedules the close.
                Log.d("", "身份证上传: " + jsonStr);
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
                loadingUtil.dismissLoadingDialog();
            }
        });
    }


    @OnClick(R.id.img_license)
    public void openPic(View view) {//开启相机
        // checkPermission is called with request code 1; when it returns false the user sees only
        // a toast and the camera is not opened.
        if (!PermissionUtils.checkPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            Toasts.showText("请打开SD卡读写权限用于缓存显示图片");
        } else {
            if (!PermissionUtils.cameraIsCanUse()) {
                // Build.MANUFACTURER is matched exactly, case included, so a value like "Huawei"
                // falls through to goIntentSetting. The toast follows whichever settings screen is
                // opened.
                String manufacturer = Build.MANUFACTURER;
                if ("HUAWEI".equals(manufacturer)) {
                    new PermissionUtils(instance).goHuaWeiMainager();
                } else if ("vivo".equals(manufacturer)) {
                    new PermissionUtils(instance).goVivoMainager();
                } else if ("OPPO".equals(manufacturer)) {
                    new PermissionUtils(instance).goOppoMainager();
                } else if ("Coolpad".equals(manufacturer)) {
                    new PermissionUtils(instance).goCoolpadMainager();
                } else if ("Meizu".equals(manufacturer)) {
                    new PermissionUtils(instance).goMeizuMainager();
                } else if ("Xiaomi".equals(manufacturer)) {
                    new PermissionUtils(instance).goXiaoMiMainager();
                } else if ("samsung".equals(manufacturer)) {
                    new PermissionUtils(instance).goSangXinMainager();
                } else {
                    new PermissionUtils(instance).goIntentSetting();
                }
                Toasts.showText("请打开相机权限");
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("scale", true);
                // The camera writes the full image into pic1 instead of returning it in data,
                // which is why onActivityResult ignores data and reads pic1.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pic1));
                startActivityForResult(intent, CameraRequestCode);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result sets the paths; any other result still reaches the check
        // below with whatever path was set before.
        if (requestCode == CameraRequestCode && resultCode == RESULT_OK) {
            authPicPath = pic1.getAbsolutePath();
            authIDImg1LocalPath = pic1.getAbsolutePath();
        }

        // A cancelled capture after an earlier one therefore recompresses and redisplays the
        // earlier photo, and with no earlier photo the user gets the toast. The bitmap read with
        // the 480 and 800 bounds is written back over the same path, so the upload sends that
        // reduced file.
        if (authPicPath != null && !authPicPath.equals("")) {
            Bitmap bitmap = PictureUtils.getSmallBitmap(authPicPath, 480, 800);
            PictureUtils.saveBitmap(bitmap, authPicPath);//压缩图片
            resumePic();
        } else {
            Toasts.showText("未获取到图片路径，请重新再试");
        }
    }


    private void resumePic() {
        // A null or empty path leaves the image view untouched. An IOException is only printed,
        // and any other exception is shown as a toast of its message. myBitmap is kept so
        // onDestroy can recycle it.
        if (authIDImg1LocalPath != null && !"".equals(authIDImg1LocalPath)) {
            File f = new File(authIDImg1LocalPath);
            try {
                myBitmap = PicUtil.convertBitmap(f);
                img_license.setImageBitmap(myBitmap);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Toasts.showText(e.getMessage());
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checks skip a bitmap that was never loaded or was already recycled.
        if (myBitmap != null && !myBitmap.isRecycled()) {
            myBitmap.recycle();
            myBitmap = null;
        }
        System.gc();
    }
}
