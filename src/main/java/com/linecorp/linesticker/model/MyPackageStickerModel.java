package com.linecorp.linesticker.model;

/**
 * Same three fields as the other sticker models, but a separate type, so none can be used in place
 * of another.
 */
public class MyPackageStickerModel {
	private String id;
	private String keyUrl;
	private String url;
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the keyUrl
	 */
	public String getKeyUrl() {
		return keyUrl;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param keyUrl the keyUrl to set
	 */
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	

}
