/*
 * Wraps a single TagDeleteForm under the request field, null until setRequest is called.
 */
package com.linecorp.linesticker.model;

public class TagDeleteRequestForm {
	
	private TagDeleteForm request;
	
	public TagDeleteForm getRequest() {
		return request;
	}
	public void setRequest(TagDeleteForm request) {
		this.request = request;
	}
	
}
