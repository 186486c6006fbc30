/*
 * Gathers shared constants grouped in nested interfaces: request and event codes, POS device type
 * and name strings, listener message strings and codes, trade type codes, stored-setting keys,
 * card types, authentication states and user-facing prompt text. Fields declared in an interface
 * are implicitly public static final, so each group acts as a namespace of fixed values. Only the
 * top-level isForeground, bindPosList, checkVerName and the separator strings can change at
 * runtime. APPDIR, deviceModel and androidVersion are computed once, when the class is first
 * loaded.
 */
package com.peltenor.unionpay.common;

import android.os.Build;
import android.os.Environment;

import java.util.List;
import java.util.Map;

public class Constant {

    /**
     * 请求码
     */
    public interface RequestCode {
        /**
         * These are 20 and 21 in decimal.
         */
        int code_A = 0x14;
        int code_B = 0x15;
    }

    /**
     * A mutable flag shared by all callers; it starts false until some code sets it.
     */
    public static boolean isForeground = false;        //是否运行于前台
    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";//接收到消息
    public static final String KEY_TITLE = "title";//标题
    public static final String KEY_MESSAGE = "message";//信息
    public static final String KEY_EXTRAS = "extras";//附加数据
    /**
     * Built once at class load by appending /oem to the external storage root as Environment
     * reports it at that moment. Later changes to storage are not reflected.
     */
    public static final String APPDIR = Environment.getExternalStorageDirectory().toString() + "/oem";// app文件夹
    /**
     * Null until assigned. Each map holds one row of string pairs, so callers must check for null
     * before iterating.
     */
    public static List<Map<String, String>> bindPosList = null; // 绑定pos查看列表数据集合
    /**
     * Read from Build at class initialisation. Like androidVersion, it stays fixed for the life of
     * the process.
     */
    public static final String deviceModel = Build.MODEL;// 机型
    public static final String androidVersion = Build.VERSION.RELEASE;// 安卓版本号
    /**
     * Starts empty; readers must handle the empty case.
     */
    public static String checkVerName = "";    // 系统检测版本号

    public static String sepreator = "/";
    public static String newline = "\n";
    public static String colon = ":";
    /**
     * yuan carries a trailing space so it can sit directly before a number, as in "¥ 12.00", while
     * _yuan is used as a suffix.
     */
    public static String yuan = "¥ ";
    public static String _yuan = "元";

    /**
     * Error is 0 and the two flows are 1 and 2, so a code of 0 means neither flow.
     */
    public interface EventCode {
        int code_Error = 0;
        int code_ForgetPwd = 1;//找回密码
        int code_setPaymentPass = 2;//设置支付密码
    }
    /**
     * Values mix ASCII identifiers with Chinese display text, and matching must use the exact
     * string. Some values differ from their names; for example, msg_onBTDeviceConnectedFailed
     * holds "onDeviceConnectedFailed".
     */
    public interface PosListenerMsg{
        String msg_Dealing = "dealing";
        String msg_POSSTOPBACK  = "交易终止";
        String msg_DQPOSswipecard= "msg_DQPOSswipecard";
        String msg_TYKeyBoardPOSswipecard ="msg_TYKeyBoardPOSswipecard" ;
        String msg_JHLPOSswipecard = "msg_JHLPOSswipecard";
        String msg_SwiperSuccess_toSign = "msg_SwiperSuccess_toSign";
        String msg_OnDevicePlug = "OnDevicePlug";  //设备插入
        String msg_onDevicePleaseElectricity = "电量不足请充电";  //设备电量不足
        String msg_onDeviceElectricity  = "装置电量严重不足并已断电";  //设备电量严重不足
        String msg_OnDeviceUnPlug = "OnDeviceUnPlug";//设备未插入
        String msg_OnDeviceUnPresent    = "OnDeviceUnPresent";  //设备未连接
        String msg_getDeviceId    = "getDeviceId";//获取终端号成功
        String msg_onInputPassword    = "onInputPassword";  //输入密码
        String msg_getDeviceIdFail    = "getDeviceIdFail";
        String msg_getDeviceIdFailStr   = "获取终端号失败";
        String msg_onBTvDisconnected    = "onBTvDisconnected";
        String msg_onBTDeviceConnectedFailed    = "onDeviceConnectedFailed";
        String msg_onBTDeviceConnectedFailedStr  = "连接失败";
        String msg_signInSuccess  = "signInSuccess";  //签到成功
        String msg_initService_success  = "远程服务初始化成功";
        String msg_OnDeviceUnplugged  = "OnDeviceUnplugged";
        String msg_OnWaitingOper  = "OnWaitingOper";
        String msg_update_working_key_success  = "update_working_key_success";


    }

