/*
 * Sets up process-wide services when the app starts and holds state shared across screens.
 * onCreate publishes the instance, creates cache folders on external storage and prepares HTTP
 * settings, the database, preferences, push, image loading and crash handling. The static
 * preference accessors read g_settings and g_editor, which only onCreate assigns, so they work
 * only after it has run. A crash shows a toast, schedules a relaunch of WelcomeActivity and ends
 * the process through finishActivity. Screens register in a static activity list and set listener
 * fields, and the main-thread handler passes message results to those listeners.
 */
package com.peltenor.unionpay;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.peltenor.unionpay.data.SQLHelper;
import com.peltenor.unionpay.listener.CodeResultReceiverListener;
import com.peltenor.unionpay.listener.MyActivityLifecycleCallbacks;
import com.peltenor.unionpay.listener.TimeoutService;
import com.peltenor.unionpay.listener.TraAddressService;
import com.peltenor.unionpay.listener.UnionpayResultReceiverListener;
import com.peltenor.unionpay.model.NotificationLottery;
import com.peltenor.unionpay.model.TransferDataListener;
import com.peltenor.unionpay.ui.u_user.WelcomeActivity;
import com.peltenor.unionpay.util.ImageDownLoader;
import com.peltenor.unionpay.util.Logs;
import com.peltenor.unionpay.util.common.Toasts;
import com.peltenor.unionpay.widget.zxing.other.IHandleMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Also serves as the default uncaught-exception handler for every thread, installed at the end of
 * onCreate.
 */
public class MyApplication extends Application implements Thread.UncaughtExceptionHandler {

    public static final String TAG = MyApplication.class.getSimpleName();
    public static MyApplication instance = null;

    /**
     * Static, so one list serves the whole process; addActivity and removeActivity fill it and
     * finishActivity walks it.
     */
    private static List<Activity> activityList = new LinkedList<>();
    /**
     * These g_ fields only keep the last value the matching getter read; each getter reloads from
     * preferences and never returns the cached copy alone.
     */
    private static boolean g_GestureLockOn = false; //手势锁是否开启
    private static boolean g_GestureTrailOn = true; //手势锁是否可见
    private static String g_LockPwd = "";
    private static int g_noticeNo = 0;
    private static String g_noticeMsg = "";
    /**
     * Null until onCreate runs, so any static accessor called earlier throws NullPointerException.
     */
    private static SharedPreferences g_settings = null;
    /**
     * One editor shared by every setter; each setter commits right after its put, so writes are
     * persisted one at a time.
     */
    private static SharedPreferences.Editor g_editor = null;

    /**
     * Filled in by onCreate; null before it runs.
     */
    public String LOCAL_HTTP_CACHE_PATH;
    public String LOCAL_IMAGE_CACER_PATH;
    public String LOCAL_DOWNLOADAPK_PATH;
    public String LOCAL_SCREENSHOT_PATH;

    private HttpConfig mHttpConfig;
    private DataBase mBaseDB;
    private ImageDownLoader mImageDownLoader;

    public HttpConfig getHttpConfig() {
        return mHttpConfig;
    }

    public DataBase getBaseDatabase() {
        return mBaseDB;
    }

    private SQLHelper sqlHelper = null;

