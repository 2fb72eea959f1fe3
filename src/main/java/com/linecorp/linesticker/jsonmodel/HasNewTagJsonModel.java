/*
 * Carries the newest tag ID and an accompanying message, both as strings.
 */
package com.linecorp.linesticker.jsonmodel;

public class HasNewTagJsonModel {

	private String newestTagId;
	private String message;
	
	
	public String getMessage() {
		return message;
	}
	public String getNewestTagId() {
		return newestTagId;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNewestTagId(String newestTagId) {
		this.newestTagId = newestTagId;
	}
	
}
