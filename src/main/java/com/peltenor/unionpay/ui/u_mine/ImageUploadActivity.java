/*
 * Collects three ID photos (front, back, and one held in hand) from the system camera and uploads
 * them together. Tapping a slot runs the permission checks, records that slot's tag in the shared
 * static AppConfig.authImageViewTag, and sends the camera to write into that slot's file.
 * onActivityResult reads the same tag to mark the slot as taken, saves a reduced copy over the
 * file, and resumePic draws it. btn_upload refuses to proceed until all three slots are marked,
 * then uploadImg sends the files; on success a dialog either finishes or moves on to license
 * upload. Saved state carries file paths, taken paths and the pending tag across recreation so a
 * camera result still lands in the right slot.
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
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.PermissionUtils;
import com.peltenor.unionpay.util.PictureUtils;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.util.pic.PicUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.peltenor.unionpay.widget.dialog.sweetDialog.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * @ClassName: ImageUploadActivity
 * @Description: 影像信息上传
 */
public class ImageUploadActivity extends BaseActivity {

    /**
     * Each view's tag names its slot: the switches map tag 1 to pic1 and img_just, 2 to pic2 and
     * img_back, 3 to pic3 and img_hold, and parseInt needs a numeric tag.
     */
    @Bind(R.id.img_just)
    ImageView img_just;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_hold)
    ImageView img_hold;
    private Api mApi;
    private LoadingUtil loadingUtil;
    /**
     * Same object as this, kept so anonymous listeners and dialogs can pass the activity as their
     * context.
     */
    private ImageUploadActivity instance;
    /**
     * Camera output files, one per slot; the names are fixed at creation or restored from saved
     * state, so a camera result after recreation is looked for in the same file it was written to.
     */
    private File pic1, pic2, pic3;

    /**
     * Set only after the camera returns OK for that slot, and kept across recreation. An empty
     * value means the photo is still missing and blocks the upload.
     */
    private String authIDImg1LocalPath = "";
    private String authIDImg2LocalPath = "";
    private String authIDImg3LocalPath = "";
    /**
     * One request code serves all three slots; which slot a result belongs to comes only from
     * AppConfig.authImageViewTag.
     */
    private int CameraRequestCode = 101;
    /**
     * Holds only the most recently decoded slot image, the one onDestroy recycles.
     */
    private Bitmap myBitmap = null;
    /**
     * Path of the latest capture, handed to the reduce-and-save step in onActivityResult.
     */
    private String authPicPath = "";//本地照片路径
    /**
     * True gives a separate message for each missing photo; false gives one combined message; both
     * block the upload until all three are present.
     */
    private boolean isBackmodule = true; // 标记是否是后加的模块

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        // Binding must come first, because the lookups below read the views' tags as bundle keys.
        initView();

        // Keyed by the view's tag, matching onSaveInstanceState; on first creation the key is
        // absent and a fresh name is built.
        if (savedInstanceState != null && savedInstanceState.containsKey(img_just.getTag().toString())) {
            pic1 = new File(savedInstanceState.getString(img_just.getTag().toString()));
        } else {
            // The file lives in the app's image cache folder; with a clock reading of 12345 ms
            // this gives sz_12345_1.jpg.
            pic1 = new File(MyApplication.instance.LOCAL_IMAGE_CACER_PATH, String.format("sz_%d_%s", System.currentTimeMillis(), "1.jpg"));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(img_back.getTag().toString())) {
            pic2 = new File(savedInstanceState.getString(img_back.getTag().toString()));
        } else {
            pic2 = new File(MyApplication.instance.LOCAL_IMAGE_CACER_PATH, String.format("sf_%d_%s", System.currentTimeMillis(), "2.jpg"));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(img_hold.getTag().toString())) {
            pic3 = new File(savedInstanceState.getString(img_hold.getTag().toString()));
        } else {
            pic3 = new File(MyApplication.instance.LOCAL_IMAGE_CACER_PATH, String.format("yz_%d_%s", System.currentTimeMillis(), "3.jpg"));
        }

        // Photos taken before recreation still count and show again; the tapped slot comes back
        // for the camera result that follows.
        if (savedInstanceState != null) {
            authIDImg1LocalPath = savedInstanceState.getString("authIDImg1LocalPath", "");
            authIDImg2LocalPath = savedInstanceState.getString("authIDImg2LocalPath", "");
            authIDImg3LocalPath = savedInstanceState.getString("authIDImg3LocalPath", "");
            // resumePic reads only the shared tag, so the tag is set to each slot in turn to
            // redraw every photo already taken.
            for (View slot : new View[]{img_just, img_back, img_hold}) {
                AppConfig.authImageViewTag = slot.getTag().toString();
                resumePic();
            }
            // Runs after the loop because the loop leaves the tag pointing at the last slot, not
            // at the one whose camera result may still be pending.
            AppConfig.authImageViewTag = savedInstanceState.getString("authImageViewTag");
        }
    }

    //初始化界面
    private void initView() {
        ButterKnife.bind(this);
        instance = this;
        mApi = new Api();
        loadingUtil = new LoadingUtil(instance);
    }

    //保存拍照文件路径
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view tags act as keys here, so onCreate can find each file under the same tag.
        outState.putString(img_just.getTag().toString(), pic1.getAbsolutePath());
        outState.putString(img_back.getTag().toString(), pic2.getAbsolutePath());
        outState.putString(img_hold.getTag().toString(), pic3.getAbsolutePath());
        outState.putString("authIDImg1LocalPath", authIDImg1LocalPath);
        outState.putString("authIDImg2LocalPath", authIDImg2LocalPath);
        outState.putString("authIDImg3LocalPath", authIDImg3LocalPath);
        // The static tag is saved too, since a static value does not survive if the process is
        // recreated while the camera is open.
        outState.putString("authImageViewTag", AppConfig.authImageViewTag);
    }

    //拍照成功提交
    @OnClick(R.id.btn_upload)
    public void btn_upload(View view) {
        // Only the stored paths are checked; they are set solely after a camera OK, so a file that
        // merely exists does not count.
        if (isBackmodule) {
            //身份证上传正面为空
            if (authIDImg1LocalPath == null || authIDImg1LocalPath.equals("")) {
                UenDialogUtil.ConfirmDialog2(instance, "请上传身份证正面图片");
                return;
            }
            //身份证上传反面为空
            if (authIDImg2LocalPath == null || authIDImg2LocalPath.equals("")) {
                UenDialogUtil.ConfirmDialog2(instance, "请上传身份证反面图片");
                return;
            }

            //手持身份证上传为空
            if (authIDImg3LocalPath == null || authIDImg3LocalPath.equals("")) {
                UenDialogUtil.ConfirmDialog2(instance, "请上传手持身份图片");
                return;
            }
        } else {
            //所有上传为空
            if (authIDImg1LocalPath == null || authIDImg1LocalPath.equals("") || authIDImg2LocalPath == null || authIDImg2LocalPath.equals("") || authIDImg3LocalPath == null || authIDImg3LocalPath.equals("")) {
                UenDialogUtil.ConfirmDialog2(instance, "请先上传图片");
                return;
            }
        }

        // The paths only gate this call; the request below sends the pic1 to pic3 files
        // themselves.
        uploadImg();
    }

    private void uploadImg() {

        final User user = User.load();
        int userId = user.getUserId();
        // All three files go out in a single request together with the loaded user's id.
        mApi.upCusGrade(1, pic1, pic2, pic3, null, userId, new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in onEnd, and also in onFailure before
                // the error dialog.
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String s, Response<String> response) {
                super.onSuccess(s, response);
                Log.d("TAG", "上传图片:" + s);
                // Only respCode "200" counts as success. A missing or empty code, or an empty
                // body, shows nothing. Another code shows errorMessage only when it is present.
                Map map = JSONObject.parseObject(s);
                String respCode = map == null ? null : (String) map.get("respCode");

                if (respCode != null && !"".equals(respCode)) {
                    if (respCode.equals("200")) {
                        // Only here does the flow continue, to the dialog that decides where the
                        // user goes next.
                        alertdialog();
                    } else {
                        String errorMessage = (String) map.get("errorMessage");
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
                // The same network message is shown for every failure, whatever the exception
                // says.
                UenDialogUtil.ConfirmDialog2(instance, "请求失败！请检查网络是否正常");
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
            }
        });
    }

    /**
     * 提交进行提示
     */
    private void alertdialog() {
        // The first listener confirms submission of the ID only and closes the screen; the second
        // opens license upload and also closes this screen.
        UenDialogUtil.ConfirmDetailDialog(instance, "是否上传营业执照,成为三级商户", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                Toasts.showText("您的身份证信息已提交,请等待审核");
                sDialog.dismiss();

                // 通知已提交身份证信息
                EventBus.getDefault().post("ImageUploadActivity");
                finish();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                Intent intent = new Intent(instance, LicenseUploadActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.img_just, R.id.img_back, R.id.img_hold})
    public void openPic(View v) {
        // The camera is never launched until the storage check passes, since the photo is written
        // to a file on storage.
        if (!PermissionUtils.checkPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1)) {
            Toasts.showText("请打开SD卡读写权限用于缓存显示图片");
        } else {
            // When the camera is blocked, the exact case-sensitive Build.MANUFACTURER string picks
            // a vendor settings screen; any unmatched maker goes to the generic app settings.
            if (!PermissionUtils.cameraIsCanUse()) {//检测相机权限是否被禁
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
                // The tag must be stored before launching, because onActivityResult receives only
                // the shared request code and relies on this value to know the slot.
                AppConfig.authImageViewTag = v.getTag().toString();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("outputFormat",
                        Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("scale", true);
                switch (Integer.parseInt(AppConfig.authImageViewTag)) {
                    case 1:
                        // With EXTRA_OUTPUT the camera writes the full image into the slot's file,
                        // so the result intent's data is never read.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(pic1));
                        break;
                    case 2:
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(pic2));
                        break;
                    case 3:
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(pic3));
                        break;
                }

                startActivityForResult(intent, CameraRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves the slot's stored path, and so its taken state,
        // unchanged.
        if (requestCode == CameraRequestCode && resultCode == RESULT_OK) {
            // Re-taking a slot writes to the same file and sets the same path again, so the newest
            // photo replaces the old one.
            switch (Integer.parseInt(AppConfig.authImageViewTag)) {
                case 1:
                    authPicPath = pic1.getAbsolutePath();
                    authIDImg1LocalPath = pic1.getAbsolutePath();
                    break;
                case 2:
                    authPicPath = pic2.getAbsolutePath();
                    authIDImg2LocalPath = pic2.getAbsolutePath();
                    break;
                case 3:
                    authPicPath = pic3.getAbsolutePath();
                    authIDImg3LocalPath = pic3.getAbsolutePath();
                    break;
            }
            // The capture is decoded by PictureUtils.getSmallBitmap with 480 and 800 and saved
            // back over the same path, so both the preview and the upload use this saved version.
            if (authPicPath != null && !authPicPath.equals("")) {
                Bitmap mBitmap = PictureUtils.getSmallBitmap(authPicPath, 480, 800);
                PictureUtils.saveBitmap(mBitmap, authPicPath);
                resumePic();
            } else {
                Toasts.showText("未获取到图片路径，请重新再试");
            }
        }
    }

    /**
     * Draws the slot named by the shared tag; it does nothing when the tag is empty or that slot
     * has no stored path yet.
     */
    private void resumePic() {
        if (!VerifyUtils.isNullOrEmpty(new String[]{AppConfig.authImageViewTag})) {
            switch (Integer.parseInt(AppConfig.authImageViewTag)) {
                case 1:
                    if (authIDImg1LocalPath != null && !"".equals(authIDImg1LocalPath)) {
                        File f = new File(authIDImg1LocalPath);
                        try {
                            // Each call replaces myBitmap, so only the last image drawn is kept
                            // for recycling; an IOException is only logged, while other errors
                            // show their message as a toast.
                            myBitmap = PicUtil.convertBitmap(f);
                            img_just.setImageBitmap(myBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toasts.showText(e.getMessage());
                        }
                    }
                    break;

                case 2:
                    if (authIDImg2LocalPath != null && !"".equals(authIDImg2LocalPath)) {
                        File f = new File(authIDImg2LocalPath);
                        try {
                            myBitmap = PicUtil.convertBitmap(f);
                            img_back.setImageBitmap(myBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toasts.showText(e.getMessage());
                        }
                    }
                    break;
                case 3:
                    if (authIDImg3LocalPath != null && !"".equals(authIDImg3LocalPath)) {
                        File f = new File(authIDImg3LocalPath);
                        try {
                            myBitmap = PicUtil.convertBitmap(f);
                            img_hold.setImageBitmap(myBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            Toasts.showText(e.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the last slot bitmap when the screen is destroyed; the other two slots' bitmaps
        // are not held here.
        if (myBitmap != null && !myBitmap.isRecycled()) {
            myBitmap.recycle();
            myBitmap = null;
        }
        System.gc();
    }
}
