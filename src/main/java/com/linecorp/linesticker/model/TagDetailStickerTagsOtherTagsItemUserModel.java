/*
 * Holds the user inside an otherTags entry as five strings, each read and assigned directly with
 * no checks. It repeats the fields of the myTags user model as a separate class, so code handling
 * both kinds of entry has to treat each type on its own.
 */
package com.linecorp.linesticker.model;

public class TagDetailStickerTagsOtherTagsItemUserModel {
	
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
