/*
 * Holds the replyId and tagId strings, both null until their setters are called, with no
 * validation of either.
 */
package com.linecorp.linesticker.form;

public class ReplyDeleteModel {
    private String replyId;
    private String tagId;

    public String getReplyId() {
        return this.replyId;
    }

    public String getTagId() {
        return this.tagId;
    }

    public void setReplyId(String str) {
        this.replyId = str;
    }

    public void setTagId(String str) {
        this.tagId = str;
    }
}
