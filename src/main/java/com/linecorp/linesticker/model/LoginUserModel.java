package com.linecorp.linesticker.model;

/**
 * Logged-in user: name, public key, suid and picture url.
 */
public class LoginUserModel 
{
	private String name;
	/**
	 * Kept as a plain string; this class neither checks nor changes it.
	 */
	private String publicKey;
	private String suid;
	private String url;
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the publicKey
	 */
	public String getPublicKey() {
		return publicKey;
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
	 * @param publicKey the publicKey to set
	 */
	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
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
