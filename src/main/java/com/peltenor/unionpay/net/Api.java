/*
 * Builds and sends the app's HTTP calls to its backend, with one request method per server path,
 * and each method returns the LiteHttp request it has just started. Every request method takes the
 * same path: getUrl joins its path onto basicUrl, query parameters are added to a StringRequest,
 * the caller's listener is attached, and the one static LiteHttp client sends the request
 * asynchronously, so results arrive only through that listener. Most methods also send a stamp
 * from getTime and a mac that getMac derives from that stamp and a phone number; the calls below
 * the divider comment, and a few above it, send neither. Shared inputs are the static client, the
 * mutable basicUrl, the stored user from User.load(), and the location and card flags in
 * AppConfig, all read at the moment a request is built. An Api must be constructed before any
 * call, because the constructor is what creates the shared client.
 */
package com.peltenor.unionpay.net;

import android.text.format.DateFormat;
import android.util.Log;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.multi.MultipartBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.entity.SamRegister;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.util.VerifyUtils;
import com.peltenor.unionpay.util.common.FilePart;

import java.io.File;

/**
 * Instances hold no state of their own: every field is static, so all Api objects send through the
 * same client to the same root.
 */
public class Api {

	/**
	 * Starting value for basicUrl only. getUrl never reads this field, so changing it after class
	 * initialisation has no effect on requests unless basicUrl is also reassigned.
	 */
	public static String defaultUrl = "http://203.0.113.10:11010/SamAppFront";
	/**
	 * Root that getUrl puts in front of every path, read again on each call. Assigning it
	 * redirects every request built afterwards, while requests already built keep the URL they
	 * were given. It should end without a slash, because getUrl adds one.
	 */
	public static String basicUrl = defaultUrl;
	/**
	 * One client shared by all instances, created by the first constructor call. Every request
	 * method dereferences it, so no request can be sent until some Api has been constructed.
	 */
	private static LiteHttp mLiteHttpClient;

	public Api() {
		// Only the first Api builds the client, and later instances reuse it.
		// MyApplication.instance must already be set at that point, or reading its HTTP config
		// throws a NullPointerException.
		if (mLiteHttpClient == null) {
			mLiteHttpClient = LiteHttp.newApacheHttpClient(MyApplication.instance.getHttpConfig());
		}
	}

