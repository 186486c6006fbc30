/*
 * Keeps the signed-in user's profile, card, device and home-screen data as one object stored
 * through LiteOrm in the application's base database. load() hands out a single cached static
 * instance: on first use it reads the row with key 1, and if there is none it creates and saves a
 * blank row. save() writes the current fields back, and clear() deletes every User row and drops
 * the cache. Setters change only memory, so callers must call save() to persist an edit, and
 * load() does not re-read the database while the cache is set.
 */
package com.peltenor.unionpay.entity;

import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.util.VerifyUtils;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
	/**
	 * This is the shared cache that load() returns, and the private constructor also assigns it;
	 * being static, it is never part of a serialized User.
	 */
	private static User instance;
	/**
	 * With AssignType.BY_MYSELF the key comes from this field instead of being generated by the
	 * database; every new User starts at 1, which is the only key load() queries.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)
	private int id = 1;
	private String name;//名称(用户名)
	private String password;
	private String shopName; //商户店名
	private String backmodule;//审核模块
	private String backreason;//审核原因
	private String agentnum;//代理机构号

	private String appUserPhone;//手机号
	private String appUserName;//真实姓名

	private String intervaltime;//间隔时间
	private String phone;//电话号
	private String posno; //vpos设备编号（sn号）可空
	private String posgenre; //vpos设备类型值:0,1,2
	private String bankcode; // 银行号后四位
	private String isreal; // “否”未上传图片
	private String dmnum; // 人脸识别次数大于3次是true
	private String dealstatus; // 0=禁用 1=可用
	private String datalogo; // 0不同步/1同步
	private String poslist; // “否”vposLis为空
	private String choselist; // “否”choseList为空
	private String realbanklist; // “否”真实银行卡数据为空
	private String qcoinslist; // “否”绑定的q币
	private String realname;
	private String identity_num;//身份证号
	private String reserved_phone;//电话号
	private String reservedphone;
	private String imitmoney;//虚拟金额


	private String qrcode;//二维码图片base64
	private String qrcode_url;//二维码地址
	private String resultCode; // “-1”原来没有数据
	private String jhqr;//激活
	private String mer_no;
	private String minTime;
	private String maxTime;
	private String picurl;
	private String paypass;//支付密码
	/**
	 * audit starts at 0 in every new object; userId has no initializer, so it stays 0 until
	 * setUserId or a loaded row sets it.
	 */
	private int userId,audit=0;
	private int userLevel;
	private int certChecked;//实名认证
	private int licenseChecked;
	/**
	 * Setters for resultList, rolllist and choiceList store the caller's list reference without
	 * copying, so later changes to that list show through here.
	 */
	private List<MyCard> resultList;//卡列表
	/**
	 * idCard, cidcard, identity_num, identitynum and idnum are separate fields; setting one never
	 * updates the others, so a reader must use the same accessor that wrote the value.
	 */
	private String idCard,cidcard;//身份证号
	private List<Roll> rolllist;//轮播图
	private List<Choice> choiceList;//首页选项


	private int settlement;
	private String headname;//头部名称
	private String logintime;
	private int infocount;
	private String applycredit;//信用额度

	private String ascreennum;//筛选号
	private String cscreen_num;//筛选号
	private String cscreenname;//筛选名称
	/**
	 * paycredit is an int while applycredit is a String, so the two credit values need conversion
	 * before they can be compared.
	 */
	private int paycredit;//信用额度
	private int remind;//用于记录信用额度可用不可用
	private String idnum;


	private String headurl;//头像


	private String identitynum;


	/**
	 * Being private, it forces outside code to obtain a User through load(); each call also makes
	 * the new object the shared instance, replacing any earlier one.
	 */
	private User(){
		instance = this;
	}

	public String getMer_no() {
		return mer_no;
	}

	public void setMer_no(String mer_no) {
		this.mer_no = mer_no;
	}
	public int getUserLevel() {
		return userLevel;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public int getCertChecked() {
		return certChecked;
	}
	public void setCertChecked(int certChecked) {
		this.certChecked = certChecked;
	}
	public int getLicenseChecked() {
		return licenseChecked;
	}
	public void setLicenseChecked(int licenseChecked) {
		this.licenseChecked = licenseChecked;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAppUserPhone() {
		return appUserPhone;
	}

	public void setAppUserPhone(String appUserPhone) {
		this.appUserPhone = appUserPhone;
	}

	public String getJhqr() {
		return jhqr;
	}

	public void setJhqr(String jhqr) {
		this.jhqr = jhqr;
	}

	public String getQrcode() {
		return qrcode;
	}

	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}

	public String getQrcode_url() {
		return qrcode_url;
	}

	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}

	public String getMinTime() {
		return minTime;
	}

	public void setMinTime(String minTime) {
		this.minTime = minTime;
	}

	public String getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getPaypass() {
		return paypass;
	}

	public void setPaypass(String paypass) {
		this.paypass = paypass;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Derived rather than stored: it negates VerifyUtils.isNullOrEmpty on paypass, so it follows
	 * setPaypass at once, even before save(), and has no setter.
	 */
	public boolean getIsPayPass() {
		return !VerifyUtils.isNullOrEmpty(paypass);
	}

	/**
	 * reservedphone and reserved_phone are independent fields with their own accessors; writing
	 * one leaves the other unchanged.
	 */
	public String getReservedphone() {
		return reservedphone;
	}

	public void setReservedphone(String reservedphone) {
		this.reservedphone = reservedphone;
	}

	public String getIdnum() {
		return idnum;
	}

	public List<MyCard> getResultList() {
		return resultList;
	}

	public void setResultList(List<MyCard> resultList) {
		this.resultList = resultList;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public String getAscreennum() {
		return ascreennum;
	}

	public void setAscreennum(String ascreennum) {
		this.ascreennum = ascreennum;
	}

	public void setRolllist(List<Roll> rolllist){
		this.rolllist = rolllist;
	}
	public List<Roll> getRolllist(){
		return rolllist;
	}

	public List<Choice> getChoiceList() {
		return choiceList;
	}

	public void setChoiceList(List<Choice> choiceList) {
		this.choiceList = choiceList;
	}

	public String getBackmodule() {
		return backmodule;
	}

	public void setBackmodule(String backmodule) {
		this.backmodule = backmodule;
	}

	public String getReserved_phone() {
		return reserved_phone;
	}

	public String getHeadname() {
		return headname;
	}

	public void setHeadname(String headname) {
		this.headname = headname;
	}

	public void setReserved_phone(String reserved_phone) {
		this.reserved_phone = reserved_phone;
	}

	public String getCscreen_num() {
		return cscreen_num;
	}

	public void setCscreen_num(String cscreen_num) {
		this.cscreen_num = cscreen_num;
	}

	public int getPaycredit() {
		return paycredit;
	}

	public void setPaycredit(int paycredit) {
		this.paycredit = paycredit;
	}

	public String getCscreenname() {
		return cscreenname;
	}

	public void setCscreenname(String cscreenname) {
		this.cscreenname = cscreenname;
	}

	public String getCidcard() {
		return cidcard;
	}

	public void setCidcard(String cidcard) {
		this.cidcard = cidcard;
	}

	/**
	 * Reports true when the count returned by LiteOrm is above zero, and also logs to standard
	 * output and logcat. It writes under whatever id the object holds, so after setId to another
	 * value the row written is not the one load() reads.
	 */
	public boolean save(){
		DataBase db = MyApplication.instance.getBaseDatabase();
		boolean result = db.save(this) > 0;
		System.out.print("USer------增加");
		Log.i("user&&&","------增加");
		return  result;
	}


	/**
	 * Example: on a fresh install the query for key 1 finds no row (null), so a blank User with id
	 * 1 is built, saved and returned; the next call skips both the query and the save until
	 * clear() resets the cache.
	 */
	public static User load() {
		if(instance == null) {
			instance = MyApplication.instance.getBaseDatabase().queryById(1, User.class);
		}

		// 数据库中没有记录时新建并保存
		if(instance == null) {
			instance = new User();
			// The boolean from save() is ignored, so load() still returns the new object if the
			// write fails.
			instance.save();
		}
		return instance;
	}

	/**
	 * Rows are deleted before the cache is nulled; the next load() then finds nothing at key 1 and
	 * creates a fresh blank profile. Objects from earlier load() calls remain in memory but are no
	 * longer the shared instance.
	 */
	public static void clear() {
		System.out.print("USer------删除");
		Log.i("user&&&","------删除");
		MyApplication.instance.getBaseDatabase().deleteAll(User.class);
    	instance = null;
	}

	public int getId() {
		return id;
	}

	/**
	 * Changing the id moves where save() writes, but load() still queries only key 1.
	 */
	public void setId(int id) {
		this.id = id;
	}



	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}



	public String getPosno() {
		return posno;
	}

	public void setPosno(String posno) {
		this.posno = posno;
	}

	public String getPosgenre() {
		return posgenre;
	}

	public void setPosgenre(String posgenre) {
		this.posgenre = posgenre;
	}

	public String getBackreason() {
		return backreason;
	}

	public void setBackreason(String backreason) {
		this.backreason = backreason;
	}

	public String getIsreal() {
		return isreal;
	}

	public void setIsreal(String isreal) {
		this.isreal = isreal;
	}

	public String getDmnum() {
		return dmnum;
	}

	public void setDmnum(String dmnum) {
		this.dmnum = dmnum;
	}

	public String getDealstatus() {
		return dealstatus;
	}

	public void setDealstatus(String dealstatus) {
		this.dealstatus = dealstatus;
	}

	/**
	 * settlement and audit are ints here, while UserInfoResult holds both as Strings, so copying
	 * between the two classes needs parsing.
	 */
	public int getSettlement() {
		return settlement;
	}

	public void setSettlement(int settlement) {
		this.settlement = settlement;
	}

	public int getAudit() {
		return audit;
	}

	public void setAudit(int audit) {
		this.audit = audit;
	}


	public String getRealbanklist() {
		return realbanklist;
	}

	public void setRealbanklist(String realbanklist) {
		this.realbanklist = realbanklist;
	}


	public String getHeadurl() {
		return headurl;
	}

	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}

	public int getRemind() {
		return remind;
	}

	public void setRemind(int remind) {
		this.remind = remind;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getQcoinslist() {
		return qcoinslist;
	}

	public void setQcoinslist(String qcoinslist) {
		this.qcoinslist = qcoinslist;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDatalogo() {
		return datalogo;
	}

	public void setDatalogo(String datalogo) {
		this.datalogo = datalogo;
	}
	public String getPoslist() {
		return poslist;
	}

	public void setPoslist(String poslist) {
		this.poslist = poslist;
	}


	public String getChoselist() {
		return choselist;
	}

	public void setChoselist(String choselist) {
		this.choselist = choselist;
	}

	public String getIntervaltime() {
		return intervaltime;
	}

	public void setIntervaltime(String intervaltime) {
		this.intervaltime = intervaltime;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getIdentity_num() {
		return identity_num;
	}

	public void setIdentity_num(String identity_num) {
		this.identity_num = identity_num;
	}


	public String getImitmoney() {
		return imitmoney;
	}

	public void setImitmoney(String imitmoney) {
		this.imitmoney = imitmoney;
	}

	public int getInfocount() {
		return infocount;
	}

	public void setInfocount(int infocount) {
		this.infocount = infocount;
	}

	public String getApplycredit() {
		return applycredit;
	}

	public void setApplycredit(String applycredit) {
		this.applycredit = applycredit;
	}

	public String getIdentitynum() {
		return identitynum;
	}
	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getAgentnum() {
		return agentnum;
	}
	public void setAgentnum(String agentnum) {
		// As with every setter here, this changes only the in-memory object until save() is
		// called.
		this.agentnum = agentnum;
	}

}
