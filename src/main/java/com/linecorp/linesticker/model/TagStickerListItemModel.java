/*
 * Mutable holder for a sticker list entry with id, keyUrl, tagId and url, all Strings read and
 * written through plain accessors.
 */
package com.linecorp.linesticker.model;

public class TagStickerListItemModel {
    private String id;
    private String keyUrl;
    /**
     * Links the entry to a tag by its String id; no lookup or check against a tag happens here.
     */
    private String tagId;
    private String url;

    public String getId() {
        return this.id;
    }

    public String getKeyUrl() {
        return this.keyUrl;
    }

    public String getTagId() {
        return this.tagId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
