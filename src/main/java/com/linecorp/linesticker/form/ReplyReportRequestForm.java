/*
 * Wraps a ReplyReportForm as its request property, which stays null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class ReplyReportRequestForm {
    private ReplyReportForm request;

    public ReplyReportForm getRequest() {
        return this.request;
    }

    public void setRequest(ReplyReportForm replyReportForm) {
        this.request = replyReportForm;
    }
}
