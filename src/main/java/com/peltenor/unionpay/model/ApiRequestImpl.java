/*
 * Implements IApiRequest by having each request method call one inherited Api method. Callers can
 * depend on the interface while request building stays in Api. Each method passes its arguments on
 * unchanged and in the same order, adds no logic and returns nothing. The caller's
 * HttpListener<String> goes along with the arguments and is the only way a response can reach the
 * caller.
 */
package com.peltenor.unionpay.model;

import com.litesuits.http.listener.HttpListener;
import com.peltenor.unionpay.net.Api;

public class ApiRequestImpl extends Api implements IApiRequest {


    /**
     * The delegate QueryOneCar has a capitalised name that differs from the request method, so
     * search by that name when tracing into Api.
     */
    @Override
    public void queryOneCarRequest(String car_number, String car_idnum, String frameno, HttpListener<String> httpListener) {
        QueryOneCar(car_number,car_idnum,frameno,httpListener);
    }

    /**
     * Calls queryCarHostInfo rather than a method with the same stem, unlike most methods here.
     */
    @Override
    public void carHostInfoRequest(String car_number, HttpListener<String> httpListener) {
        queryCarHostInfo(car_number,httpListener);
    }

    /**
     * Page is an int here, while the onermbbuy list requests take page as a String, so callers
     * must supply the type each method declares.
     */
    @Override
    public void indentListRequest(int page, HttpListener<String> httpListener) {
        indentList(page,httpListener);
    }

    @Override
    public void indentDetailsListRequest(String allid, HttpListener<String> httpListener) {
        indentDetailsList(allid,httpListener);
    }

    /**
     * car_type is the only non-String request argument here and is forwarded as an int without
     * range checks.
     */
    @Override
    public void addInfoRequest(String car_number, String car_idnum, int car_type,String last_six, String imagepath, HttpListener<String> httpListener) {
        addCar(car_number,car_idnum,car_type,last_six,imagepath,httpListener);
    }

    @Override
    public void readyPayMoneyRequest(String phonenum,String car_no, String card_idnum, String olist, String pserial, HttpListener<String> httpListener) {
        readyPayMoney(phonenum,car_no,card_idnum,olist,pserial,httpListener);
    }

    /**
     * All six request arguments are Strings, so two swapped at a call site still compile. The
     * order forwarded to PayMoney is recordid, fine, service_money, bserial, pserial, car_no.
     */
    @Override
    public void PayMoneyRequest(String recordid, String fine, String service_money, String bserial, String pserial, String car_no, HttpListener<String> httpListener) {
        PayMoney(recordid,fine,service_money,bserial,pserial,car_no,httpListener);
    }

    @Override
    public void violationQueryRequest(HttpListener<String> httpListener) {
        violationQuery(httpListener);
    }

    /**
     * Forwards to deleteCarInfo, whose name differs from the request method, with the id as an
     * int.
     */
    @Override
    public void delCarinfoRequest(int id, HttpListener<String> httpListener) {
        deleteCarInfo(id,httpListener);
    }

    @Override
    public void addCarHostInfoRequest(String name, String phonenum, String car_no, HttpListener<String> httpListener) {
        addCarHostInfo(name,phonenum,car_no,httpListener);

    }

    /**
     * Like violationQueryRequest, tradingruleRequest and the other listener-only methods, this
     * forwards no request arguments.
     */
    @Override
    public void ruleRequest(HttpListener<String> httpListener) {
        rule(httpListener);
    }

    @Override
    public void loginRequest(String username, String password, HttpListener<String> httpListener) {
        login(username,password,httpListener);
    }

    @Override
    public void merchantsinfoRequest(String phone, HttpListener<String> httpListener) {
        merchantsinfo(phone,httpListener);
    }

    @Override
    public void tradingruleRequest(HttpListener<String> httpListener) {
        tradingrule(httpListener);
    }

    /**
     * postype and version are Strings here. The collection, phonepay, balance and creditpay
     * requests take postype as an int, and realpersonalRequest takes version as an int.
     */
    @Override
    public void signinRequest(String phone, String posno, String version, String postype, HttpListener<String> httpListener) {
        signin(phone,posno,version,postype,httpListener);
    }

    /**
     * Seventeen request arguments, all Strings except postype, are forwarded in declared order.
     * With so many same-typed parameters a misordered call still compiles, so check call sites
     * against this signature when changing it.
     */
    @Override
    public void collectionRequest(String money, String posno, String cardno, String pinblock, String track2, String track3, String icdata, String icserial, String expdate, String mackey, int postype, String indno, String indtype, String settlementtype, String settlementname, String settlementcard, String signture, HttpListener<String> httpListener) {
        collection(money,posno,cardno,pinblock,track2,track3,icdata,icserial,expdate,mackey,postype,indno,indtype,settlementtype,settlementname,settlementcard,signture,httpListener);
    }

