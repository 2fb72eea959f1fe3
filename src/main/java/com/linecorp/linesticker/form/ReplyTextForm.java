package com.linecorp.linesticker.form;

/**
 * A plain-text segment of a reply's value list.
 */
public class ReplyTextForm {
    private String text;

    public void setText(String str) {
        // Set as given; null or empty text is not filtered here.
        this.text = str;
    }
}
