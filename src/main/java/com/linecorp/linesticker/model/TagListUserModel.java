/*
 * Mutable holder for a user's name, publicKey, suid and url, all Strings with plain accessors; any
 * field left unset reads as null.
 */
package com.linecorp.linesticker.model;

/**
 * Has the same fields as TagDetailTagReplyListItemUserModel except keyUrl.
 */
public class TagListUserModel {
    private String name;
    private String publicKey;
    private String suid;
    private String url;

    public String getName() {
        return name;
    }

    public String getPublicKey() {
        return publicKey;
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

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
