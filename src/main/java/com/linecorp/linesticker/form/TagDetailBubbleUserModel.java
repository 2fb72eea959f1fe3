/*
 * Has the same shape as ReplyUserForm: a single BubbleSelectUserModel user property, which is null
 * until setUser stores a reference.
 */
package com.linecorp.linesticker.form;

import com.linecorp.linesticker.model.BubbleSelectUserModel;

public class TagDetailBubbleUserModel {
    private BubbleSelectUserModel user;

    public BubbleSelectUserModel getUser() {
        return this.user;
    }

    public void setUser(BubbleSelectUserModel tagDetailBubbleUserItemModel) {
        this.user = tagDetailBubbleUserItemModel;
    }
}
