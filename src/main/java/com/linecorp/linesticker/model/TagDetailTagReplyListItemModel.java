/*
 * Pairs one reply, held as a TagDetailTagReplyListItemReplyModel, with a
 * TagDetailTagReplyListItemUserModel; both references start null and are stored and returned as
 * given.
 */
package com.linecorp.linesticker.model;

public class TagDetailTagReplyListItemModel {
	
    private TagDetailTagReplyListItemReplyModel reply;
    private TagDetailTagReplyListItemUserModel user;
	public TagDetailTagReplyListItemReplyModel getReply() {
		return reply;
	}
	public TagDetailTagReplyListItemUserModel getUser() {
		return user;
	}
	public void setReply(TagDetailTagReplyListItemReplyModel reply) {
		this.reply = reply;
	}
	public void setUser(TagDetailTagReplyListItemUserModel user) {
		this.user = user;
	}
}
