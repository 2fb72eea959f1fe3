/*
 * Holds the fields of one created tag reply: its identifiers, type and time as Strings, an int
 * status, and the reply content as an array of ItemReplyValueModel. All accessors read and write
 * the fields directly.
 */
package com.linecorp.linesticker.jsonmodel;

import com.linecorp.linesticker.model.ItemReplyValueModel;

public class TagReplyCreateJsonModel {
	private String createdTime;
    private String replyId;
    /**
     * Defaults to 0 when never set, so an unset status cannot be told apart from a stored 0.
     */
    private int status;
    private String suid;
    private String tagId;
    private String type;
    private ItemReplyValueModel[] value;
	public String getCreatedTime() {
		return createdTime;
	}
	public String getReplyId() {
		return replyId;
	}
	public int getStatus() {
		return status;
	}
	public String getSuid() {
		return suid;
	}
	public String getTagId() {
		return tagId;
	}
	public String getType() {
		return type;
	}
	public ItemReplyValueModel[] getValue() {
		return value;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValue(ItemReplyValueModel[] value) {
		this.value = value;
	}
    
}
