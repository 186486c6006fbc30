/*
 * Holds a version-check reply: a response code, an error message and a nested VersionData with
 * version number, update time, change notes, download address, size and force flag, all exposed
 * through plain accessors.
 */
package com.peltenor.unionpay.entity;

/**
 * 版本信息实体类
 */
public class VersionMsg {
	private String respCode;
	/**
	 * respMsg is a nested object rather than text and stays null until set, so callers must check
	 * it before reading the version fields.
	 */
	private VersionData respMsg;
	private String errorMessage;
	
	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public VersionData getRespMsg() {
		return respMsg;
	}
	public void setRespMsg(VersionData respMsg) {
		this.respMsg = respMsg;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


	/**
	 * Being static, VersionData can be created without an enclosing VersionMsg.
	 */
	public static class VersionData{
		private String versionNum;      //版本号
		private String updateTime;		//更新时间
		private String updateSub;		//更新内容
		private String fileUrl;			//文件下载地址
		/**
		 * force is an int rather than a boolean, while fileSize is kept as a String, so callers
		 * compare and convert them accordingly.
		 */
		private int force;				//是否强制更新
		private String fileSize;//apk大小
		
		public String getVersionNum() {
			return versionNum;
		}
		public void setVersionNum(String versionNum) {
			this.versionNum = versionNum;
		}
		public String getUpdateTime() {
			return updateTime;
		}
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		public String getUpdateSub() {
			return updateSub;
		}
		public void setUpdateSub(String updateSub) {
			this.updateSub = updateSub;
		}
		public String getFileUrl() {
			return fileUrl;
		}
		public void setFileUrl(String fileUrl) {
			this.fileUrl = fileUrl;
		}
		public int getForce() {
			return force;
		}
		public void setForce(int force) {
			this.force = force;
		}
		public String getFileSize() {
			return fileSize;
		}
		public void setFileSize(String fileSize) {
			this.fileSize = fileSize;
		}
	}
}
