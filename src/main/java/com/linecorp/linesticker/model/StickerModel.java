package com.linecorp.linesticker.model;

/**
 * One sticker of the add-tag batch or of a search result. The add-tag tab reads id, the search
 * reads stickerId.
 */
public class StickerModel {
	private String id;
	private String keyUrl;
	/**
	 * A separate field from id, so code that reads one sees nothing of the other.
	 */
	private String stickerId;
	private String url;

	public String getId() {
		return id;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getStickerId() {
		return stickerId;
	}
	public String getUrl() {
		return url;
	}
}
