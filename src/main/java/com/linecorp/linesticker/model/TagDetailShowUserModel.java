/*
 * Holds a user shown in a tag detail as five strings, keyUrl, name, publicKey, suid and url, each
 * read and set directly. It has the same fields as TagDetailShwoUsersItemModel and the two tag
 * item user models but shares no type with them, so values move between them only by copying each
 * field.
 */
package com.linecorp.linesticker.model;

public class TagDetailShowUserModel {
	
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
