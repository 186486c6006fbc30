/*
 * Declares the client's server calls: login, registration and codes, card payments and balance
 * queries, quick-pay, transaction records, addresses, car lookups and the onermbbuy calls. Every
 * method returns void and takes an HttpListener<String> as its last argument, which receives the
 * outcome. Request fields are passed by position and are mostly Strings, so swapping two of them
 * still compiles. The order of each signature is therefore the contract that implementations and
 * callers must both follow.
 */
package com.peltenor.unionpay.model;

import com.litesuits.http.listener.HttpListener;

/**
 * api 请求
 * 
 * 
 */
public interface IApiRequest {


	/**
	 * postype is an int here and in the other card-read calls (creditpay, balance, collection),
	 * but signinRequest takes a postype String.
	 */
	void phonepayRequest(String topupphone, String cardno, String money, String posno,
                         String pinblock, String track2, String track3, String icdata,
                         String mackey, String icserial, String expdate, int postype, String signture,
                         HttpListener<String> httpListener);

	/**
	 * Shares the leading payee, cardno order with realquickpreRequest.
	 */
	void realquickpayRequest(String payee, String cardno, String cardtype, String expiredate, String cvv,
                             String idcard, String reservedphone, String yzm, String clientSerial, String ksPayOrderId,
                             HttpListener<String> httpListener);

	/**
	 * Has the same fields as realquickpayRequest minus cardtype, yzm, clientSerial and
	 * ksPayOrderId, so expiredate follows cardno directly here.
	 */
	void realquickpreRequest(String payee, String cardno, String expiredate, String cvv, String idcard,
                             String reservedphone, HttpListener<String> httpListener);


	void queryOneCarRequest(String car_number, String car_idnum, String  frameno,
			HttpListener<String> httpListener);


	/**
	 * Follows phonepayRequest's card-read order but starts with cardno then creditcardno, puts
	 * issuing between mackey and icserial, and adds cardholdername and cardholderphone just before
	 * signture.
	 */
	void creditpayRequest(String cardno, String creditcardno, String money, String posno,
                          String pinblock, String track2, String track3, String icdata, String mackey,
                          String issuing, String icserial, String expdate, int postype, String cardholdername,
                          String cardholderphone, String signture,
                          HttpListener<String> httpListener);

	void carddeteRequest(String cardno, HttpListener<String> httpListener);

	void cardshowsRequest(String cardtype, HttpListener<String> httpListener);

	/**
	 * Wraps the realquickpayRequest field run (payee through ksPayOrderId, with clientserial in
	 * lower case) between phone, dmnum, money at the front and settletype, the three settlement
	 * Strings and signture at the end; only settletype is an int.
	 */
	void quickpaymentpayRequest(String phone, String dmnum, String money, String payee, String cardno,
                                String cardtype, String expiredate, String cvv, String idcard, String reservedphone,
                                String yzm, String clientserial, String ksPayOrderId, int settletype,
                                String settlementtype, String settlementname, String settlementcard, String signture,
                                HttpListener<String> httpListener);


	/**
	 * Places realquickpreRequest's six fields after phone and money; unlike quickpaymentpayRequest
	 * it has no dmnum or cardtype.
	 */
	void quickpaymentpreRequest(String phone, String money, String payee, String cardno, String expiredate,
                                String cvv, String idcard, String reservedphone,
                                HttpListener<String> loadListener);


	void wechatpublicnoRequest(HttpListener<String> loadListener);


	void getAppVersionRequest(HttpListener<String> loadListener);


	void systemInfoRequest(int page, HttpListener<String> loadListener);


	void PayMoneyRequest(String recordid, String fine,String service_money,String bserial,String pserial,String car_no,HttpListener<String> loadListener);


	/**
	 * paytype and settletype are ints; orderpayqueryRequest takes msgtype and settletype in the same places.
	 */
	void orderpaymentRequest(String money, int paytype, int settletype, String settlementtype, String settlementname, String settlementcard, String deviceid,
                             HttpListener<String> loadListener);


