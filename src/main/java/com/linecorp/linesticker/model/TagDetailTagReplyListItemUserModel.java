/*
 * Mutable holder for five String fields describing a user entry. They are exposed only through
 * plain getters and setters with no checks, so unset fields read as null.
 */
package com.linecorp.linesticker.model;

public class TagDetailTagReplyListItemUserModel {
    private String keyUrl;
    private String name;
    /**
     * Kept as a separate String beside keyUrl and url; nothing here ties the three together or
     * checks their format.
     */
    private String publicKey;
    private String suid;
    private String url;

    public String getKeyUrl() {
        return this.keyUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getSuid() {
        return this.suid;
    }

    public String getUrl() {
        return this.url;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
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
