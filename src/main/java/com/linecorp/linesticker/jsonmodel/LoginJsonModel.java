/*
 * Login response: a result code string, the LoginResultModel payload and a timestamp string.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.LoginResultModel;

public class LoginJsonModel {
	
	/**
	 * Kept as a String, so result codes must be compared as text.
	 */
	private String resCode;
	private LoginResultModel result;
	private String timestamp;
	public String getResCode() {
		return resCode;
	}
	public LoginResultModel getResult() {
		return result;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setResCode(String resCode) {
		this.resCode = resCode;
	}
	public void setResult(LoginResultModel result) {
		this.result = result;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
