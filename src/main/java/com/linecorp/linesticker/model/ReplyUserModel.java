/*
 * Holds a full user record attached to a reply as a mutable bean of twenty-five string fields,
 * each with a getter and setter that read or assign it directly. No field is typed beyond String:
 * dates such as createdAt, lastSyncedAt, invalidStartDate and invalidEndDate, and list-like values
 * such as myGoodList, myTagList and userFriends, come in and go out as raw text. Nothing here
 * validates, trims or cross-checks fields, so a record may hold any mix of null and set values.
 */
package com.linecorp.linesticker.model;

public class ReplyUserModel {
	
    private String comment;
    /**
     * country and countryId are stored separately and never compared or derived from each other
     * here, so they can disagree.
     */
    private String country;
    private String countryId;
    /**
     * Named createdAt, as in NoticeModel but unlike the createAt of NoticeUserModel, so copying
     * between the two user classes cannot rely on matching property names.
     */
    private String createdAt;
    private String id;
    /**
     * invalidEndDate and invalidStartDate are independent strings; no order between them is
     * enforced, so an end earlier than a start is stored as given.
     */
    private String invalidEndDate;
    private String invalidStartDate;
    private String keyUrl;
    private String langId;
    private String lastLoginTime;
    private String lastSyncedAt;
    private String memo;
    private String mid;
    private String myGoodList;
    private String myTagList;
    private String nickname;
    private String profileAbbrPath;
    private String profilePath;
    /**
     * publicKey is kept as an opaque string; this class does no encoding, decoding or checking of
     * it.
     */
    private String publicKey;
    private String region;
    /**
     * status is free text rather than an enum, so any value, null included, is accepted.
     */
    private String status;
    private String suid;
    private String url;
    private String userExtra;
    /**
     * userFriends and userExtra hold whatever text they are given; any structure inside them is
     * read outside this class.
     */
    private String userFriends;
	public String getComment() {
		return comment;
	}
	public String getCountry() {
		return country;
	}
	public String getCountryId() {
		return countryId;
	}
	public String getCreatedAt() {
		return createdAt;
	}
	public String getId() {
		return id;
	}
	public String getInvalidEndDate() {
		return invalidEndDate;
	}
	public String getInvalidStartDate() {
		return invalidStartDate;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getLangId() {
		return langId;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public String getLastSyncedAt() {
		return lastSyncedAt;
	}
	public String getMemo() {
		return memo;
	}
	public String getMid() {
		return mid;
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
	public String getPublicKey() {
		return publicKey;
	}
	public String getRegion() {
		return region;
	}
	public String getStatus() {
		return status;
	}
	public String getSuid() {
		return suid;
	}
	public String getUrl() {
		return url;
	}
	public String getUserExtra() {
		return userExtra;
	}
	public String getUserFriends() {
		return userFriends;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInvalidEndDate(String invalidEndDate) {
		this.invalidEndDate = invalidEndDate;
	}
	public void setInvalidStartDate(String invalidStartDate) {
		this.invalidStartDate = invalidStartDate;
	}
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	public void setLangId(String langId) {
		this.langId = langId;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
	public void setLastSyncedAt(String lastSyncedAt) {
		this.lastSyncedAt = lastSyncedAt;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setMid(String mid) {
		this.mid = mid;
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
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserExtra(String userExtra) {
		this.userExtra = userExtra;
	}
	public void setUserFriends(String userFriends) {
		this.userFriends = userFriends;
	}
}