    /**终端类型**/
    public interface PosType{
        String None = "None";
        String TIANYU = "TIANYU";
        String DAQU = "DQpos";
        String MOFANG = "Mofangpos";
        String JINHONGLIN = "JHLpos";
        String BBposEmv = "BBposEmv";
        String ANFUPOS = "Anfusmallpos";
        String BlueUpos = "BlueUpos";
        /**
         * PosType.BlueBBposPad and PosName.BlueBBposPad share "M368". PosType.BlueBBposEmv
         * ("IC_BBPOS") differs from PosName.BlueBBposEmv ("M188").
         */
        String BlueBBposPad = "M368";
        String BlueBBposEmv = "IC_BBPOS";
    }

    /**终端名称**/
    public interface PosName{
        String BPOSSmart = "Bpos";
        String SKTPOS = "I21";
        String XPOSEMV = "Xpos";
		String NewLandEmv = "Newpos";
        String BlueBBposEmv = "M188";
        String BlueBBposPad = "M368";
        String BlueBBposPad_M380 = "M380";
        String BlueV27Emv = "P27";
        String BlueP84Emv = "P84";
        String ZXBEmv = "ZXB";
        /**
         * UPOS_New and QPOS_3_0 hold the same string, as do SKTPOS and ICSKTPOS ("I21"). A
         * comparison against the value therefore cannot tell these names apart.
         */
        String UPOS_New = "UPOS";
        String QPOS_3_0 = "UPOS";
        String BBposEmv = "BBPOS-EMV";
        String ICSKTPOS = "I21";
    }


    /**
     * The connect codes are distinct values from 102 to 110, in no numeric order, and 9 is the
     * error code.
     */
    public interface PosListenerCode{
        int code_Error = 9;
        int connect_JHL = 108;
        int connect_DQ = 109;
        int connect_wpos = 110;
        int connect_M188 = 104;
        int connect_TY = 107;
        int connect_BBEmv = 103;
        int connect_HONGFU = 102;
        int connect_AF = 105;
        int connect_MF = 106;
    }
    /**终端类型**/
    public interface POSTYPE_B{
        /**
         * These are digit strings, so callers compare them with equals, not as numbers.
         */
        String normalPos = "1";
        String sktPos = "2";
        String UPos = "3";
    }


    /**
     * Album is 0, camera 1 and crop 2; the declaration order differs from the numeric order.
     */
    public interface ImageSelectCode{
        /**
         * 相册选择
         */
        int image_requst = 0x00;
        /**
         * 图片裁剪
         */
        int image_cut_requst = 0x02;
        /**
         * 照相
         */
        int camera_requst = 0x01;
    }
    public interface TakeCashType{
        /**
         * 快速提现
         */
        int fast = 1;
        /**
         * 普通提现
         */
        int normal = 2;
    }

    /**
     * 查看日流水
     */
    public interface DayBookSort{
        /**
         * 全部
         */
        int all = 0;
        /**
         * 筛选
         */
        int filter = 1;
        /**
         * 排序
         */
        int type = 2;
    }

    /**
     * Intent传参Key值
     */
    public interface IntentCode{
        /**
         * 交易流水号
         */
        String SERIAL="serial";
        /**
         * 余额
         */
        String BLANACE="blanace";
        /**
         * 交易结果
         */
        String RESULT="result";
        /**
         * 提现类型
         */
        String CASH="cash";
        /**
         * 交易是否成功
         */
        String IS_SUCCESS="isSuccess";
        /**
         * Its value matches its name in capitals, unlike the lowercase values of the other keys.
         */
        String IS_SEND="IS_SEND";
    }

    /**
     * 交易类型
     */
    public interface TradeTaype{
        /**
         * 普通提现（02）
         */
        String NormalTakeCah="0201";
        /**
         * 快速提现（02）
         */
        String FastTakeCah="0202";
        /**
         * 微信支付（HC）
         */
        String WeiXin="HC001";
        /**
         * 普通交易（HC）
         */
        String NormalTrade="HC002";
        /**
         * 手机充值（HC）
         */
        String PhoneRecharge="HC003";
        /**
         * 转账交易（HC）
         */
        String TransferAccounts="HC004";
        /**
         * 信用卡还款（HC）
         */
        String CreditCard="HC005";
        /**
         * 快钱支付
         */
        String QuickPay="04";
        /**
         * 提现（HC）
         */
        String Withdraw="HC007";
        /**
         * 转卡
         */
        String TransferCard="0301";
        /**
         * 加油卡
         */
        String FuelCard="0302";
        /**
         * 支付宝交易（HC）
         */
        String ZhiFuBao="HC010";
        /**
         * 快捷支付（HC）
         */
        String TYPE_QUICK="HC011";
        /**
         * 停机保号（HC）
         */
        String TYPE_PhoneBan="HC013";
        /**
         * 违章查缴
         */
        String TYPE_Illegal="HC014";
        /**
         * 银联收款 (HC)
         */
        String TYPE_Unionpay="HC015";
        /**
         * 游戏充值（03）
         */
        String GameRecharge="0304";
        /**
         * 礼品卡充值（03）
         */
        String GiftRecharge="0305";
        /**
         * 生活缴费（03）
         */
        String LifeRecharge="0307";
    }

