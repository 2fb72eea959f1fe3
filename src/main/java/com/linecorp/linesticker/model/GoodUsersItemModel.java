/*
 * Links one GoodUserModel to a creation time String and an owner flag.
 */
package com.linecorp.linesticker.model;

public class GoodUsersItemModel {
	private String createTime;
	/**
	 * The explicit false matches the Java default; the isOwner/setOwner pair exposes it as the
	 * bean property owner.
	 */
	private boolean isOwner = false;
	
	private GoodUserModel user;
	public String getCreateTime() {
		return createTime;
	}
	public GoodUserModel getUser() {
		return user;
	}
	
	public boolean isOwner() {
		return isOwner;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}
	public void setUser(GoodUserModel user) {
		this.user = user;
	}
	
	

}
