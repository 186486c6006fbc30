/*
 * Runs a version check against the server and turns the answer into an update dialog or a notice.
 * requestVersion stores the activity, a loading indicator and the check mode, then passes itself
 * to Api.inspectVersion as the listener; onStart and onEnd show and hide the loading indicator
 * around the request. onSuccess parses the JSON reply and, when a newer build with a file URL is
 * offered, calls showUpdateDiaolog, whose download button leads to showDownloadProgress. A single
 * static CustomDialog is shared by all instances, and each new dialog first dismisses the one
 * before it.
 */
package com.peltenor.unionpay.util.version;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.entity.VersionMsg;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.presenter.ApiPresenter;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.dialog.CustomDialog;
import com.peltenor.unionpay.widget.dialog.DialogFrag;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

import java.util.Map;

/**
 * Listener for the version-check request. It shows the update dialog, the "already latest" notice,
 * or the server's error message. Static checkMode equal to 1 marks a check the user asked for, and only
 * then are the notices shown.
 */
public class VersionUtilManage extends HttpListener<String> {
    /**
     * Last parsed reply, static so it outlives the listener; in this class it is set only in
     * onSuccess and cleared on a non-200 code or a failure.
     */
    static VersionMsg version = null;
    private   Activity instance;
    /**
     * Static, so the mode of the latest requestVersion call applies to the callbacks of every
     * instance.
     */
    private static int checkMode;
    private LoadingUtil loadingUtil;
    private ApiPresenter presenter;
    private static CustomDialog customDialog;
    /**
     * Set when the server sends force 1 and never reset in this class, so the later
     * download-progress dialog is also marked forced.
     */
    private boolean isForcedUpdate=false;
    public void showUpdateDiaolog(final VersionMsg.VersionData versiondata) {
        int versioncode = MyApplication.getApplicaitonVersion_num(instance);
        // Dots are removed and the rest read as one integer, so "1.2.3" becomes 123 and is newer
        // than an app version number of 122; any character other than digits and dots makes
        // parseInt throw.
        String versionNum = versiondata.getVersionNum().replace(".","").trim();
        if(Integer.parseInt(versionNum) > versioncode) {

            DialogFrag dialogFrag = new DialogFrag(instance, versiondata.getVersionNum(), versiondata.getUpdateSub());
            // Only force 1 hides the cancel button; 0 and any other value leave the dialog
            // cancellable.
            int force=versiondata.getForce();
            if (force == 0) {
            }else if(force == 1){
                isForcedUpdate=true;
                dialogFrag.cancelGone();
            }
            dialogFrag.onDownloadFile(new DialogFrag.OnSetClickHandlerListner() {
                @Override
                public void cancelDownFile() {

                    if(customDialog!=null){
                        customDialog.dismiss();
                        customDialog.setOnCancelListener(null);
                        customDialog=null;
                    }
                }

                @Override
                public void downLoadFile() {
                    showDownloadProgress(instance,versiondata);

                }
            });
            // The old dialog is closed and unhooked before the static field takes the new one,
            // even if another instance opened it.
            if(customDialog!=null){
                customDialog.dismiss();
                customDialog.setOnCancelListener(null);
                customDialog=null;
            }
            customDialog = new CustomDialog(instance, dialogFrag);
            if(isForcedUpdate){
                customDialog.setForcedUpdate(true);
            }
            if(!customDialog.isShowing()) {
                customDialog.show();
            }
        }else {
            if(checkMode==1) {
                UenDialogUtil.ConfirmDialog2(instance, "恭喜您！您已是最新版本！");
            }
        }
    }
    /**
     * Stores the activity, a new loading indicator and the static check mode before the request,
     * since the callbacks read all three. Returns the version field as it stands when
     * inspectVersion returns, which holds an earlier reply unless this response has already been
     * handled.
     */
    public VersionMsg requestVersion(final Activity activity, int checkMode) {
        instance=activity;
        loadingUtil=new LoadingUtil(instance);
        VersionUtilManage.checkMode=checkMode;
        String version = MyApplication.getVersion(instance);
        String os="android";
        Api api = new Api();
        api.inspectVersion(os,version,this);
        return VersionUtilManage.version;
    }
    /**
     * Takes over the static dialog slot: the update prompt that led here is dismissed and replaced
     * by a DialogFrag built for the download.
     */
    public  void showDownloadProgress(Activity activity, VersionMsg.VersionData versionData){
        instance=activity;
        DialogFrag dialogFrag = new DialogFrag(instance,versionData);
        if(customDialog!=null){
            customDialog.dismiss();
            customDialog.setOnCancelListener(null);
            customDialog=null;
        }
        customDialog = new CustomDialog(instance, dialogFrag);
        if(isForcedUpdate){
            customDialog.setForcedUpdate(true);
        }
        if(!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    @Override
    public void onStart(AbstractRequest<String> request) {
        super.onStart(request);
        loadingUtil.showLoadingDialog();
    }

    @Override
    public void onSuccess(String s, Response<String> r) {
        super.onSuccess(s, r);
        Log.d("检测版本更新", "onSuccess: "+s);
        Map json = JSONObject.parseObject(s);
        String respCode = json == null ? null : (String) json.get("respCode");
        // A missing or empty respCode, or an empty body, ends handling silently, with no dialog or
        // toast.
        if(respCode==null||"".equals(respCode)){
            return;
        }
        if(respCode.equals("200")){
            Object respMsg = json.get("respMsg");
            // A string respMsg means no update is offered; an object is read into VersionMsg and
            // its data drives the dialog.
            if(respMsg instanceof String){
                if(checkMode==1) {
                    UenDialogUtil.ConfirmDialog2(instance, "恭喜您！您已是最新版本！");
                }
            }else {
                version=JSONObject.parseObject(s,VersionMsg.class);
                VersionMsg.VersionData versionData= version.getRespMsg();
                Log.d("检测版本更新", "onSuccess:"+respMsg);
                String fileUrl = versionData.getFileUrl();
                // Without a download URL no dialog opens; the failure notice appears only for a
                // check the user started.
                if(fileUrl==null||"".equals(fileUrl)){
                    if(checkMode==1) {
                        UenDialogUtil.ConfirmDialog2(instance, "获取版本信息失败！");
                    }
                    return;
                }
                showUpdateDiaolog(versionData);
            }
        }else {
            // Any code other than "200" drops the stored reply and toasts the server's
            // errorMessage, whatever the check mode.
            version=null;
            String errorMessage = (String) json.get("errorMessage");
            Toasts.showText(errorMessage);
        }
    }

    @Override
    public void onFailure(HttpException e, Response<String> r) {
        super.onFailure(e, r);
        // A transport failure only clears the stored reply; no message is shown.
        version=null;
    }

    @Override
    public void onEnd(Response<String> r) {
        super.onEnd(r);
        loadingUtil.dismissLoadingDialog();
    }
}