    /**
     * Holds the handler that was installed before this class replaced it, so uncaughtException can
     * fall back to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public ImageDownLoader getImageDownLoader() {
        return mImageDownLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so every later step and every static method can reach the application through
        // instance.
        instance = this;
        // 初始化ImageLoader
        initImageLoader();
        //cache directory
        LOCAL_HTTP_CACHE_PATH = getFileStreamPath("Cache").getAbsolutePath();
        // All app folders live under this root on external storage; each is created only when
        // missing, and its path field is set whatever mkdirs returns.
        String filedir = Environment.getExternalStorageDirectory() + "/unionpay";
        File filedir_ = new File(filedir);
        if (!filedir_.exists()) {
            filedir_.mkdirs();
        }
        File imageCache_ = new File(filedir_, "ImageCache");
        if (!imageCache_.exists()) {
            imageCache_.mkdirs();
        }
        LOCAL_IMAGE_CACER_PATH = imageCache_.getAbsolutePath();
        File downLoadApk_ = new File(filedir_, "APK");
        if (!downLoadApk_.exists()) {
            downLoadApk_.mkdirs();
        }
        LOCAL_DOWNLOADAPK_PATH = downLoadApk_.getAbsolutePath();
        File screenShot_ = new File(filedir_, "ScreenShot");
        if (!screenShot_.exists()) {
            screenShot_.mkdirs();
        }
        LOCAL_SCREENSHOT_PATH = screenShot_.getAbsolutePath();
        // 网络信息
        mHttpConfig = new HttpConfig(this);
        // Requests are not retried and time out after 60000 ms (60 s); the second timeout argument
        // is 0.
        mHttpConfig.setDebugged(false);
        mHttpConfig.setDefaultMaxRetryTimes(0);// 不重试
        mHttpConfig.setTimeOut(60000, 0);// 60000毫秒超时
        // The waiting queue holds one request, so queued requests beyond it are not kept waiting.
        mHttpConfig.setWaitingQueueSize(1);// 排队进程池大小
        // Default cache mode is NetOnly, with GET and UTF-8 as the other defaults; the cache
        // folder is the internal "Cache" path, not the external one.
        mHttpConfig.setDefaultCacheMode(CacheMode.NetOnly);// 网络缓存模式
        mHttpConfig.setDefaultCharSet("UTF-8");// 网络请求字符集编码
        mHttpConfig.setDefaultHttpMethod(HttpMethods.Get);// 默认网络请求
        mHttpConfig.setCacheDirPath(LOCAL_HTTP_CACHE_PATH);// http网络缓存目录
        // DEFAULT database
        mBaseDB = LiteOrm.newSingleInstance(this, getPackageName());
        // 系统配置
        g_settings = getSharedPreferences("duoduofu", MODE_PRIVATE);
        // The editor is created once here and reused by every setter below.
        g_editor = g_settings.edit();
        // 物流地址信息解析服务
        startService(new Intent(this, TraAddressService.class));
        // Initialises JPush with the application context.
        JPushInterface.init(instance);
        mImageDownLoader = new ImageDownLoader(instance);
        // 启动设置异常捕获
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Activity lifecycle events from every screen go to MyActivityLifecycleCallbacks.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
    }

    /**
     * 异常捕获
     *
     * @param thread
     * @param ex
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Delegates to the previous handler only when handleException returns false, which happens
        // only for a null throwable. For any real exception it shows a toast, waits, schedules a
        // restart and exits the process.
        Logs.e(TAG, " uncaughtException " + ex.getMessage() + ex.toString());
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The two-second pause gives the toast thread time to show its message before the
                // process ends.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            // 重启APP
            Intent intent = new Intent(instance,
                    WelcomeActivity.class);
            // Request code 0 with no flags; the intent opens WelcomeActivity as a fresh start.
            PendingIntent restartIntent = PendingIntent.getActivity(instance, 0, intent,  0);
            AlarmManager mgr = (AlarmManager) instance.getSystemService(ALARM_SERVICE);
            // RTC uses wall-clock time and does not wake the device; the alarm fires about one
            // second after it is set, by which time the process has exited.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
            // finishActivity ends with System.exit, so the alarm starts the app in a new process.
            finishActivity();
        }
    }

    /**
     * Returns true for any non-null throwable, so the restart path is taken for every real crash.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // A Toast needs a thread with a Looper, and the crashing thread may not have one, so a new
        // thread prepares its own. Looper.loop does not return, so this thread lives until the
        // process exits.
        new Thread() {
            public void run() {
                Looper.prepare();
                Toasts.showText("很抱歉,程序出现异常,即将重启");
                Looper.loop();
            }
        }.start();
        return true;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reads versionName from the package manager; any exception leaves the default "1.0".
     */
    public String getVersionName() {
        String versionName = "1.0";
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取应用程序的版本号
     *
     * @return
     */
    public static int getApplicaitonVersion_num(Context ctx) {
        // Returns versionCode, or 0 when the package lookup fails.
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pi = null;
        int version = 0;
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            version = pi.versionCode;
        }
        return version;
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersion(Context context) {
        // Same lookup as getVersionName but static and with a different fallback, "1.0.1".
        String verName = "1.0.1";
        try {

            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 判断手机是否有SD卡。
     *
     * @return 有SD卡返回true，没有返回false。
     */
    public static boolean isDDfExistSDCard() {

        // True only when external storage is mounted with read and write access.
        String sDStateString = Environment.getExternalStorageState();
        return sDStateString.equals(Environment.MEDIA_MOUNTED);
    }

/*
 * SQlite 数据库操作
 */
    public SQLHelper getSQLHelper() {
        // Created on first call and reused afterwards.
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(instance);
        }
        return sqlHelper;
    }

    /**
     * Returns an empty string when no phone has been saved.
     */
    public static String getPhone() {
        return g_settings.getString("phone", "");
    }

    public static void setPhone(String phone) {
        g_editor.putString("phone", phone);
        g_editor.commit();
    }

    /**
     * Returns an empty string when nothing has been saved under "PassWord".
     */
    public static String getPassWord() {
        return g_settings.getString("PassWord", "");
    }

    public static void setPassWord(String PassWord) {
        g_editor.putString("PassWord", PassWord);
        g_editor.commit();
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // URIs that are empty show the default ad image; loaded images are cached both in memory
        // and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.ic_default_adimage)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Thread priority is NORM_PRIORITY - 2, which is 3. LIFO order loads the most recently
        // requested images first, and disk cache files are named by the MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * LinkedList.remove removes only the first matching entry, so an activity added twice stays
     * listed once.
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Duplicates are not checked, so one activity can appear more than once.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Cancels the TimeoutService alarm, finishes each listed activity that is not already
     * finishing, and then kills the process. The process exits even when the list is empty.
     */
    public static void finishActivity() {
        instance.cancelAlarmManager();
        if (activityList != null) {
            if (0 < activityList.size()) {
                for (int i = 0; i < activityList.size(); i++) {
                    Activity activity = activityList.get(i);
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
        System.exit(0); //这里调用虚拟机的退出方法

    }

    /**
     * Rebuilds the PendingIntent with the same target service, request code 1024 and flag, so
     * cancel matches an alarm set with an equal intent and request code. If none is set, cancel
     * does nothing.
     */
    public void cancelAlarmManager() {
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(instance, TimeoutService.class);
        PendingIntent pi = PendingIntent.getService(instance, 1024, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(pi);
        Logs.d("----->取消定时器");
    }

    /**
     * FirstWelcome
     */
    public static boolean isWelcomefirst() {
        // Defaults to true, so the first launch reports true until setWelcomefirst(false) is
        // saved.
        return g_settings.getBoolean("FirstWelcome", true);
    }

    /**
     * FirstWelcome
     */
    public static void setWelcomefirst(boolean welcomefirst) {
        g_editor.putBoolean("FirstWelcome", welcomefirst);
        g_editor.commit();
    }

    public static boolean isLoginNotice(String newNotice) {
        // True when newNotice differs from the stored notice. With nothing stored, any non-empty
        // notice gives true; if "A" is stored, passing "A" gives false. A null newNotice always
        // gives true.
        String notice = g_settings.getString("LoginNotice", "");
        return !notice.equals(newNotice);
    }

    public static void setLoginNotice(String notice) {
        g_editor.putString("LoginNotice", notice);
        g_editor.commit();
    }

    /**
     * IndianaWelcome
     */
    public static boolean isIndianafirst() {
        // Defaults to false when the key is missing.
        return g_settings.getBoolean("IndianaWelcome", false);
    }

    /**
     * IndianaWelcome
     */
    public static void setIndianafirst(boolean indianafirst) {
        g_editor.putBoolean("IndianaWelcome", indianafirst);
        g_editor.commit();
    }

    /**
     * GestureLockOn 手势锁是否开启
     */
    public static boolean getGestureLockOn(String phone) {
        // The key is suffixed with the phone, so each account has its own setting; phone "abc"
        // reads "GestureLockOnabc", default false.
        g_GestureLockOn = g_settings.getBoolean("GestureLockOn" + phone, false);
        return g_GestureLockOn;
    }

    /**
     * GestureLockOn
     */
    public static void setGestureLockOn(String phone, boolean GestureLockOn) {
        g_editor.putBoolean("GestureLockOn" + phone, GestureLockOn);
        g_editor.commit();
    }

    /**
     * GestureTrailOn 手势锁是否可见
     */
    public static boolean getGestureTrailOn(String phone) {
        // Per-phone key as above; a missing key gives false and overwrites the field's initial
        // true.
        g_GestureTrailOn = g_settings.getBoolean("GestureTrailOn" + phone, false);
        return g_GestureTrailOn;
    }

    /**
     * GestureTrailOn
     */
    public static void setGestureTrailOn(String phone, boolean GestureTrailOn) {
        g_editor.putBoolean("GestureTrailOn" + phone, GestureTrailOn);
        g_editor.commit();
    }

    /**
     * LockPwd
     */
    public static String getLockPwd(String phone) {
        // Per-phone key; returns an empty string when no lock password is stored for that phone.
        g_LockPwd = g_settings.getString("LockPwd" + phone, "");
        return g_LockPwd;
    }

    /**
     * LockPwd
     */
    public static void setLockPwd(String phone, String LockPwd) {
        g_editor.putString("LockPwd" + phone, LockPwd);
        g_editor.commit();
    }

    /**
     * NoticeNo
     */
    public int getNoticeNo() {
        // Instance method, but it reads the same static preferences; defaults to 0.
        g_noticeNo = g_settings.getInt("noticeNo", 0);
        return g_noticeNo;
    }

    /**
     * NoticeNo
     */
    public void setNoticeNo(int notice) {
        g_editor.putInt("noticeNo", notice);
        g_editor.commit();
    }

    /**
     * NoticeMsg
     */
    public String getNoticeMsg() {
        // Defaults to an empty string when no message is stored.
        g_noticeMsg = g_settings.getString("noticeMsg", "");
        return g_noticeMsg;
    }

    /**
     * NoticeMsg
     */
    public void setNoticeMsg(String notice) {
        g_editor.putString("noticeMsg", notice);
        g_editor.commit();
    }

    public static void save(String key, boolean is) {
        // Writes to a separate preferences file named "cache", not g_settings, and commits at
        // once; it needs instance, so it only works after onCreate.
        SharedPreferences pref = instance.getSharedPreferences("cache", Context.MODE_PRIVATE);
        pref.edit().putBoolean(key, is).commit();
    }

    //-----------------------接受响应的监听-----------------------------
    public static class MyHandler<T extends IHandleMessage> extends Handler {
        /**
         * A weak reference, so a pending message does not keep the target alive after it is gone.
         */
        private final WeakReference<T> mActivityRef;

        public MyHandler(T activity) {
            this.mActivityRef = new WeakReference<T>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            T activity = mActivityRef.get();
            if (activity != null) {
                // If the target has been collected, the message is dropped without a callback.
                activity.onRspMessage(message);
            }
            super.handleMessage(message);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the Application, so
     * listeners run on that thread. what 1 goes to unResultListener and what 2 to
     * codeResultListener; other values and unset listeners drop the message. msg.obj must be
     * non-null, since toString is called on it.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (unResultListener != null) {
                    unResultListener.onResult(msg.obj.toString());
                }
            }
            if (msg.what == 2) {
                if (codeResultListener != null) {
                    codeResultListener.onResult(msg.obj.toString());
                }
            }
        }
    };
    //--------------------上传数据到其他页面的监听--------------------------------
    private TransferDataListener transferDataListenerListener = null;
    //-----------------------扫描二维码返回上个页面的监听------------------------------------
    private CodeResultReceiverListener codeResultListener = null;
    /**
     * Each listener field holds one listener; a setter replaces the previous one and the matching
     * destroy method clears it.
     */
    private UnionpayResultReceiverListener unResultListener = null;
    //-----------------关于抽奖的数据对象和监听-----------------------------------
    private NotificationLottery winning;

    /**
     * Receives the results of messages with what 2.
     */
    public void setCodeResultListener(CodeResultReceiverListener codeResultListener) {
        this.codeResultListener = codeResultListener;
    }

    /**
     * Receives the results of messages with what 1.
     */
    public void setUnResultReceiverListener(UnionpayResultReceiverListener unResultReceiverListener) {
        this.unResultListener = unResultReceiverListener;
    }

    /**
     * After this, messages with what 2 are dropped until a new listener is set.
     */
    public void destroyCodeListener() {
        this.codeResultListener = null;
    }

    /**
     * After this, messages with what 1 are dropped until a new listener is set.
     */
    public void destroyUnListener() {
        this.unResultListener = null;
    }

    /**
     * Returns null until a listener is set, and again after destroyTransferDataListener.
     */
    public TransferDataListener getTransferDataListener() {
        return transferDataListenerListener;
    }

    public void setTransferDataListener(TransferDataListener transferDataListenerListener) {
        this.transferDataListenerListener = transferDataListenerListener;
    }

    public void destroyTransferDataListener() {
        this.transferDataListenerListener = null;
    }

    /**
     * Holds one lottery object at a time; a later call replaces it.
     */
    public void setNotificationLottery(NotificationLottery winning) {
        this.winning = winning;
    }

    /**
     * Returns null until set, and again after destroyNotificationLottery.
     */
    public NotificationLottery getNotificationLottery() {
        return winning;
    }

    public void destroyNotificationLottery() {
        this.winning = null;
    }

}