    /**
     * Thirteen request arguments. mackey comes before icserial and expdate here but after them in
     * collectionRequest, so a call cannot be copied from one signature to the other.
     */
    @Override
    public void phonepayRequest(String topupphone, String cardno, String money, String posno, String pinblock, String track2, String track3, String icdata, String mackey, String icserial, String expdate, int postype, String signture, HttpListener<String> httpListener) {
        phonepay(topupphone,cardno,money,posno,pinblock,track2,track3,icdata,mackey,icserial,expdate,postype,signture,httpListener);
    }

    @Override
    public void sendsignatureRequest(String payphone, String serial, HttpListener<String> httpListener) {
        sendsignature(payphone,serial,httpListener);
    }


    @Override
    public void basedataRequest(String phonelogo, HttpListener<String> httpListener) {
        basedata(phonelogo,httpListener);
    }

    @Override
    public void registerRequest(String nicename, String phoneNum, String pwd, String address, String code, String logopath, HttpListener<String> httpListener) {
        register(nicename,phoneNum,pwd,address,code,logopath,httpListener);
    }

    /**
     * This is one of two tradingrecordRequest overloads. The compiler picks one by argument count,
     * and each calls an inherited tradingrecord overload.
     */
    @Override
    public void tradingrecordRequest(int page, HttpListener<String> httpListener) {
        tradingrecord(page,httpListener);
    }

    @Override
    public void quickruleRequest(HttpListener<String> httpListener) {
        quickrule(httpListener);
    }

    @Override
    public void quickpaymentpreRequest(String phone, String money, String payee, String cardno, String expiredate, String cvv, String idcard, String reservedphone, HttpListener<String> httpListener) {
        quickpaymentpre(phone,money,payee,cardno,expiredate,cvv,idcard,reservedphone,httpListener);
    }

    @Override
    public void realquickpreRequest(String payee, String cardno, String expiredate, String cvv, String idcard, String reservedphone, HttpListener<String> httpListener) {
        realquickpre(payee,cardno,expiredate,cvv,idcard,reservedphone,httpListener);
    }

    @Override
    public void realquickpayRequest(String payee, String cardno, String cardtype, String expiredate, String cvv, String idcard, String reservedphone, String yzm, String clientSerial, String ksPayOrderId, HttpListener<String> httpListener) {
        realquickpay(payee,cardno,cardtype,expiredate,cvv,idcard,reservedphone,yzm,clientSerial,ksPayOrderId,httpListener);
    }

    /**
     * cardno comes before posno here, the reverse of collectionRequest. The card fields after them
     * follow the same order as in that request.
     */
    @Override
    public void balanceRequest(String cardno, String posno, String pinblock, String track2, String track3, String icdata, String icserial, String expdate,String mackey,int postype,HttpListener<String> httpListener) {
        balance(cardno,posno,pinblock,track2,track3,icdata,icserial,expdate,mackey,postype,httpListener);
    }


    @Override
    public void getAppVersionRequest(HttpListener<String> httpListener) {
        getAppVersion(httpListener);
    }

    /**
     * Forwards to systeminfo, whose casing differs from the request name, with page as an int.
     */
    @Override
    public void systemInfoRequest(int page, HttpListener<String> httpListener) {
        systeminfo(page,httpListener);
    }

    @Override
    public void getCodeRequest(String phone,String logo,HttpListener<String> httpListener) {
        getCode(phone,logo,httpListener);
    }

    @Override
    public void verifycodeRequest(String phone,String code, HttpListener<String> httpListener) {
        verifycode(phone,code,httpListener);
    }

    @Override
    public void resetPwdRequest(String phone,String pwd, String logo, HttpListener<String> httpListener) {
        resetPwd(phone,pwd,logo,httpListener);
    }

    /**
     * Delegates to bindingpos. posgenre is an int, while phone and posno are Strings.
     */
    @Override
    public void binDingPosRequest(String phone,String posno, int posgenre, HttpListener<String> httpListener) {
        bindingpos(phone,posno,posgenre,httpListener);
    }

    @Override
    public void wechatpublicnoRequest(HttpListener<String> httpListener) {
        wechatpublicno(httpListener);
    }

    @Override
    public void tradingdetailRequest(String phone,String tradingno,String tradingtype, HttpListener<String> httpListener) {
        tradingdetail(phone,tradingno,tradingtype,httpListener);
    }

    /**
     * version is an int, and the other fourteen request arguments are Strings forwarded in
     * declared order. The four auth values go as separate arguments, not as a list.
     */
    @Override
    public void realpersonalRequest(int version, String phone, String dmnum, String realname, String idnumber, String screenname, String screennum, String headname, String headnum, String accountbank, String reservedphone, String auth1, String auth2, String auth3, String auth4, HttpListener<String> httpListener) {
        realpersonal(version,phone,dmnum,realname,idnumber,screenname,screennum,headname,headnum,accountbank,reservedphone,auth1,auth2,auth3,auth4,httpListener);
    }

