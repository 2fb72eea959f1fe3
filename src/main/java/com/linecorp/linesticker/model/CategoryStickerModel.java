package com.linecorp.linesticker.model;

/**
 * 取得該類別貼圖的Model
 */
public class CategoryStickerModel 
{
	/**
	 * Holds the category id next to the sticker, so one instance is tied to a single category.
	 */
	private String categoryId;
	/**
	 * keyUrl and url are separate strings; this class neither joins nor checks them.
	 */
	private String keyUrl;
	private String stickerId;
	private String url;
	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}
	/**
	 * @return the keyUrl
	 */
	public String getKeyUrl() {
		return keyUrl;
	}
	/**
	 * @return the stickerId
	 */
	public String getStickerId() {
		return stickerId;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param categoryId the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	/**
	 * @param keyUrl the keyUrl to set
	 */
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	/**
	 * @param stickerId the stickerId to set
	 */
	public void setStickerId(String stickerId) {
		this.stickerId = stickerId;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	

}
