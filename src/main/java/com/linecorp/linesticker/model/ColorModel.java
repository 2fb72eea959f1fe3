package com.linecorp.linesticker.model;

/**
 * A span in some text marked by startIndex and length, together with the user (suid, nickName,
 * url) it belongs to.
 */
public class ColorModel {
	private int length;
	private String nickName;
	/**
	 * Both ints are 0 when never set, and no code here checks that they fit the text.
	 */
	private int startIndex;
	private String suid;
	private String url;
	/**
	 * The getter is isFirstIndexFrontNoText and the setter setFirstIndexFrontNoText, following the
	 * usual bean naming for a boolean whose field starts with "is".
	 */
	private boolean isFirstIndexFrontNoText;
	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @return the startIndex
	 */
	public int getStartIndex() {
		return startIndex;
	}
	/**
	 * @return the suid
	 */
	public String getSuid() {
		return suid;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the isFirstIndexFrontNoText
	 */
	public boolean isFirstIndexFrontNoText() {
		return isFirstIndexFrontNoText;
	}
	/**
	 * @param isFirstIndexFrontNoText the isFirstIndexFrontNoText to set
	 */
	public void setFirstIndexFrontNoText(boolean isFirstIndexFrontNoText) {
		this.isFirstIndexFrontNoText = isFirstIndexFrontNoText;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @param startIndex the startIndex to set
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	/**
	 * @param suid the suid to set
	 */
	public void setSuid(String suid) {
		this.suid = suid;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
