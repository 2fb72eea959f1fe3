package com.linecorp.linesticker.model;

/**
 * Sticker of a tag entry: id, key url and url as plain strings.
 */
public class MyTagsStickerModel {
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
