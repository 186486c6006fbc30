/*
 * Holds the app's process-wide settings and session state as public static fields with no methods,
 * so any class can read or overwrite them directly and all callers share one copy. Home-screen
 * layout data comes as pairs of label and drawable-id arrays for four styles, with
 * HOME_TOP_BANNER_FLAG naming the style in force. Transaction limits, POS device state, keys,
 * location, repayment and binding details, and card data sit alongside as mutable values that
 * start empty, false, zero or null. Nothing in this class resets them, so a value set in one flow
 * stays visible until another flow assigns over it.
 */
package com.peltenor.unionpay.common;

import android.app.AlertDialog;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.CardInfo;
import com.peltenor.unionpay.widget.dialog.sweetDialog.SweetAlertDialog;

public class AppConfig {

	/**
	 * Defaults to 4. Banner arrays exist only with suffixes 1 to 4, so any other value has no
	 * matching set in this class.
	 */
	public static int HOME_TOP_BANNER_FLAG=4;// 主界面banner样式（1~4）
								//样式一
		public static String[] HOME_NM_STRINGS ={
		"微信公众号", "添加POS", "备忘录", "解绑POS", "今日交易", "无卡交易",
		"扫码交易", "余额查询", "话费充值", "信用卡还款", "加油卡充值",
		"计算器", "票务查询", "天气", "拨打客服", "扫码", "申请机具", "添加功能",
		"信用卡申请", "信用贷", "转账", "交易查询", "一元夺宝", "话费卡充余额",
		"自助购机", "违章查缴", "银联收款", "花呗"};
			

		public static String[] HOME_TOP_BANNER_Name_1 = { "秒到交易", "我要收款" };
		/**
		 * Paired by position with the names above: index 0 gets the quick-pay icon and index 1 the
		 * receive icon. Neither banner array is final.
		 */
		public static int[] HOME_TOP_BANNER_IMGS_1 = {R.drawable.home_quickpay_top_icon,
				R.drawable.home_receiver_top_icon};
		/**
		 * Style one's grid labels match HOME_BM_IMGS_1 in length (14) and order, ending in 更多. An
		 * entry added or moved in one array must be mirrored in the other. final fixes only the
		 * reference; the elements can still be reassigned.
		 */
		public static final String[] HOME_BM_NAMES_1 = {"无卡交易",
				"扫码交易", "余额查询", "今日交易", "话费充值", "信用卡还款", "加油卡充值",
				"计算器", "票务查询", "天气", "拨打客服", "扫码", "申请机具",
				"更多"};
		public static final int[] HOME_BM_IMGS_1 = {R.drawable.home_grid_nocard,
				R.drawable.home_grid_scancodepay, R.drawable.home_grid_balance,
				R.drawable.home_grid_tradingtoday, R.drawable.home_grid_phonepay,
				R.drawable.home_grid_creditpay, R.drawable.home_grid_refuelingpay,
				R.drawable.home_grid_calculator, R.drawable.home_grid_ticketinquiry,
				R.drawable.home_grid_weather, R.drawable.home_grid_customerservice,
				R.drawable.home_grid_scancode, R.drawable.home_grid_applypos, R.drawable.home_grid_more};
		/**
		 * Style one's function list has 17 entries, matched one for one by HOME_FUNCTION_IMGS_1.
		 * It starts with 微信公众号 and has no 更多, while the 14-item grid above ends in 更多.
		 */
		public static final String[] HOME_FUNCTION_NAMES_1 = { "微信公众号", "添加POS",
				"备忘录", "解绑POS", "今日交易", "无卡支付", "扫码交易", "余额查询", "话费充值",
				"信用卡还款", "加油卡充值", "计算器", "票务查询", "天气", "拨打客服", "扫码", "申请机具" };
		public static final int[] HOME_FUNCTION_IMGS_1 = { R.drawable.home_grid_wechat,
				R.drawable.home_grid_bindpos, R.drawable.home_grid_memorandum, R.drawable.home_grid_unbindpos,
				R.drawable.home_grid_tradingtoday, R.drawable.home_grid_nocard,
				R.drawable.home_grid_scancodepay, R.drawable.home_grid_balance,
				R.drawable.home_grid_phonepay, R.drawable.home_grid_creditpay,
				R.drawable.home_grid_refuelingpay, R.drawable.home_grid_calculator,
				R.drawable.home_grid_ticketinquiry, R.drawable.home_grid_weather,
				R.drawable.home_grid_customerservice, R.drawable.home_grid_scancode, R.drawable.home_grid_applypos};
	
//	主界面样式二
		public static String[] HOME_TOP_BANNER_Name_2 = { "秒到交易",  "我要收款" };
		public static int[] HOME_TOP_BANNER_IMGS_2 = {R.drawable.home_quickpay_top_icon,
				R.drawable.home_receiver_top_icon};
		/**
		 * Style two has 16 grid labels matched to 16 images. The function list below holds the
		 * same first 15 labels without the trailing 更多.
		 */
		public static final String[] HOME_BM_NAMES_2 = {
			"无卡交易",	"扫码交易", "余额查询", "今日交易", "话费充值", "信用卡还款", "计算器", "天气",
			"拨打客服", "扫码", "申请机具", "添加POS", "解绑POS", "备忘录",	"微信公众号", "更多"};
		public static final int[] HOME_BM_IMGS_2 = {
			R.drawable.home_grid_nocard, R.drawable.home_grid_scancodepay,R.drawable.home_grid_balance,
			R.drawable.home_grid_tradingtoday, R.drawable.home_grid_phonepay, R.drawable.home_grid_creditpay,
			R.drawable.home_grid_calculator, R.drawable.home_grid_weather, R.drawable.home_grid_customerservice,
			R.drawable.home_grid_scancode, R.drawable.home_grid_applypos, R.drawable.home_grid_bindpos, R.drawable.home_grid_unbindpos, R.drawable.home_grid_memorandum,
			R.drawable.home_grid_wechat, R.drawable.home_grid_more};
		public static final String[] HOME_FUNCTION_NAMES_2 = { "无卡交易", "扫码交易", "余额查询", "今日交易", "话费充值", "信用卡还款", "计算器", "天气",
			"拨打客服", "扫码", "申请机具", "添加POS", "解绑POS", "备忘录",	"微信公众号"};
		public static final int[] HOME_FUNCTION_IMGS_2 = {
			R.drawable.home_grid_nocard, R.drawable.home_grid_scancodepay,R.drawable.home_grid_balance,
			R.drawable.home_grid_tradingtoday, R.drawable.home_grid_phonepay, R.drawable.home_grid_creditpay,
			R.drawable.home_grid_calculator, R.drawable.home_grid_weather, R.drawable.home_grid_customerservice,
			R.drawable.home_grid_scancode, R.drawable.home_grid_applypos, R.drawable.home_grid_bindpos, R.drawable.home_grid_unbindpos, R.drawable.home_grid_memorandum,
			R.drawable.home_grid_wechat};


//	主界面样式三，S0 与 D1 模式
		public static String[] HOME_TOP_BANNER_Name_3 = {"S0即时到","D1收款" }; 
																			
