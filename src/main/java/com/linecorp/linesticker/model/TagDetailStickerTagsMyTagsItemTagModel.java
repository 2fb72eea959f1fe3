/*
 * Holds the tag inside a myTags entry as six fields, each stored and returned directly.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerTagsMyTagsItemTagModel {
	
    /**
     * commentsNum is a String here but an int in TagDetailShowTagModel, while goodNum is an int in
     * both; moving commentsNum between these classes needs a parse one way and a conversion to
     * text the other.
     */
    private String commentsNum;
    private String createTime;
    private int goodNum;
    private String id;
    private String ownerCount;
    private String text;
	public String getCommentsNum() {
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
	public void setCommentsNum(String commentsNum) {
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
