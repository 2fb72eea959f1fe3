/*
 * Mutable holder for a sticker's id, keyUrl, url and tagCount, all Strings, read and written only
 * through plain accessors.
 */
package com.linecorp.linesticker.model;

public class TagListStickerModel {
    private String id;
    private String keyUrl;
    /**
     * Kept as a String, not a number, so callers must parse it before doing any arithmetic.
     */
    private String tagCount;
    private String url;

    public String getId() {
        return id;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public String getTagCount() {
        return tagCount;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setTagCount(String tagCount) {
        this.tagCount = tagCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