	void loginRequest(String phone, String password, HttpListener<String> loadListener);


	/**
	 * Shares pserial in fifth place with PayMoneyRequest, but car_no is second here and last
	 * there.
	 */
	void readyPayMoneyRequest(String phonenum, String car_no, String card_idnum, String olist,
                              String pserial, HttpListener<String> loadListener);

	//查询商户信息
	void merchantsinfoRequest(String phone, HttpListener<String> loadListener);
	/**
	 * Unlike phonepayRequest, mackey comes after icserial and expdate, and there is no money or
	 * signture argument.
	 */
	void balanceRequest(String cardno,String posno,String pinblock,String track2,
						  String track3,String icdata,String icserial,String expdate,String mackey,
						  int postype,HttpListener<String> loadListener);
	/**
	 * car_type is an int wedged between the car_idnum and last_six Strings.
	 */
	void addInfoRequest(String car_number,String car_idnum,int car_type,String last_six,String imagepath,HttpListener<String> loadListener);
	void addcardRequest(String screenname,String screennum,String headname,String bankcode,String recphone,
				   String idcard,String cardtype,HttpListener<String> loadListener);
	void findrateRequet(HttpListener<String> loadListener);
	void findcreditinfoRequest(String phone,String creditcardno,HttpListener<String> loadListener);
	void indentDetailsListRequest(String allid,HttpListener<String> loadListener);//交易详情
	void indentListRequest(int page,HttpListener<String> loadListener);
	/**
	 * posno comes before cardno here, the reverse of balanceRequest and the pay calls; mackey
	 * follows expdate as in balanceRequest, and the settlement trio follows indno and indtype with
	 * no int settletype ahead of it.
	 */
	void collectionRequest(String money,String posno,String cardno,String pinblock,String track2,String track3,
					String icdata,String icserial,String expdate,String mackey,int postype,
					String indno,String indtype,String settlementtype,String settlementname,String settlementcard,String signture,
					HttpListener<String> loadListener);//回调
	void orderpayqueryRequest(String money,int msgtype,int settletype,String clientSerial,String bankSerial,HttpListener<String> loadListener);//查询交易详情
	void industryRequest(HttpListener<String> loadListener);
	void binDingPosRequest( String phone, String posno,int posgenre,HttpListener<String> loadListener);//绑定
	void addposremarkRequest(String posno,String remark,HttpListener<String> loadListener);//设置备注
	void sendsignatureRequest(String payphone,String serial,HttpListener<String> loadListener);//传签名图片
	void riskverifyRequest(String phone,String screennum,HttpListener<String> loadListener);//风控认证
	/**
	 * Takes two phone numbers, phone first and reservedphone second, which are easy to swap since
	 * both are Strings.
	 */
	void sendFourCheckRequest(String phone,String reservedphone,String realname,String idnumber,String screennum,HttpListener<String> loadListener);
	void basedataRequest( String phonelogo,HttpListener<String> loadListener);//获取基类接口
	void receiptaddressgetlistRequest(HttpListener<String> loadListener);//获取地址
	void quickruleRequest(HttpListener<String> loadListener);
	void receiptaddressaddRequest(String receipt_name,String receipt_phone,String receipt_city,String receipt_detail_address,String is_default,HttpListener<String> loadListener);//收货人信息
	/**
	 * Same leading fields as receiptaddressaddRequest, with ids placed last.
	 */
	void receiptaddressupdateRequest(String receipt_name,String receipt_phone,String receipt_city,String receipt_detail_address,String is_default,String ids,HttpListener<String> loadListener);//收货人信息
	void receiptaddressdefaultdeleteRequest(String ids,String sign,HttpListener<String> loadListener);
	void accountbalanceRequest(HttpListener<String> loadListener);
	void signinRequest(String phone,String posno,String version,String postype,HttpListener<String> loadListener);
	void ruleRequest(HttpListener<String> loadListener);
	void tradingruleRequest(HttpListener<String> loadListener);
	/**
	 * logo is second here after phone; resetPwdRequest puts it third after pwd, and
	 * paypasssetupRequest puts it second after pwd.
	 */
	void getCodeRequest(String phone,String logo,HttpListener<String> loadListener);
	void onermbbuyunityuRequest( String goods_number,String good_unit,String is_full,HttpListener<String> loadListener);
	void onermbbuygetgoodswinnerRequest( String goods_number,HttpListener<String> loadListener);
	void verifycodeRequest(String phone,String code,HttpListener<String> loadListener);
	void paypasssetupRequest(String pwd,String logo,String code,HttpListener<String> loadListener);
	void onermbbuysixtydataRequest(String goods_number,HttpListener<String> loadListener);

