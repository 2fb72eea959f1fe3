package com.linecorp.linesticker.form;

public class TagReplyCreateRequestForm {
    /**
     * Stays null until setRequest is called.
     */
    private TagReplyCreateForm request;

    public TagReplyCreateForm getRequest() {
        return this.request;
    }

    public void setRequest(TagReplyCreateForm tagReplyCreateForm) {
        this.request = tagReplyCreateForm;
    }
}