    /**
     * Four distinct values, 0 to 3.
     */
    public interface TagType{
        /**
         * rfid 标签
         */
        int rfid = 0x00;
        /**
         * 二维码
         */
        int two_dimension = 0x01;
        /**
         * 数字编码
         */
        int number_code = 0x02;
        /**
         * 条形码
         */
        int bar_code = 0x03;
    }

    /**
     * Callers see only the string values, and some differ from the names: IsLoginNotice is
     * "LoginNotice" and WelcomeFirst is "FirstWelcome". Renaming a field keeps its string, but
     * editing a value changes it for every use.
     */
    public interface Share{
        String IsFirst = "IsFirst";
        String IsLoginNotice = "LoginNotice";
        String posType="posType";
        String phone="phone";
        String aishua="duoduofu";
        String PassWord = "PassWord";
        String CurUserName = "CurUserName";
        String LockPwd = "LockPwd";
        String GestureLockOn = "GestureLockOn";
        String GestureTrailOn = "GestureTrailOn";
        String MsgNum = "MsgNum";
        String DaybookFirst = "DaybookFirst";
        String RepayFirst = "RepayFirst";
        String IndianaWelcome = "IndianaWelcome";
        String MicroShopFirst = "MicroShopFirst";
        String TransferFirst = "TransferFirst";
        String PhoneChargeFirst = "PhoneChargeFirst";
        String QuickPayFirst = "QuickPayFirst";
        String WelcomeFirst = "FirstWelcome";
        String JpushBroadcast = "JpushBroadcast";



    }

    public interface BankCardTypeString{
        String credit_card_string = "信用卡";// 信用卡
        String debit_card_string = "借记卡";// 借记卡
    }

    /**
     * Credit is "1" and debit is "0", both as strings, so compare them with equals.
     * BankCardTypeString holds the matching display labels.
     */
    public interface BankCardType{
        /**
         * 信用卡
         */
        String credit_card = "1";
        /**
         * 借记卡
         */
        String debit_card = "0";
    }

    /**
     * 认证状态
     */
    public interface AuthState{
        /**
         * Two-digit zero-padded codes in runs of three after no_auth. For stage n (unnumbered as
         * 0, then 1 to 3), review is 3n+1, success 3n+2 and fail 3n+3. For example, stage 2
         * success is 3·2+2 = 8, written "08".
         */
        String no_auth = "00";
        String auth_review = "01";
        String auth_success = "02";
        String auth_fail = "03";
        String auth_1_review = "04";
        String auth_1_success = "05";
        String auth_1_fail = "06";
        String auth_2_review = "07";
        String auth_2_success = "08";
        String auth_2_fail = "09";
        String auth_3_review = "10";
        String auth_3_success = "11";
        String auth_3_fail = "12";
    }

    /**
     * 提示信息
     */
    public interface Prompt{
        /**
         * 服务器异常
         */
        String server_exception = "网络异常，请稍后再试";
        /**
         * 请求出错
         */
        String please_request_failure = "请求失败！请检查网络是否正常";
        /**
         * 网络不可用
         */
        String net_available = "网络不良，请检查网络";
        /**
         * 请输入正确的手机号
         */
        String verify_phone = "请输入正确的手机号";
        /**
         * 请填写完整信息
         */
        String verify_all_content = "请将信息填写完整";
        /**
         * 请上传信用卡照片
         */
        String please_upload_creditcard = "请先上传信用卡照片";
        /**
         * 请重新刷卡
         */
        String please_swipe_again = "请重新刷卡";
        /**
         * 请进行实名认证
         */
        String please_auth = "请先提交实名认证";
        /**
         * 此功能需要实名认证成功后才能使用
         */
        String please_success_auth = "此功能需实名认证成功后才能使用";
        /**
         * 请先绑定终端
         */
        String please_bind_pos = "请先绑定终端";
        /**
         * 请先绑定提现卡
         */
        String please_bind_bankcard = "请先绑定提现卡";
        /**
         * 敬请期待
         */
        String developing = "敬请期待";
    }
}
