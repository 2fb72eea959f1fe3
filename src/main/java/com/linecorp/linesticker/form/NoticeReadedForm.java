package com.linecorp.linesticker.form;

public class NoticeReadedForm {
    /**
     * The id of the notice to mark as read, a String as in NoticeCountForm.
     */
    private String id;

    public void setId(String str) {
        // Stored unchecked; a null or empty id is kept as given.
        this.id = str;
    }
}
