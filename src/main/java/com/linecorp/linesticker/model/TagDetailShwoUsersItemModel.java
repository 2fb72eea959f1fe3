/*
 * Holds one user entry with the same five string fields as TagDetailShowUserModel, each stored and
 * returned directly with no checks. Being a separate class with no common parent, it cannot be
 * passed where that type is expected.
 */
package com.linecorp.linesticker.model;

public class TagDetailShwoUsersItemModel {
	
    private String keyUrl;
    private String name;
    private String publicKey;
    private String suid;
    private String url;
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getName() {
		return name;
	}
	public String getPublicKey() {
		return publicKey;
	}
	public String getSuid() {
		return suid;
	}
	public String getUrl() {
		return url;
	}
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}
	public void setSuid(String suid) {
		this.suid = suid;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
