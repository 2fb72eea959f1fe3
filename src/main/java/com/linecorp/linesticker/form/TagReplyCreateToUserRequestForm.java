/*
 * Wraps a TagReplyCreateToUserForm as its request property, the same payload
 * TagReplyCreateRequestForm wraps. It is null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class TagReplyCreateToUserRequestForm {
    private TagReplyCreateToUserForm request;

    public TagReplyCreateToUserForm getRequest() {
        return this.request;
    }

    public void setRequest(TagReplyCreateToUserForm tagReplyCreateToUserForm) {
        this.request = tagReplyCreateToUserForm;
    }
}
