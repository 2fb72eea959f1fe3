/*
 * Pairs one TagReplyInfoModel with the TagReplyUserModel it belongs to; both are null until their
 * setters run.
 */
package com.linecorp.linesticker.model;

public class TagReplyModel {
    private TagReplyInfoModel reply;
    private TagReplyUserModel user;

    public TagReplyInfoModel getReply() {
        return reply;
    }

    public TagReplyUserModel getUser() {
        return user;
    }

    public void setReply(TagReplyInfoModel reply) {
        this.reply = reply;
    }

    public void setUser(TagReplyUserModel user) {
        this.user = user;
    }
}