	/**
	 * page is a String in the onermbbuy calls but an int in systemInfoRequest, indentListRequest
	 * and tradingrecordRequest.
	 */
	void onermbbuygetnumberlistRequest( String goods_number, String page,HttpListener<String> loadListener);
	void onermbbuysaveaddressRequest(String goods_number,String grade_number,String address_id,HttpListener<String> loadListener);
	void onermbbuypersonRequest(String page,HttpListener<String> loadListener);
	/**
	 * Extends the goods_number, good_unit, is_full order of onermbbuyunityuRequest with pay_type and serial.
	 */
	void onermbbuyunitRequest( String goods_number,String good_unit,String is_full,String pay_type,String serial,HttpListener<String> loadListener);
	void onermbbuypersondetailRequest(String goods_number,HttpListener<String> loadListener);//个人玩家中奖数据
	void onermbbuylotterylistRequest(String page,HttpListener<String> loadListener);
	void onermbbuydatedetailRequest( String goods_number,HttpListener<String> loadListener);
	void onermbbuydatelistRequest(String page,HttpListener<String> loadListener);
	void registerRequest(String nicename,String phoneNum,String pwd,String address,String code,String logopath,HttpListener<String> loadListener);
	void resetPwdRequest(String phone,String pwd, String logo,HttpListener<String> loadListener);
	/**
	 * version is an int leading the list, and auth1 to auth4 are four separate Strings placed
	 * after reservedphone.
	 */
	void realpersonalRequest(int version,String phone,String dmnum,
					  String realname,String idnumber,String screenname, String screennum,
					  String headname,String headnum,String accountbank, String reservedphone, String auth1,
					  String auth2, String auth3, String auth4,HttpListener<String> loadListener);

	void selfpurchaseRequest(HttpListener<String> loadListener);
	void selfpurchaseconfirmRequest(String ids,HttpListener<String> loadListener);
	/**
	 * machine_price and buy_number are Strings, so nothing at the type level stops a non-numeric
	 * price or quantity.
	 */
	void selfpurchaseorderRequest(String machine_num,String machine_name,String machine_price,String buy_number,String receipt_name,String receipt_phone,
					  String receipt_address,HttpListener<String> loadListener);
	void selfpurchaseorderlistRequest(HttpListener<String> loadListener);

	void tradingdetailRequest(String phone,String tradingno,String tradingtype,HttpListener<String> loadListener);
	void tradingrecordRequest(int page,String tradingtype,String settletype,String tradtype,String startDate,String endDate,
						 HttpListener<String> loadListener);
	/**
	 * Overload with only the page; the longer form above adds three type filters and a
	 * startDate/endDate pair, all Strings.
	 */
	void tradingrecordRequest(int page,HttpListener<String> loadListener);
	void violationQueryRequest(HttpListener<String> loadListener);

	void addCarHostInfoRequest(String name,String phonenum,String car_no,
							   HttpListener<String> loadListener);

	void carHostInfoRequest(String car_number,
					 HttpListener<String> loadListener);
	/**
	 * Takes an int id, while selfpurchaseconfirmRequest and the address calls take their ids as a
	 * String.
	 */
	void delCarinfoRequest(int id,
				HttpListener<String> loadListener);

}
