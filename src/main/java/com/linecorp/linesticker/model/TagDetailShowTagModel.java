/*
 * Holds one tag's details as a bean of six fields, each read and assigned directly with no
 * validation.
 */
package com.linecorp.linesticker.model;

public class TagDetailShowTagModel {
	
    /**
     * commentsNum and goodNum are ints that start at 0, while ownerCount stays a String; the tag
     * item models keep commentsNum as a String, so values need converting when moved between them.
     */
    private int commentsNum;
    private String createTime;
    private int goodNum; 
    private String id;
    private String ownerCount;
    private String text;
    
	public int getCommentsNum() {
		return commentsNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getGoodNum() {
		return goodNum;
	}
	public String getId() {
		return id;
	}
	public String getOwnerCount() {
		return ownerCount;
	}
	public String getText() {
		return text;
	}
	public void setCommentsNum(int commentsNum) {
		this.commentsNum = commentsNum;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOwnerCount(String ownerCount) {
		this.ownerCount = ownerCount;
	}
	public void setText(String text) {
		this.text = text;
	}
}
