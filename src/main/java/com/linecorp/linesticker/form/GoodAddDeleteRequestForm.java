package com.linecorp.linesticker.form;

/**
 * The inner object of GoodAddDeleteForm: the ids of the tags to like or unlike.
 */
public class GoodAddDeleteRequestForm {
    private String[] tagIds;

    public void setTagIds(String[] strArr) {
        // Kept as the same array the caller passed; it is not copied.
        this.tagIds = strArr;
    }
}
