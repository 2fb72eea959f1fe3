/*
 * Carries the id of the reply being reported, set through its one setter.
 */
package com.linecorp.linesticker.form;

public class ReplyReportForm {
    private String replyId;

    public void setReplyId(String str) {
        this.replyId = str;
    }
}
