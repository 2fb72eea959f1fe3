package com.linecorp.linesticker.form;

public class TagDetailBubbleUserModel {
    /**
     * Stays null until setUser is called.
     */
    private TagDetailBubbleUserItemModel user;

    public TagDetailBubbleUserItemModel getUser() {
        return this.user;
    }

    public void setUser(TagDetailBubbleUserItemModel tagDetailBubbleUserItemModel) {
        this.user = tagDetailBubbleUserItemModel;
    }
}
