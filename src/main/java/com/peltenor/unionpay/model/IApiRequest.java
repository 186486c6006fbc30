package com.peltenor.unionpay.model;

import com.litesuits.http.listener.HttpListener;

/**
 * api 请求
 * 
 * 
 */
public interface IApiRequest {


	/**
	 * Each call sends one request and hands the response body to the listener as a String. Most
	 * arguments are positional Strings, so swapping two of them still compiles; match the order
	 * declared here.
	 */
	void phonepayRequest(String merchantorder, String amount, String subject, String body,
                         String payid, String resettime, String canpaytypes, String accessoryContent,
                         String realpaymoney, String productcode, String showurl, int paytype, String timestamp,
                         HttpListener<String> httpListener);

	/**
	 * Shares the leading merchantorder, cardno, bindcardphone, money order with
	 * realquickpreRequest.
	 */
	void realquickpayRequest(String merchantorder, String cardno, String bindcardphone, String money, String subject,
                             String body, String mcc, String smsverifycode, String notifyurl, String remark,
                             HttpListener<String> httpListener);

	void realquickpreRequest(String merchantorder, String cardno, String bindcardphone, String money, String cid,
                             String cname, HttpListener<String> httpListener);


	void queryOneCarRequest(String carNo, String engineNo, String  carType,
			HttpListener<String> httpListener);


	/**
	 * Starts with cardno, cid like quickpaymentpayRequest, but money comes third here and
	 * bindcardphone fourth, the reverse of that method.
	 */
	void creditpayRequest(String cardno, String cid, String money, String bindcardphone,
                          String cardexpiredate, String cvv, String realname, String shyno, String shminnum,
                          String ordernumber, String postmper, String signcode, int type, String longitude,
                          String latitude, String terminaltype,
                          HttpListener<String> httpListener);

	void carddeteRequest(String cardno, HttpListener<String> httpListener);

	void cardshowsRequest(String cid, HttpListener<String> httpListener);

	/**
	 * Same leading order as creditpayRequest except that bindcardphone comes before money. It also
	 * adds messagenum and channel.
	 */
	void quickpaymentpayRequest(String cardno, String cid, String bindcardphone, String money, String cardexpiredate,
                                String cvv, String realname, String shyno, String shminnum, String ordernumber,
                                String postmper, String messagenum, String sgincode, int type,
                                String longitude, String latitude, String terminaltype, String channel,
                                HttpListener<String> httpListener);


	void quickpaymentpreRequest(String cardno, String phone, String money, String cardexpiredate, String cvv1,
                                String cname, String cardnum, String signcode,
                                HttpListener<String> loadListener);


	void wechatpublicnoRequest(HttpListener<String> loadListener);


	void getAppVersionRequest(HttpListener<String> loadListener);


	void systemInfoRequest(int type, HttpListener<String> loadListener);


	void PayMoneyRequest(String cid, String money,String cardno,String terminaltype,String longitude,String latitude,HttpListener<String> loadListener);


	/**
	 * payway and paychannel are ints, while code and payno are Strings. orderpayqueryRequest takes
	 * the same order.
	 */
	void orderpaymentRequest(String amount, int payway, int paychannel, String code, String payno, String cardno, String remark,
                             HttpListener<String> loadListener);


	void loginRequest(String phone, String password, HttpListener<String> loadListener);


	void readyPayMoneyRequest(String originalordernum, String orderno, String three, String content,
                              String four, HttpListener<String> loadListener);

