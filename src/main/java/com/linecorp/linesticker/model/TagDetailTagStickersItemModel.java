package com.linecorp.linesticker.model;

/**
 * Another sticker that carries a tag with the same text as the shown tag.
 */
public class TagDetailTagStickersItemModel {
	private String keyUrl;
	/**
	 * The other sticker's own tag, not the shown one, though its text is the same.
	 */
	private String tagId;
	private String text;
	private String url;

	public String getKeyUrl() {
		return keyUrl;
	}
	public String getTagId() {
		return tagId;
	}
	public String getText() {
		return text;
	}
	public String getUrl() {
		return url;
	}
}
