/*
 * Shows an app-update panel in one of two layouts: a prompt with the new version number and change
 * notes, whose two buttons are forwarded to an OnSetClickHandlerListner, or a progress view that
 * starts downloading the APK at once. The download runs on DownloadThread objects that share this
 * view's fields (info, finished, lastRate, current) and report back through mHandler. Pausing
 * makes the running thread stop at its next percent step. Resuming starts a new thread that joins
 * the old one and continues from the bytes already written. Handler message 0 triggers
 * installation, 1 shows progress and 2 marks a failure.
 */
package com.peltenor.unionpay.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.data.model.GridModelManage;
import com.peltenor.unionpay.entity.FileInfo;
import com.peltenor.unionpay.entity.VersionMsg;
import com.peltenor.unionpay.util.NoDoubleClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DialogFrag extends FrameLayout implements View.OnClickListener {

    private TextView tripinfo;
    private Button download;
    private Button cancelDown;
    private OnSetClickHandlerListner listner;
    private TextView downcontext;
    private TextView versionView;
    private String version_num;
    private String updateContext;
    private ProgressBar progressbar;
    private TextView tv_progress;

    //开始、下载、暂停
    private static final int INIT = 1;
    private static final int DOWNLOADING = 2;
    private static final int PAUSE = 3;
    /**
     * Written by the button handler on the UI thread and read by download threads, hence volatile;
     * only PAUSE and DOWNLOADING are ever assigned here.
     */
    private volatile int downStat = 0;

    private String appname = "/chaomayun.apk";
    private int progress = 0;
    private String apkUrl;
    private boolean isPaused = false;
    private FileInfo info;

    /**
     * Toggles between pausing and resuming the progress-layout download; initDownload is the only
     * place it is attached to cancelDown.
     */
    public NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (!isPaused) {//暂停下载
                isPaused = true;
                cancelDown.setText("继续下载");
                // The running thread sees PAUSE at its next percent step and returns, leaving
                // info's finished count at the bytes written so far.
                downStat = PAUSE;
            } else {
                isPaused = false;
                cancelDown.setText("暂停下载");
                downStat = DOWNLOADING;
                // The new thread joins the one that was current and resumes the Range request from
                // the shared finished count.
                new DownloadThread(info).start();
            }
        }
    };

    private String saveFileName;

    public DialogFrag(Context context, String version_num, String updateContext) {
        super(context);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }

    public DialogFrag(Context context, AttributeSet attrs, String version_num, String updateContext) {
        super(context, attrs);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }

    public DialogFrag(Context context, AttributeSet attrs, int defStyleAttr, String version_num, String updateContext) {
        super(context, attrs, defStyleAttr);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }

    /**
     * Field initializers, including mHandler and onClickListener, run before this body, so the
     * download started here can already post progress.
     */
    public DialogFrag(Context context, VersionMsg.VersionData versiondata) {
        super(context);
        initDownload(versiondata);
    }

    public void init() {
        View root = inflate(getContext(), R.layout.downloadfile, this);
        tripinfo = (TextView) root.findViewById(R.id.tripinfo);
        versionView = (TextView) root.findViewById(R.id.version_num);
        downcontext = (TextView) root.findViewById(R.id.downcontext);
        versionView.setText("最新版本:" + version_num);
        // Every "br" substring in the notes becomes a line break; the movement method lets long
        // notes scroll inside the TextView.
        downcontext.setText("更新内容:\n" + updateContext.replace("br", "\n"));
        downcontext.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelDown = (Button) root.findViewById(R.id.cancelDown);
        download = (Button) root.findViewById(R.id.download);
        cancelDown.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    //初始化控件并开始下载
    public void initDownload(VersionMsg.VersionData versiondata) {
        View root = inflate(getContext(), R.layout.download_layout, this);
        tripinfo = (TextView) root.findViewById(R.id.tripinfo);
        progressbar = (ProgressBar) root.findViewById(R.id.progressbar);
        tv_progress = (TextView) root.findViewById(R.id.tv_progress);
        cancelDown = (Button) root.findViewById(R.id.cancelDown);
        cancelDown.setOnClickListener(onClickListener);
        apkUrl = versiondata.getFileUrl();
        downloadApk();
    }

    /**
     * 下载apk
     */
    private void downloadApk() {

        // A fresh FileInfo starts the download from offset zero; later resumes reuse this same
        // object.
        info = new FileInfo();
        info.setUrl(apkUrl);
        new DownloadThread(info).start();
    }

    private int lastRate = 0;
    /**
     * Bytes written so far, shared by every DownloadThread, so a resumed thread keeps counting
     * where the stopped one left off; lastRate is the last percent posted to the handler.
     */
    private int finished = 0;
    // 最近一次开始的下载线程：之前的线程在下一个百分点停下（已下完则照常安装），新线程等它结束后再接着下载
    private volatile DownloadThread current;

    class DownloadThread extends Thread {
        private FileInfo info;
        /**
         * Evaluated before the constructor body assigns current, so this holds the thread started
         * just before this one, or null for the first.
         */
        private Thread previous = current;

        public DownloadThread(FileInfo info) {
            this.info = info;
            current = this;
        }

        @Override
        public void run() {

            // Reads the total size and sets the file name on the shared info before the request is
            // built.
            getLength();

            URL url = null;
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            try {
                // Waiting here keeps two threads from writing the file at once; the previous one
                // ends at its next percent step or after its stream ends.
                if (previous != null) {
                    previous.join();
                }
                url = new URL(info.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                int start = info.getFinished();
                // Asks the server only for the part not yet on disk, starting at the byte count
                // saved in info.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + info.getLength());
                byte[] buf = new byte[4 * 1024];
                int len = 0;
                File ApkFile = new File(info.getFileName());
                if (!ApkFile.exists()) {// 判断文件是否存在，如果不存在新建一个文件
                    ApkFile.createNewFile();
                } else {
                    // finished is zero only before any bytes were written, so a leftover file from
                    // an earlier run is recreated empty instead of being written over in place.
                    if (finished == 0) {
                        ApkFile.delete();
                        ApkFile.createNewFile();
                    }
                }
                File file = new File(info.getFileName());
                raf = new RandomAccessFile(file, "rwd");
                // Writes continue at the resume offset; "rwd" mode syncs file content to storage
                // on each write.
                raf.seek(start);
                conn.connect();
                InputStream is = conn.getInputStream();
                while ((len = is.read(buf)) != -1) {
                    raf.write(buf, 0, len);
                    finished += len;
                    // Example: 5,242,880 of 10,485,760 bytes gives 50.
                    progress = (int) ((float) finished / info.getLength() * 100);
                    info.setFinished(finished);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;

                    // Posts only when the percent has risen by at least one, e.g. lastRate 49 and
                    // progress 50; this is also the only point where a pause or a newer thread can
                    // stop the loop.
                    if (progress >= lastRate + 1) {
                        mHandler.sendMessage(msg);
                        lastRate = progress;
                        // A superseded thread that has already reached the full length keeps
                        // going, so a completed download still reaches installation.
                        if (downStat == PAUSE || (current != this && finished < info.getLength())) {
                            return;
                        }
                    }
                }
                // Reached only after the stream ends, asking the UI thread to install.
                mHandler.sendEmptyMessage(0);
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, including one from join, shows the failure state with a
                // retry option.
                mHandler.sendEmptyMessage(2);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Sends a separate GET with a 3-second connect timeout only to read Content-Length; on a
     * non-200 reply or an unknown length it returns without setting the file name or length.
     */
    private void getLength() {
        URL url = null;
        HttpURLConnection conn = null;
        try {
            url = new URL(info.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            int length = -1;

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                length = conn.getContentLength();
            }

            if (length <= 0) {
                return;
            }

            // 创建文件夹目录
            File file = new File(MyApplication.instance.LOCAL_DOWNLOADAPK_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The APK is always saved under the same name in the app's download directory, so
            // every download writes to the same file.
            saveFileName = MyApplication.instance.LOCAL_DOWNLOADAPK_PATH + appname;
            info.setFileName(saveFileName);
            info.setLength(length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs this view; download threads post here so views are touched only on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int progress = msg.arg1;
                    // 100 is not displayed; completion is handled by message 0 instead.
                    if (progress < 100) {
                        tv_progress.setText(progress + "%");
                        progressbar.setProgress(progress);
                    }
                    break;
                case 2:
                    //下载失败，可点“继续下载”重试
                    tv_progress.setText("下载失败");
                    // Marks the download as paused so the next tap on cancelDown starts a new
                    // thread from the saved offset.
                    isPaused = true;
                    cancelDown.setText("继续下载");
                    break;
                case 0:
                    //安装apk
                    installApk();
                    // After launching the installer, clears stored channels and finishes
                    // activities through the application class.
                    GridModelManage.getManage(MyApplication.getInstance().getSQLHelper(), getContext()).deleteAllChannel();
                    MyApplication.finishActivity();
                    break;
            }
        }
    };

    /**
     * Used only by the prompt layout; listner is assigned solely by onDownloadFile, so that must
     * be called before a button is tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelDown:
                listner.cancelDownFile();
                break;
            case R.id.download:
                listner.downLoadFile();
                break;
        }

    }

    /**
     * 安装apk
     */
    public void installApk() {
        // saveFileName is set by getLength; if the file is not on disk the method only logs and
        // returns.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            System.out.println("not found apk");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A view's context need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        getContext().startActivity(i);
    }


    public interface OnSetClickHandlerListner {
        public void downLoadFile();

        public void cancelDownFile();
    }


    public void onDownloadFile(OnSetClickHandlerListner listner) {
        this.listner = listner;
    }

    /**
     * GONE also frees the button's space; in the progress layout this removes the pause and resume
     * control.
     */
    public void cancelGone() {
        cancelDown.setVisibility(GONE);
    }
}