		public static int[] HOME_TOP_BANNER_IMGS_3 = {R.drawable.home_quickpay_top_icon
				, R.drawable.home_receiver_top_icon};

		/**
		 * The trailing comma inside the braces is legal Java and adds no element, so the array
		 * still has two entries. They pair with the paymentcode and nostandardcode images below.
		 */
		public static String[] HOME_TOP_BANNER_Name_4 = {"收款码","非标码" , };// 收款码或非标码
														
		public static int[] HOME_TOP_BANNER_IMGS_4 = {R.drawable.paymentcode
				, R.drawable.nostandardcode};

		/**
		 * Style three's grid has 15 labels paired by position with 15 images. The last label,
		 * 添加功能, pairs with home_grid_more, and 交易查询 pairs with the today-trading image.
		 */
		public static final String[] HOME_BM_NAMES_3 = {"一元夺宝", "余额查询", "交易查询", "话费充值", "信用卡还款",
				"转账", "信用卡申请", "添加POS", "信用贷", "微信公众号", "话费卡充余额", "自助购机",
				"违章查缴", "花呗", "添加功能"}; 
		public static final int[] HOME_BM_IMGS_3 = { R.drawable.home_grid_indiana,
				R.drawable.home_grid_balance,
				R.drawable.home_grid_tradingtoday, R.drawable.home_grid_phonepay, R.drawable.home_grid_creditpay,
				R.drawable.home_grid_transfer, R.drawable.home_grid_credapply, R.drawable.home_grid_bindpos,
				R.drawable.home_grid_loan, R.drawable.home_grid_wechat, R.drawable.home_grid_callcard, R.drawable.home_grid_upgrade,
				R.drawable.home_grid_illegal, R.drawable.home_grid_huabei, R.drawable.home_grid_more};
		
		/**
		 * Twelve function labels, matched entry for entry by HOME_FUNCTION_IMGS_3.
		 */
		public static final String[] HOME_FUNCTION_NAMES_3 = { "无卡支付", "扫码交易",
			"余额查询",	"今日交易", "话费充值", "信用卡还款", "拨打客服", "扫码", "申请机具","添加POS"	,"解绑POS", "微信公众号"};
		public static final int[] HOME_FUNCTION_IMGS_3 = {
			R.drawable.home_grid_nocard,R.drawable.home_grid_scancodepay,R.drawable.home_grid_balance
			,R.drawable.home_grid_tradingtoday,R.drawable.home_grid_phonepay, 
			R.drawable.home_grid_creditpay,R.drawable.home_grid_customerservice,R.drawable.home_grid_scancode, 
			R.drawable.home_grid_applypos,R.drawable.home_grid_bindpos,R.drawable.home_grid_unbindpos,R.drawable.home_grid_wechat};

//	主界面样式四
		public static final String[] HOME_BM_NAMES_4 = {"清算明细", "账单明细","今日交易"
				};