    /**
     * paytype and settletype are ints while settlementtype is a String, so swapping the similarly
     * named settlement values fails to compile.
     */
    @Override
    public void orderpaymentRequest(String money, int paytype, int settletype, String settlementtype, String settlementname,String settlementcard,String deviceid,HttpListener<String> httpListener) {
        orderpayment(money,paytype,settletype,settlementtype,settlementname,settlementcard,deviceid,httpListener);
    }

    @Override
    public void industryRequest(HttpListener<String> httpListener) {
        industry(httpListener);
    }

    @Override
    public void riskverifyRequest(String phone, String screennum,HttpListener<String> httpListener) {
        riskverify(phone,screennum,httpListener);
    }

    @Override
    public void sendFourCheckRequest(String phone, String reservedphone, String realname, String idnumber, String screennum,HttpListener<String> httpListener) {
        sendFourCheck(phone,reservedphone,realname,idnumber,screennum,httpListener);
    }

    @Override
    public void findcreditinfoRequest(String phone, String creditcardno, HttpListener<String> httpListener) {
        findcreditinfo(phone,creditcardno,httpListener);
    }

    /**
     * Sixteen request arguments, with postype the only int. mackey comes before issuing, icserial
     * and expdate, an order unlike collectionRequest's.
     */
    @Override
    public void creditpayRequest(String cardno, String creditcardno, String money, String posno, String pinblock, String track2, String track3, String icdata, String mackey,String issuing,String icserial,String expdate, int postype, String cardholdername, String cardholderphone, String signture, HttpListener<String> httpListener) {
        creditpay(cardno,creditcardno,money,posno,pinblock,track2,track3,icdata,mackey,issuing,icserial,expdate,postype,cardholdername,cardholderphone,signture,httpListener);
    }

    /**
     * With eighteen request arguments, this is the longest signature here, and settletype is its
     * only int. It carries every realquickpayRequest field in the same order, with phone, dmnum
     * and money before them and the settlement fields and signture after.
     */
    @Override
    public void quickpaymentpayRequest(String phone, String dmnum, String money, String payee, String cardno, String cardtype, String expiredate, String cvv, String idcard, String reservedphone, String yzm, String clientserial, String ksPayOrderId, int settletype, String settlementtype, String settlementname, String settlementcard, String signture, HttpListener<String> httpListener) {
        quickpaymentpay(phone,dmnum,money,payee,cardno,cardtype,expiredate,cvv,idcard,reservedphone,yzm,clientserial,ksPayOrderId,settletype,settlementtype,settlementname,settlementcard,signture,httpListener);
    }

    /**
     * This is the filtered tradingrecordRequest overload. settletype is a String here but an int
     * in orderpaymentRequest, and the dates pass on as the caller's strings with no parsing.
     */
    @Override
    public void tradingrecordRequest(int page, String tradingtype, String settletype, String tradtype, String startDate, String endDate, HttpListener<String> httpListener) {
        tradingrecord(page,tradingtype,settletype,tradtype,startDate,endDate,httpListener);
    }

    /**
     * msgtype and settletype are ints, and clientSerial and bankSerial are forwarded as Strings
     * unchanged.
     */
    @Override
    public void orderpayqueryRequest(String money,int msgtype,int settletype, String clientSerial, String bankSerial, HttpListener<String> httpListener) {
        orderpayquery(money,msgtype,settletype,clientSerial,bankSerial,httpListener);
    }

    @Override
    public void accountbalanceRequest(HttpListener<String> httpListener) {
        accountbalance(httpListener);
    }

    @Override
    public void findrateRequet( HttpListener<String> httpListener) {
        findrate(httpListener);
    }

    @Override
    public void cardshowsRequest(String cardtype, HttpListener<String> httpListener) {
        cardshows(cardtype,httpListener);
    }

    @Override
    public void addcardRequest(String screenname, String screennum, String headname, String bankcode, String recphone, String idcard, String cardtype, HttpListener<String> httpListener) {
        addcard(screenname,screennum,headname,bankcode,recphone,idcard,cardtype,httpListener);
    }

    @Override
    public void carddeteRequest(String cardno, HttpListener<String> httpListener) {
        carddete(cardno,httpListener);
    }

    @Override
    public void paypasssetupRequest(String pwd, String logo, String code, HttpListener<String> httpListener) {
        paypasssetup(pwd,logo,code,httpListener);
    }

