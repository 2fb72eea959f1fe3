/*
 * Mutable holder for a reply's user, with name, suid and url as Strings and plain accessors. It
 * serves as the user half of TagReplyModel.
 */
package com.linecorp.linesticker.model;

public class TagReplyUserModel {
    private String name;
    private String suid;
    private String url;

    public String getName() {
        return name;
    }

    public String getSuid() {
        return suid;
    }

    public String getUrl() {
        return url;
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
