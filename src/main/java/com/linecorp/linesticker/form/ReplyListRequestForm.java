/*
 * Wraps a ReplyListForm as its request property, which is null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class ReplyListRequestForm {
    private ReplyListForm request;

    public ReplyListForm getRequest() {
        return this.request;
    }

    public void setRequest(ReplyListForm replyListForm) {
        this.request = replyListForm;
    }
}
