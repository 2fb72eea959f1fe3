/*
 * Groups one sticker, one tag and one user (TagListStickerModel, TagListTagModel and
 * TagListUserModel) with two boolean flags. TagListStickerItem keeps a list of these, and its
 * getCurrentTag returns one of them. The three object fields stay null until their setters run.
 */
package com.linecorp.linesticker.model;

public class TagListTagItem {
    /**
     * Both flags are false until set and are read through is-prefixed getters.
     */
    private boolean clickGood;
    private boolean currentCountry;
    private TagListStickerModel sticker;
    private TagListTagModel tag;
    private TagListUserModel user;

    public TagListStickerModel getSticker() {
        return sticker;
    }

    public TagListTagModel getTag() {
        return tag;
    }

    public TagListUserModel getUser() {
        return user;
    }

    public boolean isClickGood() {
        return clickGood;
    }

    public boolean isCurrentCountry() {
        return currentCountry;
    }

    public void setClickGood(boolean clickGood) {
        this.clickGood = clickGood;
    }

    public void setCurrentCountry(boolean currentCountry) {
        this.currentCountry = currentCountry;
    }

    public void setSticker(TagListStickerModel sticker) {
        this.sticker = sticker;
    }

    public void setTag(TagListTagModel tag) {
        this.tag = tag;
    }

    public void setUser(TagListUserModel user) {
        this.user = user;
    }
}
