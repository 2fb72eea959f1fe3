/*
 * Carries the id of the tag being reported, set through its one setter.
 */
package com.linecorp.linesticker.form;

public class TagReportForm {
    private String tagId;

    public void setTagId(String str) {
        this.tagId = str;
    }
}
