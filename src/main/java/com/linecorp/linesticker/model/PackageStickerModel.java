/*
 * Holds one sticker as three strings, id, keyUrl and url, read and set directly;
 * TagDetailStickerPackageModel keeps these in its stickers array.
 */
package com.linecorp.linesticker.model;

public class PackageStickerModel {
	
    private String id;
    private String keyUrl;
    private String url;
	public String getId() {
		return id;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKeyUrl(String keyUrl) {
		this.keyUrl = keyUrl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
