/*
 * Combines one TagTagModel and one TagUserModel with a clickGood flag. The object fields start
 * null and the flag starts false until set.
 */
package com.linecorp.linesticker.model;

public class TagsItemModel {
    private boolean clickGood;
    private TagTagModel tag;
    private TagUserModel user;

    public TagTagModel getTag() {
        return this.tag;
    }

    public TagUserModel getUser() {
        return this.user;
    }

    public boolean isClickGood() {
        return this.clickGood;
    }

    public void setClickGood(boolean clickGood) {
        this.clickGood = clickGood;
    }

    public void setTag(TagTagModel tag) {
        this.tag = tag;
    }

    public void setUser(TagUserModel user) {
        this.user = user;
    }
}
