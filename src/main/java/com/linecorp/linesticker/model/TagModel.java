package com.linecorp.linesticker.model;

/**
 * One row of a ranking. A daily row is a tag (tagId, text, stickerId, url, keyUrl and its owner's
 * nickname), a master row a user (userId, nickname, url, keyUrl, goodCount), a sticker-pack row a
 * package (packageId, title, authorName, url, keyUrl).
 */
public class TagModel {
	/**
	 * The fields a row's kind does not use are left unset, and no field records the kind. Callers
	 * go by which ranking they asked for.
	 */
	private String authorName;
	/**
	 * A primitive, so a row without a count reads 0 rather than null.
	 */
	private long goodCount;
	private String keyUrl;
	private String nickname;
	private String packageId;
	private String stickerId;
	private String tagId;
	private String text;
	private String title;
	private String url;
	private String userId;

	public String getAuthorName() {
		return authorName;
	}
	public long getGoodCount() {
		return goodCount;
	}
	public String getKeyUrl() {
		return keyUrl;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPackageId() {
		return packageId;
	}
	public String getStickerId() {
		return stickerId;
	}
	public String getTagId() {
		return tagId;
	}
	public String getText() {
		return text;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
	public String getUserId() {
		return userId;
	}
}
