package com.linecorp.linesticker.model;

/**
 * Tag with its comment and good counts; both are ints and read 0 when never set.
 */
public class MyTagsTagModel {
	private int commentsNum;
	/**
	 * Creation time is a raw string and is not parsed here.
	 */
	private String createTime;
	private int goodNum;
	private String id;
	private String text;
	
	/**
	 * @return the commentsNum
	 */
	public int getCommentsNum() {
		return commentsNum;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @return the goodNum
	 */
	public int getGoodNum() {
		return goodNum;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}
	/**
	 * @param commentsNum the commentsNum to set
	 */
	public void setCommentsNum(int commentsNum) {
		this.commentsNum = commentsNum;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param goodNum the goodNum to set
	 */
	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	

}
