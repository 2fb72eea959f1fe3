/*
 * Pairs a text string with a ReplyUserModel; both fields are plain references that start as null.
 */
package com.linecorp.linesticker.model;

public class ReplyModel {
	
    private String text;
    private ReplyUserModel user;
	public String getText() {
		return text;
	}
	public ReplyUserModel getUser() {
		return user;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setUser(ReplyUserModel user) {
		this.user = user;
	}
}
