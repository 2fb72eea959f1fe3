/*
 * Holds one sticker row for a tag detail as seven string fields, each read and assigned directly
 * with no checks.
 */
package com.linecorp.linesticker.model;

public class TagDetailShowStickerModel {
	
    private String id;
    private String keyUrl;
    /**
     * The accessors follow this field's own spelling, getStaickerId and setStaickerId.
     */
    private String staickerId;
    /**
     * tagCount is a String, not a number, so callers must parse it before counting or comparing,
     * and a non-numeric value is kept as given.
     */
    private String tagCount;
    private String tagId;
    private String textl;
    private String url;
	public String getId() {
		return id;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getStaickerId() {
		return staickerId;
	}
	public String getTagCount() {
		return tagCount;
	}
	public String getTagId() {
		return tagId;
	}
	public String getTextl() {
		return textl;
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
	public void setStaickerId(String staickerId) {
		this.staickerId = staickerId;
	}
	public void setTagCount(String tagCount) {
		this.tagCount = tagCount;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setTextl(String textl) {
		this.textl = textl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
