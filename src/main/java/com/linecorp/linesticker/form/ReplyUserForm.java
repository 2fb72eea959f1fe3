/*
 * Wraps one BubbleSelectUserModel from the model package as its user property. It stays null until
 * setUser is called.
 */
package com.linecorp.linesticker.form;

import com.linecorp.linesticker.model.BubbleSelectUserModel;

public class ReplyUserForm {
    private BubbleSelectUserModel user;

    public BubbleSelectUserModel getUser() {
        return this.user;
    }

    public void setUser(BubbleSelectUserModel bubbleSelectUserModel) {
        this.user = bubbleSelectUserModel;
    }
}
