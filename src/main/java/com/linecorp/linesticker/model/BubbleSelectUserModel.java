package com.linecorp.linesticker.model;

/**
 * A user mentioned in a reply; the server gets only the suid.
 */
public class BubbleSelectUserModel {
	/**
	 * The only field, so a mentioned user is serialised as just this id.
	 */
	private String suid;

	public void setSuid(String suid) {
		this.suid = suid;
	}
}
