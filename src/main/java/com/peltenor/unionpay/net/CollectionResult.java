/*
 * Plain data holder for a transaction reply: a numeric result code and reason, plus serial, date,
 * amount, card number, status, POS number, signature fields and several short-named strings. Each
 * field is reached only through its getter and setter pair. No method here validates, converts or
 * relates one field to another.
 */
package com.peltenor.unionpay.net;

/**
 * 回调结果
 * 
 * 
 */
public class CollectionResult{
	/**
	 * Kept as an int, unlike the String code in BasicResult, and no success check is defined here,
	 * so callers compare the number themselves; if it is never set, it reads as 0, the int
	 * default.
	 */
	private int resultCode;//返回code
	/**
	 * Separate from trandstatus below: this one is a String, trandstatus is an int, and no setter
	 * keeps the two in step.
	 */
	private String dealStatus;//交易状态
	private String resultReason;//交易描述
    private String serial;//交易流水号
    private String tranddate;
    /**
     * The amount stays a String; no parsing, scale or currency handling happens in this class.
     */
    private String money;
    private String cardno;
    private int trandstatus;//交易状态
    private String dmnum;
    private String referenceno;
    private String code;
    private String dealtype;//付款方式
    private String dmname;
    /**
     * sic, notice, dci, sci and dic are held as opaque strings; no method here reads or checks
     * them.
     */
    private String sic;
    private String notice;
    private String dci;
    private String sci;
    private String dic;

	public String getDci() {
		return dci;
	}

	public void setDci(String dci) {
		this.dci = dci;
	}

	public String getDic() {
		return dic;
	}

	public void setDic(String dic) {
		this.dic = dic;
	}

	public String getSci() {
		return sci;
	}

	public void setSci(String sci) {
		this.sci = sci;
	}

	public String getSic() {
		return sic;
	}

	public void setSic(String sic) {
		this.sic = sic;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}


	/**
	 * These signature fields and posno are declared among the accessors, but they behave like the
	 * other properties.
	 */
	private String signatureurl;
	private String signaturecode;
    public String getSignatureurl() {
        return signatureurl;
    }

    public void setSignatureurl(String signatureurl) {
        this.signatureurl = signatureurl;
    }

    public String getSignaturecode() {
        return signaturecode;
    }

    public void setSignaturecode(String signaturecode) {
        this.signaturecode = signaturecode;
    }

    public String getDmname() {
        return dmname;
    }

    public void setDmname(String dmname) {
        this.dmname = dmname;
    }


    private String posno;//pos编号

    public String getPosno() {
        return posno;
    }

    public void setPosno(String posno) {
        this.posno = posno;
    }
    /**
     * Returns 0 when trandstatus was never set, the int default, which callers cannot tell apart
     * from an explicit 0.
     */
    public int getTrandstatus() {
        return trandstatus;
    }

    public void setTrandstatus(int trandstatus) {
        this.trandstatus = trandstatus;
    }
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}
	public String getDmnum() {
        return dmnum;
    }

    public void setDmnum(String dmnum) {
        this.dmnum = dmnum;
    }
	public String getTranddate() {
		return tranddate;
	}
	public void setTranddate(String tranddate) {
		this.tranddate = tranddate;
	}
	public String getReferenceno() {
		return referenceno;
	}
	public void setReferenceno(String referenceno) {
		this.referenceno = referenceno;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}




	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}




	public String getDealStatus() {
		return dealStatus;
	}

	public void setDealStatus(String dealStatus) {
		this.dealStatus = dealStatus;
	}


	public String getResultReason() {
		return resultReason;
	}

	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}
}
