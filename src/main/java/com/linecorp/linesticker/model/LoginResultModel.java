package com.linecorp.linesticker.model;

/**
 * Wraps the user returned by login; getUser returns null until setUser is called.
 */
public class LoginResultModel {
	private LoginUserModel user;

	/**
	 * @return the user
	 */
	public LoginUserModel getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(LoginUserModel user) {
		this.user = user;
	}

}
