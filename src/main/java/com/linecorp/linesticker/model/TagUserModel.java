/*
 * Mutable holder for a user's name, suid and url as Strings with plain accessors. It is the user
 * half of TagsItemModel and has the same fields as TagReplyUserModel.
 */
package com.linecorp.linesticker.model;

public class TagUserModel {
    private String name;
    private String suid;
    private String url;

    public String getName() {
        return this.name;
    }

    public String getSuid() {
        return this.suid;
    }

    public String getUrl() {
        return this.url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