	//查询商户信息
	void merchantsinfoRequest(String phone, HttpListener<String> loadListener);
	void balanceRequest(String cardno,String bankcode,String businesstype,String currenttype,
						  String accounttype,String paytype,String balancetype,String startdate,String enddate,
						  int pagenum,HttpListener<String> loadListener);
	void addInfoRequest(String name,String code,int type,String phone,String bankcodenum,HttpListener<String> loadListener);
	void addcardRequest(String cardno,String bankcode,String comefrom,String channel,String holdername,
				   String phone,String cid,HttpListener<String> loadListener);
	void findrateRequet(HttpListener<String> loadListener);
	void findcreditinfoRequest(String cardno,String cid,HttpListener<String> loadListener);
	void indentDetailsListRequest(String orderno,HttpListener<String> loadListener);//交易详情
	/**
	 * page is an int here, while onermbbuypersonRequest, onermbbuylotterylistRequest and
	 * onermbbuydatelistRequest take it as a String.
	 */
	void indentListRequest(int page,HttpListener<String> loadListener);
	void collectionRequest(String orderno,String payno,String cardno,String payamount,String status,String codpayway,
					String bcodepayway,String code,String discjoin,String cinfo,int type,
					String dcimin,String scimin,String dicpoint,String sicpoint,String notice,String dimfee,
					HttpListener<String> loadListener);//回调
	void orderpayqueryRequest(String id,int payway,int paychannel,String code,String payno,HttpListener<String> loadListener);//查询交易详情
	void industryRequest(HttpListener<String> loadListener);
	void binDingPosRequest( String pos, String posid,int type,HttpListener<String> loadListener);//绑定
	void addposremarkRequest(String posid,String name,HttpListener<String> loadListener);//设置备注
	void sendsignatureRequest(String orderno,String imgname,HttpListener<String> loadListener);//传签名图片
	void riskverifyRequest(String cardno,String code,HttpListener<String> loadListener);//风控认证
	void sendFourCheckRequest(String name,String idcard,String cardno,String phone,String code,HttpListener<String> loadListener);
	void basedataRequest( String time,HttpListener<String> loadListener);//获取基类接口
	void receiptaddressgetlistRequest(HttpListener<String> loadListener);//获取地址
	void quickruleRequest(HttpListener<String> loadListener);
	void receiptaddressaddRequest(String name,String phone,String address,String add,String code,HttpListener<String> loadListener);//收货人信息
	/**
	 * Same trailing fields as receiptaddressaddRequest, with id placed first.
	 */
	void receiptaddressupdateRequest(String id,String name,String phone,String address,String add,String code,HttpListener<String> loadListener);//收货人信息
	void receiptaddressdefaultdeleteRequest(String name,String id,HttpListener<String> loadListener);
	void accountbalanceRequest(HttpListener<String> loadListener);
	void signinRequest(String name,String fenfocardno,String code,String type,HttpListener<String> loadListener);
	void ruleRequest(HttpListener<String> loadListener);
	void tradingruleRequest(HttpListener<String> loadListener);
	void getCodeRequest(String name,String num,HttpListener<String> loadListener);
	void onermbbuyunityuRequest( String number,String size,String money,HttpListener<String> loadListener);
	void onermbbuygetgoodswinnerRequest( String time,HttpListener<String> loadListener);
	void verifycodeRequest(String name,String code,HttpListener<String> loadListener);
	void paypasssetupRequest(String phone,String code,String password,HttpListener<String> loadListener);
	void onermbbuysixtydataRequest(String name,HttpListener<String> loadListener);

	void onermbbuygetnumberlistRequest( String size, String num,HttpListener<String> loadListener);
	void onermbbuysaveaddressRequest(String address,String id,String money,HttpListener<String> loadListener);
	void onermbbuypersonRequest(String page,HttpListener<String> loadListener);
	/**
	 * Extends the number, size, money order of onermbbuyunityuRequest with urlhttp and id.
	 */
	void onermbbuyunitRequest( String number,String size,String money,String urlhttp,String id,HttpListener<String> loadListener);
	void onermbbuypersondetailRequest(String id,HttpListener<String> loadListener);//个人玩家中奖数据
	void onermbbuylotterylistRequest(String page,HttpListener<String> loadListener);
	void onermbbuydatedetailRequest( String time,HttpListener<String> loadListener);
	void onermbbuydatelistRequest(String page,HttpListener<String> loadListener);
	void registerRequest(String phone,String password,String code,String realname,String idcard,String agentnum,HttpListener<String> loadListener);
	void resetPwdRequest(String phone,String msgcode, String pwd,HttpListener<String> loadListener);
	void realpersonalRequest(int type,String name,String phone,
					  String merchantname,String merchantaddress,String merchantidcardnum, String merchantidcardimg1,
					  String merchantidcardimg2,String bankname,String bankbranchname, String accountholder, String number,
					  String deposit, String nickname, String cardtype,HttpListener<String> loadListener);

	void selfpurchaseRequest(HttpListener<String> loadListener);
	void selfpurchaseconfirmRequest(String orderno,HttpListener<String> loadListener);
	void selfpurchaseorderRequest(String goodsid,String number,String money,String name,String phone,String address,
					  String remark,HttpListener<String> loadListener);
	void selfpurchaseorderlistRequest(HttpListener<String> loadListener);

	void tradingdetailRequest(String number,String money,String type,HttpListener<String> loadListener);
	/**
	 * Overload with filters. The page-only overload below is chosen by argument count, so keep the
	 * two signatures distinct.
	 */
	void tradingrecordRequest(int page,String startdate,String enddate,String cardno,String dealtype,String status,
						 HttpListener<String> loadListener);
	void tradingrecordRequest(int page,HttpListener<String> loadListener);
	void violationQueryRequest(HttpListener<String> loadListener);

	void addCarHostInfoRequest(String url,String longitude,String latitude,
							   HttpListener<String> loadListener);

	void carHostInfoRequest(String url,
					 HttpListener<String> loadListener);
	/**
	 * id is an int here, while the other id parameters in this interface are Strings.
	 */
	void delCarinfoRequest(int id,
				HttpListener<String> loadListener);

}
