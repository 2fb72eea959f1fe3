/*
 * Wraps a ReplyDeleteModel as its request property, which stays null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class ReplyDeleteRequestModel {
    private ReplyDeleteModel request;

    public ReplyDeleteModel getRequest() {
        return this.request;
    }

    public void setRequest(ReplyDeleteModel replyDeleteModel) {
        this.request = replyDeleteModel;
    }
}
