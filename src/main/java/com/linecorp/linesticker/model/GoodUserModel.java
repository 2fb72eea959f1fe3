package com.linecorp.linesticker.model;

/**
 * User shown in a list of "good" marks: name, suid and picture url, all plain strings.
 */
public class GoodUserModel {
	private String name;
	private String suid;
	private String url;
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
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
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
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