    /**
     * page is a String in this and the other onermbbuy list requests, unlike indentListRequest and
     * tradingrecordRequest, so no int conversion happens before Api.
     */
    @Override
    public void onermbbuydatelistRequest(String page, HttpListener<String> httpListener) {
        onermbbuydatelist(page,httpListener);
    }

    /**
     * is_default is a String, not a boolean, and is forwarded as the caller supplied it.
     */
    @Override
    public void receiptaddressaddRequest(String receipt_name, String receipt_phone, String receipt_city, String receipt_detail_address, String is_default, HttpListener<String> httpListener) {
        receiptaddressadd( receipt_name,  receipt_phone,  receipt_city,  receipt_detail_address,  is_default, httpListener);
    }

    /**
     * Takes the same fields as receiptaddressaddRequest in the same order, with ids appended last.
     */
    @Override
    public void receiptaddressupdateRequest(String receipt_name, String receipt_phone, String receipt_city, String receipt_detail_address, String is_default, String ids, HttpListener<String> httpListener) {
        receiptaddressupdate(receipt_name,receipt_phone,receipt_city,receipt_detail_address,is_default,ids,httpListener);
    }

    @Override
    public void receiptaddressdefaultdeleteRequest(String ids, String sign, HttpListener<String> httpListener) {
        receiptaddressdefaultdelete(ids,sign,httpListener);
    }

    @Override
    public void receiptaddressgetlistRequest(HttpListener<String> httpListener) {
        receiptaddressgetlist(httpListener);
    }

    /**
     * is_full is a String. This request and onermbbuyunitRequest share their first three
     * arguments, and the latter adds pay_type and serial.
     */
    @Override
    public void onermbbuyunityuRequest(String goods_number, String good_unit, String is_full, HttpListener<String> httpListener) {
        onermbbuyunityu(goods_number,good_unit,is_full,httpListener);
    }

    @Override
    public void onermbbuyunitRequest(String goods_number, String good_unit, String is_full, String pay_type, String serial, HttpListener<String> httpListener) {
        onermbbuyunit(goods_number,good_unit,is_full,pay_type,serial,httpListener);
    }

    @Override
    public void onermbbuylotterylistRequest(String page, HttpListener<String> httpListener) {
        onermbbuylotterylist(page,httpListener);
    }

    @Override
    public void onermbbuypersonRequest(String page, HttpListener<String> httpListener) {
        onermbbuyperson(page,httpListener);
    }

    @Override
    public void onermbbuydatedetailRequest(String goods_number, HttpListener<String> httpListener) {
        onermbbuydatedetail(goods_number,httpListener);
    }

    @Override
    public void onermbbuypersondetailRequest(String goods_number, HttpListener<String> httpListener) {
        onermbbuypersondetail(goods_number,httpListener);
    }

    @Override
    public void onermbbuysixtydataRequest(String goods_number, HttpListener<String> httpListener) {
        onermbbuysixtydata(goods_number,httpListener);
    }

    @Override
    public void onermbbuygetgoodswinnerRequest(String goods_number, HttpListener<String> httpListener) {
        onermbbuygetgoodswinner(goods_number,httpListener);
    }

    @Override
    public void onermbbuysaveaddressRequest(String goods_number, String grade_number, String address_id, HttpListener<String> httpListener) {
        onermbbuysaveaddress(goods_number,grade_number,address_id,httpListener);
    }

    @Override
    public void addposremarkRequest(String posno, String remark, HttpListener<String> httpListener) {
        addposremark(posno,remark,httpListener);
    }

    /**
     * goods_number comes before page, and both are Strings.
     */
    @Override
    public void onermbbuygetnumberlistRequest(String goods_number, String page, HttpListener<String> httpListener) {
        onermbbuygetnumberlist(goods_number,page,httpListener);
    }

    @Override
    public void selfpurchaseRequest(HttpListener<String> httpListener) {
        selfpurchase(httpListener);
    }

    /**
     * Seven String arguments, machine_price and buy_number included, are forwarded without numeric
     * checks.
     */
    @Override
    public void selfpurchaseorderRequest(String machine_num, String machine_name, String machine_price, String buy_number, String receipt_name, String receipt_phone, String receipt_address, HttpListener<String> httpListener) {
        selfpurchaseorder(machine_num,machine_name,machine_price,buy_number,receipt_name,receipt_phone,receipt_address,httpListener);
    }

    @Override
    public void selfpurchaseorderlistRequest(HttpListener<String> httpListener) {
        selfpurchaseorderlist(httpListener);
    }

    /**
     * ids is forwarded as one String, as in receiptaddressupdateRequest and
     * receiptaddressdefaultdeleteRequest.
     */
    @Override
    public void selfpurchaseconfirmRequest(String ids, HttpListener<String> httpListener) {
        selfpurchaseconfirm(ids,httpListener);
    }
}
