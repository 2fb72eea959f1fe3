/*
 * Pairs a string key with a boolean flag that starts false; because the field is named isCheck,
 * its accessors are isCheck and setCheck, giving a bean property named check.
 */
package com.linecorp.linesticker.model;

public class SampleModel {
	
    private String key;
    private boolean isCheck;
    
	public String getKey() {
		return key;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
}