		/**
		 * Style four's three grid labels pair with these three images. No function-list arrays
		 * exist for style four.
		 */
		public static final int[] HOME_BM_IMGS_4 = { R.drawable.liquidation,
				R.drawable.billdetail, R.drawable.todaytrading};

	public static SweetAlertDialog appconfig_sweetdialog = null;
	public static AlertDialog dialog = null;

	public static boolean isLogin = false;
	/**
	 * The two camera result values are distinct, 0 and 1, so callers can tell them apart with a
	 * plain int comparison.
	 */
	public static final int CAMERA_SUCCESS = 0x0;
	public static final int CAMER_ERROR = 0x1;
	/**
	 * posTypes is an int and posType below is a string; they are separate fields, and assigning
	 * one does not change the other.
	 */
	public static int posTypes = 0;

	public static String posType = "";
	public static String devId = "";
	public static boolean IS_IC_Card = false;// 是否为IC支付
	public static boolean isBlueDevice = false;// 是否为蓝牙设备
	public static boolean IS_UNGROUNDED = false;// 是否未绑定

	public static String swipeFrom = ""; // 标记消费来源
	public static boolean isS0 = false;// 是否是S0
	public static String swipe_cash = ""; //刷卡所选择的交易金额

	public static String signatureImgName = "signature.png";// 签名图片名字
	public static String signaturePath = "";// 签名图片路径
	// 消费 限额
	public static double limit_amount_Swipe_Bill = 999999.99;// 刷卡消费限额
	/**
	 * Lower bound 10 against the upper 999999.99 in limit_amount_Swipe_Bill; both are plain
	 * doubles. For example, 9.99 falls below the range and 1000000 above it.
	 */
	public static double limit_amount_Swipe_lowest_Bill = 10;// 刷卡消费最低限额
	// 签名
	public static boolean isSigned = false;// 是否已签名
	// 密钥
	public static String PINKey = "";
	/**
	 * Like PINKey, these start as empty strings and are mutable statics that any class can read or
	 * assign.
	 */
	public static String MACKey = "";
	public static String DESKey = "";
	public static String SIGNKey = "";

	//	磁条、芯片的 D1 与 S0 最低结算额
	public static String citiao_D1_minMoney = "";
	/**
	 * Minimum settlement amounts for each card medium (magnetic stripe, chip) and settlement mode
	 * (D1, S0). They are held as strings that start empty, so a reader must handle the empty case
	 * before parsing a number.
	 */
	public static String citiao_S0_minMoney = "";
	public static String xinpian_D1_minMoney = "";
	public static String xinpian_S0_minMoney = "";


	/**
	 * checkX and checkY default to "0.0", while latitude and longitude below default to empty. The
	 * two pairs are separate fields and need different empty checks.
	 */
	public static String checkX = "0.0";// 经度
	public static String checkY = "0.0";// 纬度
	
	public static String locationAddress = "";// 定位地址
	public static String shengshiqu = "";// 省市区
	public static String latitude = "";// 纬度
	public static String longitude = "";// 经度

	// 绑定
	public static boolean IS_COMMIT = false;// 是否提交成功
	public static String hfPhoneNumber = "";
	public static String authImageViewTag = "";

	// 信用卡还款
	/**
	 * 最小还款金额
	 */
	public static double limit_amount_Repay_lower_Bill = 100;
	/**
	 * 最大还款金额
	 */
	public static double limit_amount_Repay_Bill = 30000;
	/**
	 * The repayment details are all strings that start empty, including rpSwipeCash. Any numeric
	 * use needs parsing first.
	 */
	public static String rpCardNo = "";
	public static String rpPhone = "";
	public static String rpUserName = "";
	public static String rpSwipeCash = "";
	public static String rpBankName = "";

	// 绑定manager
	public static String bm_bankName = "";
	public static String bm_fee = "";
	public static String bm_swipeCash = "";

	/**
	 * Each of these tags holds its own name as its value; for example, IMG_PATH is "IMG_PATH".
	 * None is final.
	 */
	public static String IMG_PATH = "IMG_PATH";//保存在本地的uri路径
	public static String PIC_WIDTH = "PIC_WIDTH";
	public static String PIC_HEIGHT = "PIC_HEIGHT";
	public static String BLANCETAG = "BLANCETAG";
	public static String COLLECTIONTAG = "COLLECTIONTAG";
	public static String BINDTAG="BINDTAG";
	public static String TELEPHONETAG="TELEPHONETAG";
	/**
	 * Unlike the tags above, this one starts as an empty string.
	 */
	public static String openBluetoothAdapterTAG = "";// 蓝牙打开模式

	/**
	 * Static object references default to null until some flow assigns them, so readers must check
	 * for null before use.
	 */
	public static CardInfo cardInfo;//基础交易信息
	public static CardInfo printInfo;//打印明细信息

	
}
