/*
 * Holds the user data attached to a notice as a mutable bean of twelve string fields, each read
 * and assigned directly by its getter and setter with no checks or conversion. Every field, dates
 * included, is a String, so unset values are null and any date or list parsing happens outside
 * this class.
 */
package com.linecorp.linesticker.model;

public class NoticeUserModel {
	
    private String countryId;
    /**
     * The field and its accessors, getCreateAt and setCreateAt, use this spelling, unlike
     * createdAt in NoticeModel, so code using both classes has to call each by its own name.
     */
    private String createAt;
    private String id;
    private String keyUrl;
    private String lastLoginTime;
    /**
     * myGoodList and myTagList are single strings, not collections, so splitting them into items
     * is left to the reader.
     */
    private String myGoodList;
    private String myTagList;
    private String nickname;
    private String profileAbbrPath;
    private String profilePath;
    private String suid;
    private String url;
	public String getCountryId() {
		return countryId;
	}
	public String getCreateAt() {
		return createAt;
	}
	public String getId() {
		return id;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public String getMyGoodList() {
		return myGoodList;
	}
	public String getMyTagList() {
		return myTagList;
	}
	public String getNickname() {
		return nickname;
	}
	public String getProfileAbbrPath() {
		return profileAbbrPath;
	}
	public String getProfilePath() {
		return profilePath;
	}
	public String getSuid() {
		return suid;
	}
	public String getUrl() {
		return url;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setMyGoodList(String myGoodList) {
		this.myGoodList = myGoodList;
	}
	public void setMyTagList(String myTagList) {
		this.myTagList = myTagList;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setProfileAbbrPath(String profileAbbrPath) {
		this.profileAbbrPath = profileAbbrPath;
	}
	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
