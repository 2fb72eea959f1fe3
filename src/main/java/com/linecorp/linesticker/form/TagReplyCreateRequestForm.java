/*
 * Wraps a TagReplyCreateToUserForm as request, the same payload TagReplyCreateToUserRequestForm
 * wraps. It is null until set.
 */
package com.linecorp.linesticker.form;

public class TagReplyCreateRequestForm {
    private TagReplyCreateToUserForm request;

    public TagReplyCreateToUserForm getRequest() {
        return this.request;
    }

    public void setRequest(TagReplyCreateToUserForm tagReplyCreateForm) {
        this.request = tagReplyCreateForm;
    }
}
