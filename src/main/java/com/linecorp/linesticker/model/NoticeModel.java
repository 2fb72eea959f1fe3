/*
 * Holds one notice record as a mutable bean of fifteen private fields, each with a getter and
 * setter that read or assign it directly, with no validation, copying or derived values. Three
 * NoticeUserModel references, user1, user2 and user3, are set independently of one another, so any
 * of them may be null. Both timestamps are kept as strings, so any parsing or ordering is left to
 * callers.
 */
package com.linecorp.linesticker.model;

public class NoticeModel {
	
    /**
     * count, id and typeCode are primitive ints, so they read as 0 until set, and a stored 0
     * cannot be told apart from a value that was never given.
     */
    private int count;
    private String createdAt;
    private String createdTime;
    private int id;
    private String langId;
    private String memo;
    private String message;
    /**
     * Read through isReaded rather than a get accessor, the bean form for a boolean property; it
     * stays false until setReaded is called.
     */
    private boolean readed;
    private String suid;
    private String tagId;
    private int typeCode;
    private String url;
    private NoticeUserModel user1;
    private NoticeUserModel user2;
    private NoticeUserModel user3;
	public int getCount() {
		return count;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public int getId() {
		return id;
	}
	public String getLangId() {
		return langId;
	}
	public String getMemo() {
		return memo;
	}
	public String getMessage() {
		return message;
	}
	public String getSuid() {
		return suid;
	}
	public String getTagId() {
		return tagId;
	}
	public int getTypeCode() {
		return typeCode;
	}
	public String getUrl() {
		return url;
	}
	public NoticeUserModel getUser1() {
		return user1;
	}
	public NoticeUserModel getUser2() {
		return user2;
	}
	public NoticeUserModel getUser3() {
		return user3;
	}
	public boolean isReaded() {
		return readed;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLangId(String langId) {
		this.langId = langId;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setReaded(boolean readed) {
		this.readed = readed;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Each user setter keeps the reference it is given, so later changes to that NoticeUserModel
	 * object show through this notice.
	 */
	public void setUser1(NoticeUserModel user1) {
		this.user1 = user1;
	}
	public void setUser2(NoticeUserModel user2) {
		this.user2 = user2;
	}
	public void setUser3(NoticeUserModel user3) {
		this.user3 = user3;
	}
}