	/**
	 * 获取一个时间戳
	 *
	 * @return
	 */
	private String getTime() {
		// Formats the device clock as a 14-character stamp, year through seconds, with no
		// separators (4 + 2 + 2 + 2 + 2 + 2 digits). Each call reads the clock again, which is why
		// every signed method calls this once and reuses the result for both the time field and
		// the mac.
		return DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()).toString();
	}

	/**
	 * 获取mac校验码
	 *
	 * @param phone
	 * @param time
	 * @return
	 */
	private String getMac(String phone, String time) {
		// The mac input is the stamp followed by the phone with no separator, so a 14-character
		// stamp and an 11-digit phone give a 25-character string. String.format writes a null
		// phone as the text null instead of failing.
		String mac = String.format("%s%s", time, phone);
		// MD5 gives 16 bytes, and hex encoding turns them into 32 characters. The result depends
		// only on the stamp and the phone, so the same pair always yields the same mac, and the
		// stamp sent in the time parameter must be the one hashed here.
		return HexUtil.encodeHexStr(MD5Util.md5(mac));
	}

	public String getUrl(String path) {
		// Joins the root and the path with a single slash, so the path Customer/login gives
		// basicUrl followed by /Customer/login. The path is inserted as it stands, without
		// escaping, so it must already be valid URL text.
		return String.format("%s/%s", basicUrl, path);
	}

	private boolean isStrNull(String object) {
		// True only for null or the empty string; a string of spaces counts as present. Its only
		// callers use it to choose the last digit of inputMode from the pinblock.
		if (object == null || ("").equals(object))
			return true;
		return false;
	}

	//车主录入车主信息
	public AbstractRequest addCarHostInfo(String real_name, String phonenum, String car_no,
	                                      HttpListener<String> listener) {
		// One stamp feeds both the time field and the mac below. Calling getTime a second time for
		// the mac could cross a second boundary and produce a mac that does not match the time
		// that was sent.
		String time = getTime();
		// The signing phone is the stored user's number, which is separate from the phonenum
		// argument; phonenum is sent only as data.
		String phone = User.load().getPhone();
		StringRequest request = new StringRequest(getUrl("illegalpayaddownerinfo"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.addUrlParam("real_name", real_name);// 车主姓名
		request.addUrlParam("phonenum", phonenum);// 车主电话
		// dmnum comes from the stored user, not from the caller, so it always reflects whichever
		// user User.load() returns at this moment.
		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("car_no", car_no);// 车牌号码

		// The listener is attached before performAsync, so the request already carries it when the
		// client starts. The response reaches the caller only through this listener, and the
		// returned request refers to the same in-flight call.
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//规则
	public AbstractRequest rule(HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// Logs the stamp together with a mac computed from the same phone and stamp as the one
		// sent below. getMac therefore runs twice, but it gives the same value both times, so the
		// logged value matches the request.
		Log.d("123", time + "-----------------------------" + getMac(phone, time));
		StringRequest request = new StringRequest(getUrl("illegalpayrules"));
		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//蜂鸟卡添加车辆
	public AbstractRequest addCar(String car_number, String car_idnum, int car_type, String last_six, String imagepath,
	                              HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		StringRequest request = new StringRequest(getUrl("illegalpayaddcar"));
		// POST is set explicitly so that the multipart body below is sent; the body is attached
		// whether or not it holds a file.
		request.setMethod(HttpMethods.Post);//强转Post

		MultipartBody multipartBody = new MultipartBody();
		// The image part is added only for a non-null, non-empty path. Otherwise the POST still
		// goes out, with a multipart body that holds no parts. Whether the file exists is not
		// checked here.
		if (imagepath != null && !imagepath.equals("")) {
			multipartBody.addPart(new FilePart("zj_pic1", new File(imagepath), "zj_pic1.jpg", "image/jpeg"));
		}


		request.setHttpBody(multipartBody);//上传文件
		// Only the file travels in the body; phone, time, mac and every car field are added as URL
		// query parameters, not as form parts.
		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));


		request.addUrlParam("car_number", car_number);
		request.addUrlParam("car_idnum", car_idnum);
		// The numeric car type is sent as its decimal text, so 2 becomes "2".
		request.addUrlParam("car_type", String.valueOf(car_type));
		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("last_six", last_six);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//准备支付
	public AbstractRequest readyPayMoney(String phonenum, String car_no, String card_idnum, String olist, String pserial,
	                                     HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// Signed with the stored user's phone, while phonenum travels only as data. olist is
		// passed through unchanged, so the caller has to supply the JSON text in the shape that
		// the existing note shows.
		StringRequest request = new StringRequest(getUrl("illegalprepay"));
		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));


		request.addUrlParam("phonenum", phonenum);
		request.addUrlParam("car_no", car_no);
		request.addUrlParam("card_idnum", card_idnum);
		request.addUrlParam("pserial", pserial);
		request.addUrlParam("olist", olist);//{"serialnumber":"集团唯一订单号"}
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//支付
	public AbstractRequest PayMoney(String recordid, String fine, String service_money, String bserial,
	                                String pserial, String car_no, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// fine and service_money are passed as strings exactly as given; this method does no
		// formatting or range checking on the amounts.
		StringRequest request = new StringRequest(getUrl("illegalpay"));
		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.addUrlParam("recordid", recordid);
		request.addUrlParam("fine", fine);
		request.addUrlParam("service_money", service_money);
		request.addUrlParam("bserial", bserial);
		request.addUrlParam("pserial", pserial);
		request.addUrlParam("car_no", car_no);
		// These location fields are copied from AppConfig when the request is built. Whatever
		// AppConfig holds at that moment is sent, including values left from an earlier location
		// update.
		request.addUrlParam("provinces", AppConfig.shengshiqu);
		request.addUrlParam("longitude", AppConfig.longitude);
		request.addUrlParam("latitude", AppConfig.latitude);
		request.addUrlParam("address", AppConfig.locationAddress);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	// 查询车主信息
	public AbstractRequest queryCarHostInfo(String car_number, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// A plain signed lookup: the only field besides the signature is the plate number passed
		// in.
		StringRequest request = new StringRequest(getUrl("illegalpayownerinfo"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.addUrlParam("car_number", car_number);

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//查询订单列表
	public AbstractRequest indentList(int page, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		StringRequest request = new StringRequest(getUrl("illegalpayorder"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		// The int page is sent as decimal text; this method adds no lower bound or paging rule.
		request.addUrlParam("page", String.valueOf(page));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//查询订单详情
	public AbstractRequest indentDetailsList(String allid, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// allid is forwarded unchanged as the only field besides phone, time and mac.
		StringRequest request = new StringRequest(getUrl("illegalpayorderdetail"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.addUrlParam("allid", allid);

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//删除车辆
	public AbstractRequest deleteCarInfo(int id, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		StringRequest request = new StringRequest(getUrl("illegalpaydelcar"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		// The int id is sent as decimal text, so the record to delete is chosen entirely by the
		// caller.
		request.addUrlParam("id", String.valueOf(id));

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 查询违章
	 *
	 * @return
	 */
	public AbstractRequest violationQuery(HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		// Logs the stamp and a mac that equals the one sent, because both come from the same phone
		// and stamp.
		Log.d("times", time + "----------------" + getMac(phone, time));
		StringRequest request = new StringRequest(getUrl("illegalpaygetlist"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 单独一辆车辆违章查询
	 *
	 * @return
	 */
	public AbstractRequest QueryOneCar(String car_number, String car_idnum, String frameno, HttpListener<String> listener) {
		String time = getTime();
		String phone = User.load().getPhone();
		StringRequest request = new StringRequest(getUrl("illegalpayselect"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		// The plate number goes out under the key carno, while queryCarHostInfo and addCar send
		// theirs as car_number.
		request.addUrlParam("carno", car_number);
		request.addUrlParam("car_idnum", car_idnum);
		request.addUrlParam("frameno", frameno);

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}


	/**
	 * @param phone   手机号码
	 * @param pwd     密码
	 * @param listner 回调
	 * @return 请求对象
	 */
	public AbstractRequest login(String phone, String pwd, HttpListener<String> listner) {
		// Uses the phone argument for both the phone field and the mac and never calls
		// User.load(), so login needs no stored user.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("login"));

		request.addUrlParam("phone", phone);
		// The password is hashed before sending: MD5 gives 16 bytes, hex gives 32 characters, and
		// these are then lower-cased, so only the digest is placed in the request.
		request.addUrlParam("pwd", HexUtil.encodeHexStr(MD5Util.md5(pwd)).toLowerCase());
		request.addUrlParam("phonetype", "0");
		request.addUrlParam("time", time);
		// The version sent is read from MyApplication on each call rather than passed in by the
		// caller.
		request.addUrlParam("version", MyApplication.instance.getVersionName());
		request.addUrlParam("mac", getMac(phone, time));
		request.addUrlParam("settcardtype", "1");//1按天计算   2按笔计算
		request.addUrlParam("provinces", AppConfig.shengshiqu);
		request.addUrlParam("longitude", AppConfig.longitude);
		request.addUrlParam("latitude", AppConfig.latitude);
		request.addUrlParam("address", AppConfig.locationAddress);

		request.setHttpListener(listner);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest getCode(String phone, String logo, HttpListener<String> listener) {
		// Needs no stored user: the phone argument is both sent and used for the mac, so it works
		// before anyone is logged in.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("getcode"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("logo", logo);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest register(String nickname, String phone, String pwd, String address, String code,
	                                String filePath, HttpListener<String> listener) {

		String time = getTime();
		StringRequest request = new StringRequest(getUrl("register"));
		// POST is set, but no body is attached; every field below, password included, is still
		// added as a URL parameter.
		request.setMethod(HttpMethods.Post);//强转Post

		request.addUrlParam("nickname", nickname);
		request.addUrlParam("phone", phone);
		// Unlike login and paypasssetup, this method does not hash the password, so any hashing is
		// left to the caller.
		request.addUrlParam("pwd", pwd);
		request.addUrlParam("deallogo", "1");
		request.addUrlParam("code", code);
		request.addUrlParam("time", time);
		request.addUrlParam("version", MyApplication.instance.getVersionName());
		// registeraddress becomes the empty string whenever VerifyUtils.isNullOrEmpty accepts the
		// address, and otherwise the address itself; the address field a few lines down sends the
		// argument with no such check.
		request.addUrlParam("registeraddress", VerifyUtils.isNullOrEmpty(address) ? "" : address);
		request.addUrlParam("provinces", AppConfig.shengshiqu);
		request.addUrlParam("longitude", AppConfig.longitude);
		request.addUrlParam("latitude", AppConfig.latitude);
		request.addUrlParam("address", address);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest signin(String phone, String posno, String version, final String postype, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("signin"));

		// dmnum comes from the stored user, while phone and the mac use the phone argument.
		request.addUrlParam("dmnum", User.load().getDmnum());// 附加值(机具编号)
		request.addUrlParam("phone", phone);
		request.addUrlParam("posno", posno);
		request.addUrlParam("phonetype", "0");
		// postype arrives as text and is parsed up to five times. A null or non-numeric value
		// throws NumberFormatException here, before anything is sent. Values 6 to 10 become 5 and
		// any other number becomes 2, so "8" gives "5" and "3" gives "2".
		request.addUrlParam("postype", String.valueOf((Integer.parseInt(postype) == 6 || Integer
				.parseInt(postype) == 7 || Integer.parseInt(postype) == 8 || Integer.parseInt(postype) == 9
				|| Integer.parseInt(postype) == 10 ? 5 : 2)));
		// version comes from the caller here, whereas login and the payment calls read it from
		// MyApplication.
		request.addUrlParam("version", version);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest collection(String money, String posno, String cardno, String pinblock, String track2, String track3, String icdata, String icserial,
	                                  String expdate, String mckey, int postype, String indno, String indtype, String settlementtype,
	                                  String settlementname, String settlementcard, String sign_path, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("collection"));
		request.setMethod(HttpMethods.Post);//强转Post
		// Caps LiteHttp's automatic retries for this payment at one, so a failed attempt is sent
		// again at most once by the client.
		request.setMaxRetryTimes(1);
		MultipartBody multipartBody = new MultipartBody();
		// The signature image is always attached. sign_path must not be null, because new File
		// with a null path throws a NullPointerException before the request is sent.
		multipartBody.addPart(new FilePart("pic", new File(sign_path), "image/jpeg"));
		request.setHttpBody(multipartBody);//上传文件
		// The stored user's phone is read here and again on the mac line; both reads must return
		// the same number, or the mac will not match the phone field.
		String phone = User.load().getPhone();
		request.addUrlParam("phone", phone);
		request.addUrlParam("cardno", cardno); //交易卡号
		request.addUrlParam("money", money); //交易金额, 单位:分,必填

		request.addUrlParam("posno", posno);//必填,pos手机串号
		request.addUrlParam("pinblock", pinblock);//pinblock,必填
		request.addUrlParam("track2", track2);// 二磁道
		request.addUrlParam("track3", track3);// 三磁道
		request.addUrlParam("icdata", icdata);// ic卡信息域
		request.addUrlParam("icserial", icserial);// ic卡序列号
		request.addUrlParam("expdate", expdate);// 有效期
		request.addUrlParam("mackey", mckey);// mac加密
		request.addUrlParam("settlementtype", settlementtype);//结算方式(04借贷分离结算,空默认主余额)
		request.addUrlParam("settlementname", settlementname);//结算银行卡名
		request.addUrlParam("settlementcard", settlementcard);//结算银行卡号
		request.addUrlParam("dmnum", User.load().getDmnum());// 附加值(机具编号)
		request.addUrlParam("indno", indno);//进件编号
		request.addUrlParam("indtype", indtype);//进件标准编号,5000或8000
		// Only "1" or "0" is ever produced here, chosen by AppConfig.IS_IC_Card at the moment of
		// the call; the other codes in the note are never sent by this line.
		request.addUrlParam("card_type", AppConfig.IS_IC_Card ? "1" : "0");//0是刷卡  1是插卡    3是查询信用卡 5插卡且缺省PIN  6缺省PIN刷卡
		request.addUrlParam("rate", AppConfig.isS0 ? "0" : "1");//0是D1  1是D0
		request.addUrlParam("phonetype", "0");
		// Same mapping as signin, but on an int, so nothing can throw: 7 gives "5" and 3 gives
		// "2".
		request.addUrlParam("postype", String.valueOf((postype == 6 || postype == 7 ||
				postype == 8 || postype == 9 || postype == 10 ? 5 : 2)));
		request.addUrlParam("time", time);
		request.addUrlParam("version", MyApplication.getInstance().getVersionName());
		//04：26  03断电模式失败  05：成功   98：掉电成功    输密码为 1   其它情况下为 2
		request.addUrlParam("inputMode", (AppConfig.IS_IC_Card ? (AppConfig.IS_UNGROUNDED ? "98" : "05") : "02") + (isStrNull(pinblock) ? "2" : "1"));

		// Signed with the stored user's phone and the stamp taken at the top, the same values sent
		// in phone and time.
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// trade_address and address below both carry AppConfig.locationAddress, so they always
		// hold the same text.
		request.addUrlParam("trade_address", AppConfig.locationAddress);//交易地址
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址 登录，充值，消费

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest phonepay(String topupphone, String cardno, String money, String posno, String pinblock, String track2,
	                                String track3, String icdata, String mackey, String icserial, String expdate, int postype, String sign_path,
	                                final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("phonepay"));
		request.setMethod(HttpMethods.Post);//强转Post
		// At most one automatic retry, as for collection, which also limits how many times the
		// client can resend this top-up.
		request.setMaxRetryTimes(1);
		MultipartBody multipartBody = new MultipartBody();
		// The signature file part is required here as well; a null sign_path fails at new File
		// before any network work starts.
		multipartBody.addPart(new FilePart("pic", new File(sign_path), "image/jpeg"));
		request.setHttpBody(multipartBody);//上传文件
		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("cardno", cardno);// 交易卡号(卡/存折号)
		// The top-up target number is sent as data only; the mac and the phone field both use the
		// stored merchant's number.
		request.addUrlParam("topupphone", topupphone); // 充值目标手机号
		request.addUrlParam("money", money); // 交易金额, 单位:分,必填

		request.addUrlParam("posno", posno);//必填,pos手机串号
		request.addUrlParam("pinblock", pinblock); // pinblock,必填
		request.addUrlParam("track2", track2);// 二磁道
		request.addUrlParam("track3", track3);// 三磁道
		request.addUrlParam("icdata", icdata);//ic卡信息域
		request.addUrlParam("mackey", mackey);//mac加密
		request.addUrlParam("icserial", icserial);//ic卡序列号
		request.addUrlParam("expdate", expdate);//有效期
		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("phonetype", "0");
		request.addUrlParam("card_type", AppConfig.IS_IC_Card ? "1" : "0");
		request.addUrlParam("postype", String.valueOf((postype == 6
				|| postype == 7 || postype == 8 || postype == 9 || postype == 10 ? 5 : 2)));
		request.addUrlParam("version", MyApplication.instance.getVersionName());//版本号
		//04：26  03断电模式失败  05：成功   98：掉电成功    输密码为 1   其它情况下为 2
		request.addUrlParam("inputMode", (AppConfig.IS_IC_Card ? (AppConfig.IS_UNGROUNDED ? "98" : "05") : "02") + (isStrNull(pinblock) ? "2" : "1"));//取文档定的值
		request.addUrlParam("time", time);

		// The stored phone is read again for the mac; it has to equal the value sent in the phone
		// field above.
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("trade_address", AppConfig.locationAddress);//交易地址

		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);

		return request;
	}

	//创蓝pos支付
	public AbstractRequest creditpay(String cardno, String creditcardno, String money, String posno, String pinblock,
	                                 String track2, String track3, String icdata, String mckey, String issuing,
	                                 String icserial, String expdate, int postype, String username, String phone, String
			                                 sign_path, final HttpListener<String> listener) {
		String time = getTime();
		// The cardholder's name and phone come from the arguments, while the merchant phone, dmnum
		// and mac come from the stored user.
		StringRequest request = new StringRequest(getUrl("creditpay"));
		request.setMethod(HttpMethods.Post);//强转Post
		// One automatic retry at most, matching the other card payment calls.
		request.setMaxRetryTimes(1);
		MultipartBody multipartBody = new MultipartBody();
		// sign_path must be non-null, because the file part is built unconditionally.
		multipartBody.addPart(new FilePart("pic", new File(sign_path), "image/jpeg"));
		request.setHttpBody(multipartBody);//上传文件
		request.addUrlParam("cardholdername", username);// 持卡人姓名
		request.addUrlParam("cardholderphone", phone);// 持卡人手机号
		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("cardno", cardno);// 交易卡号(卡/存折号)
		request.addUrlParam("creditcardno", creditcardno); // 信用卡号
		request.addUrlParam("money", money); // 交易金额, 单位:分,必填

		request.addUrlParam("posno", posno);//必填,pos手机串号
		request.addUrlParam("pinblock", pinblock); // pinblock,必填
		request.addUrlParam("track2", track2);// 二磁道
		request.addUrlParam("track3", track3);// 三磁道

		request.addUrlParam("icdata", icdata);//ic卡信息域
		request.addUrlParam("mackey", mckey);//mac加密
		request.addUrlParam("issuing", issuing);//发卡行
		request.addUrlParam("icserial", icserial);//ic卡序列号
		request.addUrlParam("expdate", expdate);//有效期

		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("phonetype", "0");
		request.addUrlParam("postype", String.valueOf((postype == 6
				|| postype == 7 || postype == 8 || postype == 9 || postype == 10 ? 5 : 2)));
		request.addUrlParam("card_type", AppConfig.IS_IC_Card ? "1" : "0");
		request.addUrlParam("version", MyApplication.instance.getVersionName());//版本号
		//04：26  03断电模式失败  05：成功   98：掉电成功    输密码为 1   其它情况下为 2
		request.addUrlParam("inputMode", (AppConfig.IS_IC_Card ? (AppConfig.IS_UNGROUNDED ? "98" : "05") : "02") + (isStrNull(pinblock) ? "2" : "1"));//取文档定的值
		request.addUrlParam("time", time);

		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("trade_address", AppConfig.locationAddress);//交易地址

		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);

		return request;
	}

	/**
	 * 绑定pos机
	 */
	public AbstractRequest bindingpos(String phone, String posno, int posgenre, HttpListener<String> listener) {
		// Starts from a fallback label, which is sent unchanged for any posgenre outside 1 to 10,
		// including zero and negative values; only the ten listed cases replace it.
		String genre = "moren";
		switch (posgenre) {
			case 1:
				genre = "blueboothzhifutong";
				break;//蓝牙智付通
			case 2:
				genre = "blueboothbbpos";
				break;//蓝牙bbpos
			case 3:
				genre = "yinpinbbpos";
				break;//音频bbpos
			case 4:
				genre = "smallbluebbpos";
				break;//小蓝牙bbpos
			case 5:
				genre = "anfusmallpos";
				break;//小pos传值安付小pos传值
			case 6:
				genre = "magiccubepos";
				break;//魔方
			case 7:
				genre = "tianyupos";
				break;//天宇
			case 8:
				genre = "jinhonglinpos";
				break;//金鸿霖
			case 9:
				genre = "tianyuposkeyset";
				break;//天宇密钥升级
			case 10:
				genre = "bigtrend";
				break;//大趋势
		}
		// The stamp is taken after the switch, just before signing; the switch does no I/O, so its
		// position does not change the signature.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("bindingpos"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("posno", posno);
		request.addUrlParam("posgenre", genre);
		request.addUrlParam("time", time);
		// Signed with the phone argument, not the stored user, so a device can be bound for the
		// number given.
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest verifycode(String phone, String code, HttpListener<String> listener) {
		// Needs no stored user: phone and code go out as given, signed with the phone argument.
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("verifycode"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("code", code);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest resetPwd(String phone, String pwd, String logo, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("resetpwd"));

		request.addUrlParam("phone", phone);
		// The password is sent as received, with no hashing, unlike paypasssetup and login.
		request.addUrlParam("pwd", pwd);
		request.addUrlParam("logo", logo);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 基础数据
	 *
	 * @param phonelogo
	 * @param listener
	 * @return
	 */
	public AbstractRequest basedata(String phonelogo, HttpListener<String> listener) {

		// Sends neither time nor mac: only the stored phone, the caller's phonelogo and a fixed
		// datalogo.
		StringRequest request = new StringRequest(getUrl("basedata"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("phonelogo", phonelogo);// 0=省    1=市    2=区    3=机构列表
		request.addUrlParam("datalogo", "htsdb");
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易记录
	 *
	 * @param page
	 * @param listener
	 * @return
	 */
	public AbstractRequest tradingrecord(int page, HttpListener<String> listener) {
		String time = getTime();
		// tradingtype is always sent as "0" here; the phone field and the mac both read the stored
		// user.
		StringRequest request = new StringRequest(getUrl("tradingrecord"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("page", String.valueOf(page));//分页页数
		request.addUrlParam("tradingtype", String.valueOf(0));// 交易类型
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易记录
	 *
	 * @param page
	 * @param tradingtype
	 * @param listener
	 * @return
	 */
	public AbstractRequest tradingrecord(int page, String tradingtype, String settletype, String tradtype, String startDate, String endDate, HttpListener<String> listener) {
		String time = getTime();
		// Logs the page and both filter values under an empty tag before the request is built.
		Log.d("", "HHHHHHHHHH: ==========>" + page + ":" + settletype + ":" + tradtype);
		StringRequest request = new StringRequest(getUrl("tradingrecord"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("page", String.valueOf(page));//分页页数
		// tradingtype is sent as "0" in this overload too, matching the paged one above.
		request.addUrlParam("tradingtype", "0");
		request.addUrlParam("settletype", settletype);
		request.addUrlParam("tradtype", tradtype);
		// The date bounds go out unchanged as minlocadate and maxlocadate, so their format and
		// order are up to the caller.
		request.addUrlParam("minlocadate", startDate);
		request.addUrlParam("maxlocadate", endDate);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 轮询费率
	 *
	 * @param listener
	 * @return
	 */
	public AbstractRequest findrate(HttpListener<String> listener) {
		String time = getTime();
		// A signed call with no data beyond phone, time and mac, which makes it cheap to repeat.
		StringRequest request = new StringRequest(getUrl("findrate"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 额度查询
	 *
	 * @param listener
	 * @return
	 */
	public AbstractRequest merchantsinfo(String phone, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("merchantsinfo"));

		// The phone argument is used both as the field and for the mac, while dmnum still comes
		// from the stored user.
		request.addUrlParam("phone", phone);
		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 实名认证商户
	 *
	 * @param version
	 * @param phone
	 * @param dmnum
	 * @param realname
	 * @param idnumber
	 * @param screenname
	 * @param screennum
	 * @param headname
	 * @param headnum
	 * @param accountbank
	 * @param reservedphone
	 * @param sz_pic1
	 * @param sf_pic2
	 * @param yz_pic3
	 * @param sc_pic4
	 * @param listener
	 * @return
	 */
	public AbstractRequest realpersonal(int version, String phone, String dmnum, String realname, String idnumber,
	                                    String screenname, String screennum, String headname, String headnum,
	                                    String accountbank, String reservedphone, String sz_pic1, String sf_pic2,
	                                    String yz_pic3, String sc_pic4, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("realpersonal"));
		request.setMethod(HttpMethods.Post);//强转Post

		// Each of the four images is added only when its path is non-null and non-empty, so the
		// body holds between zero and four parts, each under a fixed part name and file name.
		MultipartBody multipartBody = new MultipartBody();
		if (sz_pic1 != null && !sz_pic1.equals("")) {
			multipartBody.addPart(new FilePart("sz_pic1", new File(sz_pic1), "sz_pic1.jpg", "image/jpeg"));
		}
		if (sf_pic2 != null && !sf_pic2.equals("")) {
			multipartBody.addPart(new FilePart("sf_pic2", new File(sf_pic2), "sf_pic2.jpg", "image/jpeg"));
		}
		if (yz_pic3 != null && !yz_pic3.equals("")) {
			multipartBody.addPart(new FilePart("yz_pic3", new File(yz_pic3), "yz_pic3.jpg", "image/jpeg"));
		}
		if (sc_pic4 != null && !sc_pic4.equals("")) {
			multipartBody.addPart(new FilePart("sc_pic4", new File(sc_pic4), "sc_pic4.jpg", "image/jpeg"));
		}

		request.setHttpBody(multipartBody);//上传文件

		// All text fields, including the bank and identity data, travel as URL parameters; only
		// the images are in the body.
		request.addUrlParam("phone", phone);
		request.addUrlParam("dmnum", dmnum);
		request.addUrlParam("realname", realname);
		request.addUrlParam("idnumber", idnumber);
		request.addUrlParam("screenname", screenname);
		request.addUrlParam("screennum", screennum);
		request.addUrlParam("headname", headname);
		request.addUrlParam("headnum", headnum);
		request.addUrlParam("accountbank", accountbank);
		// authtype is always "0" here; the argument list offers no way to send the other value.
		request.addUrlParam("authtype", "0");//1公   0私
		request.addUrlParam("reservedphone", reservedphone);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		// The int version is sent as decimal text, so 3 becomes "3".
		request.addUrlParam("version", String.valueOf(version));//1是D1  2是D0  3是D1、D0
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 系统消息
	 *
	 * @param page
	 * @param listener
	 * @return
	 */
	public AbstractRequest systeminfo(int page, HttpListener<String> listener) {

		// Unsigned: no phone, time or mac, only the page number as decimal text.
		StringRequest request = new StringRequest(getUrl("systeminfo"));
		request.addUrlParam("page", String.valueOf(page));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 查询余额
	 *
	 * @param cardno
	 * @param posno
	 * @param pinblock
	 * @param track2
	 * @param track3
	 * @param icdata
	 * @param icserial
	 * @param expdate
	 * @param mackey
	 * @param postype
	 * @param listener
	 * @return
	 */
	public AbstractRequest balance(String cardno, String posno, String pinblock, String track2, String track3,
	                               String icdata, String icserial, String expdate, String mackey, int postype,
	                               HttpListener<String> listener) {
		String time = getTime();
		// No method or body is set here, so unlike the payment calls no signature image is sent;
		// all card data go as URL parameters.
		StringRequest request = new StringRequest(getUrl("balance"));
		// One automatic retry at most, the same cap as the card payment calls.
		request.setMaxRetryTimes(1);
		request.addUrlParam("dmnum", User.load().getDmnum());
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("cardno", cardno);
		request.addUrlParam("posno", posno);
		request.addUrlParam("pinblock", pinblock);
		request.addUrlParam("track2", track2);
		request.addUrlParam("track3", track3);
		request.addUrlParam("icdata", icdata);
		request.addUrlParam("mackey", mackey);
		request.addUrlParam("icserial", icserial);
		request.addUrlParam("expdate", expdate);
		request.addUrlParam("card_type", AppConfig.IS_IC_Card ? "1" : "0");//0是刷卡  1是插卡    3是查询信用卡 5插卡且缺省PIN  6缺省PIN刷卡
		request.addUrlParam("postype", String.valueOf((postype == 6 || postype == 7 ||
				postype == 8 || postype == 9 || postype == 10 ? 5 : 2)));
		request.addUrlParam("phonetype", "0");
		request.addUrlParam("version", MyApplication.instance.getVersionName());//版本号
		//04：26  03断电模式失败  05：成功   98：掉电成功    输密码为 1   其它情况下为 2
		request.addUrlParam("inputMode", (AppConfig.IS_IC_Card ? (AppConfig.IS_UNGROUNDED ? "98" : "05") : "02") + (isStrNull(pinblock) ? "2" : "1"));//取文档定的值
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("trade_address", AppConfig.locationAddress);//交易地址
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址 登录，充值，消费

		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//电子签名补录
	public AbstractRequest sendsignature(String payphone, String serial, HttpListener<String> listener) {
		String time = getTime();
		// The merchant phone and the mac come from the stored user; payphone and serial are
		// forwarded as given.
		StringRequest request = new StringRequest(getUrl("sendsignature"));
		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("payphone", payphone); // 支付方手机号
		request.addUrlParam("serial", serial); // 流水号（serialNumber）
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 获取最新的版本号接口
	 *
	 * @return
	 */
	public AbstractRequest getAppVersion(HttpListener<String> httpListener) {
		// Unsigned and without parameters: only the path identifies the request.
		StringRequest request = new StringRequest(getUrl("versioncheck"));
		request.setHttpListener(httpListener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 查询交易详情
	 *
	 * @return
	 */
	public AbstractRequest tradingdetail(String phone, String tradingno, String tradingtype, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("tradingdetail"));

		// The phone argument is used for both the field and the mac; tradingno and tradingtype are
		// forwarded as given.
		request.addUrlParam("phone", phone);// 商户手机号
		request.addUrlParam("tradingno", tradingno);
		request.addUrlParam("tradingtype", tradingtype);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 快捷费率
	 *
	 * @return
	 */
	public AbstractRequest quickrule(HttpListener<String> listener) {
		String time = getTime();
		// Signed with the stored phone, plus phonetype fixed at "0".
		StringRequest request = new StringRequest(getUrl("quickrule"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("phonetype", "0");//0:新版  1:老版本
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易规则
	 *
	 * @return
	 */
	public AbstractRequest tradingrule(HttpListener<String> listener) {
		String time = getTime();
		// Same fields and signing as quickrule; only the path differs.
		StringRequest request = new StringRequest(getUrl("tradingrule"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("phonetype", "0");//0:新版  1:老版本
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 微信公众号
	 *
	 * @return
	 */
	public AbstractRequest wechatpublicno(HttpListener<String> listener) {
		String time = getTime();
		// Same fields and signing as quickrule; only the path differs.
		StringRequest request = new StringRequest(getUrl("wechatpublicno"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("phonetype", "0");//0:新版  1:老版本
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 风控
	 * 商户认证接口
	 *
	 * @param listener
	 * @return
	 */
	public AbstractRequest riskverify(String phone, String screennum, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("riskverify"));
		request.addUrlParam("phone", phone);// 商户手机号
		request.addUrlParam("screennum", screennum);// 卡号
		request.addUrlParam("time", time);
		// The phone field carries the argument, while the mac is computed from the stored user's
		// phone with the same stamp.
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 风控三要素、四要素认证接口
	 *
	 * @param phone
	 * @param reservedphone
	 * @param realname
	 * @param idnumber
	 * @param listener
	 * @return
	 */
	public AbstractRequest sendFourCheck(String phone, String reservedphone, String realname, String idnumber, String screennum, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("riskfourcheck"));
		request.addUrlParam("phone", phone);// 商户手机号
		request.addUrlParam("reservedphone", reservedphone);//手机号验证
		request.addUrlParam("realname", realname);//姓名
		request.addUrlParam("idnumber", idnumber);//身份证号
		request.addUrlParam("screennum", screennum);//银行卡卡号
		request.addUrlParam("time", time);
		// As in riskverify, the phone field is the argument, while the mac uses the stored user's
		// phone.
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 预下单
	 *
	 * @param money
	 * @param msgtype         0代表支付宝    1代表微信
	 * @param settletype      0代表D0   1代表D1
	 * @param settlementtype  自选结算 银行名称
	 * @param settlementname  自选结算 持卡人名
	 * @param settlementcard  自选结算 银行卡号
	 * @param deviceid
	 * @param listener
	 * @return
	 */
	public AbstractRequest orderpayment(String money, int msgtype, int settletype, String settlementtype,
	                                    String settlementname, String settlementcard, String deviceid, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("qrcodepre"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("money", money);
		request.addUrlParam("time", time);
		// The payee is the stored user's real name, not an argument.
		request.addUrlParam("payee", User.load().getRealname());
		// settletype 0 is sent as "2", and any other value as "1"; with the values in the doc
		// comment, D0 becomes "2" and D1 becomes "1".
		request.addUrlParam("settletype", settletype == 0 ? "2" : "1");
		// msgtype is inverted on the wire: 1 is sent as "0", and every other value, 0 included, as
		// "1".
		request.addUrlParam("msgtype", msgtype == 1 ? "0" : "1");
		request.addUrlParam("deviceid", deviceid);
		request.addUrlParam("settlementtype", settlementtype);
		request.addUrlParam("settlementname", settlementname);
		request.addUrlParam("settlementcard", settlementcard);
		// Signed with the stored user's phone, the same value as the phone field at the top.
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 轮循
	 *
	 * @param money
	 * @param msgtype      0代表支付宝    1代表微信
	 * @param settletype   0代表D0   1代表D1
	 * @param clientSerial
	 * @param bankSerial
	 * @param httpListener
	 * @return
	 */
	public AbstractRequest orderpayquery(String money, int msgtype, int settletype, String clientSerial, String
			bankSerial, HttpListener<String> httpListener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("qrcodequery"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("money", money);
		// Uses the same two mappings as orderpayment, so the same settletype and msgtype give the
		// same codes for the query as for the order; changing one mapping without the other makes
		// them differ.
		request.addUrlParam("settletype", settletype == 0 ? "2" : "1");
		request.addUrlParam("msgtype", msgtype == 1 ? "0" : "1");
		// The serial numbers are forwarded unchanged; which order is polled depends only on these
		// two values.
		request.addUrlParam("clientSerial", clientSerial);
		request.addUrlParam("bankSerial", bankSerial);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.setHttpListener(httpListener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//快捷支付预下单（带前置）
	public AbstractRequest quickpaymentpre(String phone, String money, String payee, String cardno, String expiredate,
	                                       String cvv, String idcard, String reservedphone, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("quickpaymentpre"));
		// The phone argument is sent, while the mac below uses the stored user's phone.
		request.addUrlParam("phone", phone);// 商户手机号
		request.addUrlParam("money", money);
		request.addUrlParam("payee", payee);// 持卡人
		request.addUrlParam("cardno", cardno);//卡号
		request.addUrlParam("expiredate", expiredate);//有效期
		request.addUrlParam("cvv", cvv);
		request.addUrlParam("idcard", idcard);
		request.addUrlParam("reservedphone", reservedphone);
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//实名快捷预下单
	public AbstractRequest realquickpre(String payee, String cardno, String expiredate,
	                                    String cvv, String idcard, String reservedphone, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("realquickpre"));
		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		// The amount is fixed at "10" whatever the caller wants, and pretype is fixed at "1".
		request.addUrlParam("money", "10");
		request.addUrlParam("payee", payee);// 持卡人
		request.addUrlParam("cardno", cardno);//卡号
		request.addUrlParam("pretype", "1");//固定值为1
		request.addUrlParam("expiredate", expiredate);//有效期 年月
		request.addUrlParam("cvv", cvv);
		request.addUrlParam("idcard", idcard);
		request.addUrlParam("reservedphone", reservedphone);
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//快捷支付真正pag(带前置)
	public AbstractRequest quickpaymentpay(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String expiredate,
	                                       String cvv, String idcard, String reservedphone, String yzm, String clientserial, String ksPayOrderId, int settletype,
	                                       String settlementtype, String settlementname, String settlementcard, String path, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("quickpaymentpay"));
		request.setMethod(HttpMethods.Post);
		// One automatic retry at most for this payment, as for the card payments.
		request.setMaxRetryTimes(1);
		MultipartBody multipartBody = new MultipartBody();
		// Always attaches the file at path; a null path fails at new File before the request is
		// sent.
		multipartBody.addPart(new FilePart("pic", new File(path), "image/jpeg"));
		request.setHttpBody(multipartBody);//上传文件
		request.addUrlParam("phone", phone);// 商户手机号
		request.addUrlParam("dmnum", dmnum);// 机构号
		request.addUrlParam("money", money);
		request.addUrlParam("payee", payee);// 持卡人
		request.addUrlParam("cardno", cardno);//卡号
		request.addUrlParam("cardtype", cardtype);//卡类型
		request.addUrlParam("expiredate", expiredate);//有效期
		request.addUrlParam("cvv", cvv);
		request.addUrlParam("idcard", idcard);
		request.addUrlParam("reservedphone", reservedphone);
		request.addUrlParam("yzm", yzm);
		request.addUrlParam("settlementtype", settlementtype);
		request.addUrlParam("settlementname", settlementname);
		request.addUrlParam("settlementcard", settlementcard);
		request.addUrlParam("ksPayOrderId", ksPayOrderId);
		// The int settletype is sent as its own digits, so 0 stays "0", without the remapping that
		// orderpayment applies.
		request.addUrlParam("settletype", settletype + "");
		// The clientserial argument goes out under the key clientSerial.
		request.addUrlParam("clientSerial", clientserial);
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//实名快捷支付
	public AbstractRequest realquickpay(String payee, String cardno, String cardtype, String expiredate,
	                                    String cvv, String idcard, String reservedphone, String yzm, String clientSerial,
	                                    String ksPayOrderId, HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("realquickpay"));

		request.addUrlParam("phone", User.load().getPhone());// 商户手机号
		request.addUrlParam("dmnum", User.load().getDmnum());// 机构号
		// The amount is fixed at "10", settletype at "0" and pretype at "1", matching the fixed
		// fields of realquickpre.
		request.addUrlParam("money", "10");
		request.addUrlParam("payee", payee);// 持卡人
		request.addUrlParam("cardno", cardno);//卡号
		request.addUrlParam("cardtype", cardtype);//卡类型
		request.addUrlParam("expiredate", expiredate);//有效期
		request.addUrlParam("pretype", "1");//支付类型:
		request.addUrlParam("cvv", cvv);
		request.addUrlParam("idcard", idcard);
		request.addUrlParam("reservedphone", reservedphone);
		request.addUrlParam("yzm", yzm);
		request.addUrlParam("ksPayOrderId", ksPayOrderId);//预下单
		request.addUrlParam("settletype", "0");
		request.addUrlParam("clientSerial", clientSerial);
		request.addUrlParam("provinces", AppConfig.shengshiqu);//省市区
		request.addUrlParam("longitude", AppConfig.longitude);//经度
		request.addUrlParam("latitude", AppConfig.latitude);//维度；
		request.addUrlParam("address", AppConfig.locationAddress);//根据经纬度逆地址解析出来的地址
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/*获取行业名*/
	public AbstractRequest industry(final HttpListener<String> listener) {
		// Unsigned and without parameters, like getAppVersion.
		StringRequest request = new StringRequest(getUrl("industry"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	public AbstractRequest findcreditinfo(String phone, String creditcardno, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("findcreditinfo"));

		request.addUrlParam("phone", phone);
		request.addUrlParam("creditcardno", creditcardno);
		request.addUrlParam("time", time);
		// The phone argument is both sent and hashed into the mac.
		request.addUrlParam("mac", getMac(phone, time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//我绑定的账号余额
	public AbstractRequest accountbalance(final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("accountbalance"));

		// Stored phone only, signed; no other fields.
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 我绑定的卡片
	 */
	public AbstractRequest cardshows(String cardtype, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("cardshows"));

		request.addUrlParam("cardtype", cardtype);
		// settcardtype is fixed at "1", the same value that login, addcard and carddete send.
		request.addUrlParam("settcardtype", "1");
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 添加信用卡
	 */
	public AbstractRequest addcard(String screenname, String screennum, String headname, String bankcode,
	                               String recphone, String idcard, String cardtype, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("addcard"));

		// Keys and values are paired as written: screenname travels under screenname and bankcode
		// under bankcode, whatever their notes say.
		request.addUrlParam("headname", headname);//持卡人
		request.addUrlParam("bankcode", bankcode);//银行名
		request.addUrlParam("screenname", screenname);//银行编码
		request.addUrlParam("screennum", screennum);//卡号
		request.addUrlParam("recphone", recphone);//手机号
		request.addUrlParam("idcard", idcard);//身份证号码
		request.addUrlParam("cardtype", cardtype);//0储蓄卡    1信用卡
		request.addUrlParam("settcardtype", "1");
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 删除卡（信用卡与储蓄卡通用）
	 */
	public AbstractRequest carddete(String cardno, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("carddete"));

		// Deletes by card number alone; there is no card-type field, and settcardtype is fixed at
		// "1".
		request.addUrlParam("cardno", cardno);
		request.addUrlParam("settcardtype", "1");
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//设置支付密码
	public AbstractRequest paypasssetup(String pwd, String logo, String code, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("paypasssetup"));

		request.addUrlParam("phone", User.load().getPhone());
		// Hashed like login: MD5 to 16 bytes, hex to 32 characters, then lower-cased.
		request.addUrlParam("pwd", HexUtil.encodeHexStr(MD5Util.md5(pwd)).toLowerCase());
		request.addUrlParam("logo", logo);
		request.addUrlParam("code", code);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//添加posno备注
	public AbstractRequest addposremark(String posno, String remark, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("addposremark"));

		request.addUrlParam("phone", User.load().getPhone());
		// posno and remark are forwarded as given, signed with the stored phone.
		request.addUrlParam("posno", posno);
		request.addUrlParam("remark", remark);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//通过银行卡号匹配出银行名字和银行号
	public AbstractRequest bankmatching(String bankno, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("bankmatching"));
		// bankno is the only data field; the phone and mac come from the stored user.
		request.addUrlParam("bankno", bankno);
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 抽奖活动列表
	 */
	public AbstractRequest onermbbuydatelist(String page, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuydatelist"));
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// page is taken as a string here and sent unchanged, unlike indentList, which converts an
		// int.
		request.addUrlParam("page", page);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//收货地址新建
	public AbstractRequest receiptaddressadd(String receipt_name, String receipt_phone, String receipt_city, String
			receipt_detail_address, String is_default, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("receiptaddressadd"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("receipt_name", receipt_name);
		request.addUrlParam("receipt_phone", receipt_phone);
		request.addUrlParam("receipt_city", receipt_city);
		request.addUrlParam("receipt_detail_address", receipt_detail_address);
		// is_default is forwarded as text, so the caller chooses its encoding.
		request.addUrlParam("is_default", is_default);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//收货地址修改
	public AbstractRequest receiptaddressupdate(String receipt_name, String receipt_phone, String receipt_city, String
			receipt_detail_address, String is_default, String ids, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("receiptaddressupdate"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("receipt_name", receipt_name);
		request.addUrlParam("receipt_phone", receipt_phone);
		request.addUrlParam("receipt_city", receipt_city);
		request.addUrlParam("receipt_detail_address", receipt_detail_address);
		request.addUrlParam("is_default", is_default);
		request.addUrlParam("time", time);
		// ids identifies the address to change; the other fields are the same as in
		// receiptaddressadd.
		request.addUrlParam("ids", ids);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//收货地址删除
	public AbstractRequest receiptaddressdefaultdelete(String ids, String sign, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("receiptaddressdefaultdelete"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("ids", ids);
		// sign is forwarded as given, next to the address ids.
		request.addUrlParam("sign", sign);
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//收货地址列表
	public AbstractRequest receiptaddressgetlist(final HttpListener<String> listener) {
		String time = getTime();
		// Stored phone, signed, with no filter or paging fields.
		StringRequest request = new StringRequest(getUrl("receiptaddressgetlist"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//单次购买详情
	public AbstractRequest onermbbuydatedetail(String goods_number, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuydatedetail"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// goods_number is the only data field.
		request.addUrlParam("goods_number", goods_number);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//立即揭晓
	public AbstractRequest onermbbuyunityu(String goods_number, String good_unit, String is_full, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuyunityu"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("goods_number", goods_number);
		// The good_unit argument is sent under the key goods_unit.
		request.addUrlParam("goods_unit", good_unit);
		request.addUrlParam("is_full", is_full);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//继续抽
	public AbstractRequest onermbbuyunit(String goods_number, String good_unit, String is_full,
	                                     String pay_type, String serial, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuyunit"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("goods_number", goods_number);
		// good_unit again goes out as goods_unit; pay_type and serial are forwarded unchanged.
		request.addUrlParam("goods_unit", good_unit);
		request.addUrlParam("is_full", is_full);
		request.addUrlParam("pay_type", pay_type);
		request.addUrlParam("serial", serial);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//.抽奖历史列表
	public AbstractRequest onermbbuylotterylist(String page, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuylotterylist"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// page is a string passed through as given.
		request.addUrlParam("page", page);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//个人中心
	public AbstractRequest onermbbuyperson(String page, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuyperson"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// page is a string passed through as given.
		request.addUrlParam("page", page);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//个人中心详情
	public AbstractRequest onermbbuypersondetail(String goods_number, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuypersondetail"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// goods_number is the only data field.
		request.addUrlParam("goods_number", goods_number);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//60次抽奖的历史记录
	public AbstractRequest onermbbuysixtydata(String goods_number, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuysixtydata"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// goods_number is the only data field.
		request.addUrlParam("goods_number", goods_number);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//再次购买中奖详情
	public AbstractRequest onermbbuygetgoodswinner(String goods_number, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuygetgoodswinner"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// goods_number is the only data field.
		request.addUrlParam("goods_number", goods_number);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//保存收货地址
	public AbstractRequest onermbbuysaveaddress(String goods_number, String grade_number, String address_id, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuysaveaddress"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// All three numbers are forwarded as given to tie a prize to a saved address.
		request.addUrlParam("goods_number", goods_number);//商品编号
		request.addUrlParam("grade_number", grade_number);//中奖编号
		request.addUrlParam("address_id", address_id);//收货地址编号
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//编号查询
	public AbstractRequest onermbbuygetnumberlist(String goods_number, String page, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("onermbbuygetnumberlist"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.addUrlParam("goods_number", goods_number);
		// goods_number and page are both strings sent unchanged.
		request.addUrlParam("page", page);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//一元购活动
	public AbstractRequest selfpurchase(final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("selfpurchase"));

		// Stored phone, signed, with no other fields.
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//一元购提交订单
	public AbstractRequest selfpurchaseorder(String machine_num, String machine_name, String machine_price, String buy_number,
	                                         String receipt_name, String receipt_phone, String receipt_address, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("selfpurchaseorder"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// The machine and receipt fields are forwarded as text; buy_number and machine_price are
		// not checked here.
		request.addUrlParam("machine_num", machine_num);
		request.addUrlParam("machine_name", machine_name);
		request.addUrlParam("machine_price", machine_price);
		request.addUrlParam("buy_number", buy_number);
		request.addUrlParam("receipt_name", receipt_name);
		request.addUrlParam("receipt_phone", receipt_phone);

		request.addUrlParam("receipt_address", receipt_address);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//我的一元购
	public AbstractRequest selfpurchaseorderlist(final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("selfpurchaseorderlist"));

		// Stored phone, signed, with no paging fields.
		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	//一元购确认收货
	public AbstractRequest selfpurchaseconfirm(String ids, final HttpListener<String> listener) {
		String time = getTime();
		StringRequest request = new StringRequest(getUrl("selfpurchaseconfirm"));

		request.addUrlParam("phone", User.load().getPhone());
		request.addUrlParam("time", time);
		request.addUrlParam("mac", getMac(User.load().getPhone(), time));
		// ids is the only data field.
		request.addUrlParam("ids", ids);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}


	//----------------------------联联银商----------------------------------

	/**
	 * 游客注册
	 * @param name
	 * @param phone
	 * @param password
	 * @return
	 */
	public AbstractRequest visitorsToRegister(String name, String phone, String password,
	                                          HttpListener<String> listener) {

		// From here to the end, no request carries time or mac or reads the stored user; identity
		// comes only from the arguments. The password is sent as given.
		StringRequest request = new StringRequest(getUrl("Customer/touristRegister"));
		request.addUrlParam("name", name);
		request.addUrlParam("phone", phone);
		request.addUrlParam("password", password);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}
	/**
	 * 获取短信验证码
	 * @param phone
	 * @param listener
	 * @return
	 */
	public AbstractRequest smsCode(String phone, HttpListener<String> listener) {

		// Only the phone number is sent, without any signature.
		StringRequest request = new StringRequest(getUrl("Message/smsCode"));
		request.addUrlParam("phone", phone);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 统一服务平台登陆
	 *
	 * @param userName
	 * @param passWord
	 * @param listener
	 * @return
	 */
	public AbstractRequest unionPaylogin(String userName, String passWord, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/login"));
		request.addUrlParam("appUserName", userName);
		request.addUrlParam("passWord", passWord);
		// phoneType is always sent as the text android; the credentials go out as given.
		request.addUrlParam("phoneType", "android");
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 注册
	 *
	 * @param register
	 * @param listener
	 * @return
	 */
	public AbstractRequest samRegister(SamRegister register, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/samRegister"));
		// Copies the SamRegister fields one to one into URL parameters; nothing is validated or
		// hashed here.
		request.addUrlParam("shopName", register.getShopName());
		request.addUrlParam("name", register.getName());
		request.addUrlParam("idCard", register.getIdCard());
		request.addUrlParam("bankCard", register.getBankCard());
		request.addUrlParam("bankPhone", register.getBankPhone());
		request.addUrlParam("appUserName", register.getAppUserName());
		request.addUrlParam("passWord", register.getPassWord());
		request.addUrlParam("extendedManId", register.getExtendedManId());
		request.addUrlParam("extendedOrgcCode", register.getExtendedOrgcCode());
		request.addUrlParam("acqCode", register.getAcqCode());
		request.addUrlParam("shopAddress", register.getShopAddress());
		// Prefixing an empty string turns the id values into text for the parameter.
		request.addUrlParam("userId", "" + register.getUserId());
		request.addUrlParam("bankId", "" + register.getBankId());
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 清算流水分页查询（T-1）
	 *
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param tstType
	 * @param pageNumber
	 * @param pageSize
	 * @param listener
	 * @return
	 */
	public AbstractRequest liquidationSelect(int userId, String beginTime, String endTime, String tstType, String pageNumber, String pageSize, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Settinfo/liquidationSelect"));
		// The int userId is sent as decimal text, so 42 becomes "42"; the time range and paging
		// values are forwarded as strings.
		request.addUrlParam("userId", "" + userId);
		request.addUrlParam("beginTime", beginTime);
		request.addUrlParam("endTime", endTime);
		request.addUrlParam("tstType", tstType);
		request.addUrlParam("pageNumber", pageNumber);
		request.addUrlParam("pageSize", pageSize);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 修改密码
	 *
	 * @param appUserPhone
	 * @param newPassWord
	 * @param listener
	 * @return
	 */
	public AbstractRequest updatePassWord(String appUserPhone, String newPassWord, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/updatePassWord"));
		// Only the phone and the new password are sent; the old password is not part of this call.
		request.addUrlParam("appUserPhone", appUserPhone);
		request.addUrlParam("newPassWord", newPassWord);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 交易流水分页查询
	 *
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param tstType
	 * @param pageNumber
	 * @param pageSize
	 * @param clearType
	 * @param listener
	 * @return
	 */
	public AbstractRequest transactionSelect(int userId, String beginTime, String endTime, String tstType, String pageNumber, String pageSize, String clearType, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Settinfo/transactionSelect"));
		// The same fields as liquidationSelect, plus clearType forwarded as given.
		request.addUrlParam("userId", "" + userId);
		request.addUrlParam("beginTime", beginTime);
		request.addUrlParam("endTime", endTime);
		request.addUrlParam("tstType", tstType);
		request.addUrlParam("pageNumber", pageNumber);
		request.addUrlParam("pageSize", pageSize);
		request.addUrlParam("clearType", clearType);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 查询流水总计
	 *
	 * @param userId
	 * @param beginTime
	 * @param listener
	 * @return
	 */
	public AbstractRequest billSum(int userId, String beginTime, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Settinfo/billSum"));
		// Only the user id and a start time are sent.
		request.addUrlParam("userId", "" + userId);
		request.addUrlParam("beginTime", beginTime);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 获取省份列表
	 * @param listener
	 * @return
	 */
	public AbstractRequest getProList(HttpListener<String> listener) {
		// No parameters; only the path identifies the request.
		StringRequest request = new StringRequest(getUrl("ProvinceView/getProList"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}


	/**
	 * 获取银行列表
	 *
	 * @param listener
	 * @return
	 */
	public AbstractRequest getBankList(HttpListener<String> listener) {
		// No parameters; only the path identifies the request.
		StringRequest request = new StringRequest(getUrl("Bank/getBankList"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 查询信息
	 * @param userId
	 * @param listener
	 * @return
	 */
	public AbstractRequest getCusInfo(int userId, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/getCusInfo"));
		// The int userId is the only parameter.
		request.addUrlParam("userId", "" + userId);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * clearType 0自然日清算  1实时清算
	 *
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param tstType
	 * @param pageNumber
	 * @param pageSize
	 * @param listener
	 * @return
	 */
	public AbstractRequest toDaytransactionSelect(int userId, String beginTime, String endTime, String tstType, String pageNumber, String pageSize, String clearType, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Settinfo/toDaytransactionSelect"));
		// The same fields as transactionSelect under a different path; clearType values are
		// described in the doc comment.
		request.addUrlParam("userId", "" + userId);
		request.addUrlParam("beginTime", beginTime);
		request.addUrlParam("endTime", endTime);
		request.addUrlParam("tstType", tstType);
		request.addUrlParam("pageNumber", pageNumber);
		request.addUrlParam("pageSize", pageSize);
		request.addUrlParam("clearType", clearType);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 根据用户查询信息
	 * @param userId
	 * @param listener
	 * @return
	 */
	public AbstractRequest cardList(int userId, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("BankcardBinding/cardList"));
		// The int userId is the only parameter.
		request.addUrlParam("userId", "" + userId);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 *  //上传资质--提升等级
	 * @param type   1 个体 2 企业
	 * @param idCardImgJust 1.身份证正面照
	 * @param idCardImgBack 2.身份证反面照
	 * @param idCardImgHold 3.手持身份证照
	 * @param licenseImg 企业照片
	 * @param listener
	 * @return
	 */
	public AbstractRequest upCusGrade(int type, File idCardImgJust, File idCardImgBack, File idCardImgHold, File licenseImg, int userId, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/upCusGrade"));
		// type is added before the method is set; as a URL parameter, its position among these
		// calls does not matter.
		request.addUrlParam("type", "" + type);
		request.setMethod(HttpMethods.Post);
		MultipartBody multipartBody = new MultipartBody();
		// Type 1 attaches the three ID images and ignores licenseImg; type 2 attaches only
		// licenseImg; any other type sends an empty multipart body.
		if (type == 1) {
			multipartBody.addPart(new FilePart("idCardImgJust", idCardImgJust, "idCardImgJust.jpg", "image/jpeg"));
			multipartBody.addPart(new FilePart("idCardImgBack", idCardImgBack, "idCardImgBack.jpg", "image/jpeg"));
			multipartBody.addPart(new FilePart("idCardImgHold", idCardImgHold, "idCardImgHold.jpg", "image/jpeg"));
		} else if (type == 2) {
			multipartBody.addPart(new FilePart("licenseImg", licenseImg, "licenseImg.jpg", "image/jpeg"));
		}
		request.setHttpBody(multipartBody);
		// userId goes in the query string, not as a body part.
		request.addUrlParam("userId", "" + userId);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}
	/**
	 *查询资质证件
	 * @param userId
	 * @param listener
	 * @return
	 */
	public AbstractRequest getCertificates(int userId, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/getCertificates"));
		// The int userId is the only parameter.
		request.addUrlParam("userId", "" + userId);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 修改银行卡
	 * @param id  绑定表ID
	 * @param bankId  银行ID
	 * @param listener
	 * @return
	 */
	public AbstractRequest updateBankCard(int id, int bankId, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("BankcardBinding/updateBankCard"));
		// Both ints are sent as decimal text.
		request.addUrlParam("id", "" + id);
		request.addUrlParam("bankId", "" + bankId);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}
	//联网认证成功--提交个人信息
	/**
	 *
	 * @param userId 用户ID
	 * @param listener
	 * @return
	 */
	public AbstractRequest generateJHCode(int userId, String provinceName, String cityName, String areaName, String shopAddres, String shopName, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Customer/generateJHCode"));
		// The int userId becomes text; the five address and shop strings are forwarded unchanged.
		request.addUrlParam("userId", "" + userId);
		request.addUrlParam("provinceName", provinceName);
		request.addUrlParam("cityName", cityName);
		request.addUrlParam("areaName", areaName);
		request.addUrlParam("shopAddres", shopAddres);
		request.addUrlParam("shopName", shopName);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}


	public AbstractRequest inspectVersion(String mobileVersion, String versionNum, HttpListener<String> listener) {
		StringRequest request = new StringRequest(getUrl("Message/inspectVersion"));
		// Both version strings are forwarded as given.
		request.addUrlParam("mobileVersion", mobileVersion);
		request.addUrlParam("versionNum", versionNum);
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}

	/**
	 * 轮播图片展示
	 * @param listener
	 * @return
	 */
	public AbstractRequest noticeImgList(HttpListener<String> listener) {
		// No parameters; only the path identifies the request.
		StringRequest request = new StringRequest(getUrl("NoticeImg/noticeImgList"));
		request.setHttpListener(listener);
		mLiteHttpClient.performAsync(request);
		return request;
	}



}
