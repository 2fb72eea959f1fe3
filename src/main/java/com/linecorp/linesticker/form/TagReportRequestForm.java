/*
 * Wraps a TagReportForm as its request property, which is null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class TagReportRequestForm {
    private TagReportForm request;

    public TagReportForm getRequest() {
        return this.request;
    }

    public void setRequest(TagReportForm tagReportForm) {
        this.request = tagReportForm;
    }
}
