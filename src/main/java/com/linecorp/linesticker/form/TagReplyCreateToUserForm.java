/*
 * Holds a tagId, an int type defaulting to 0, and a value list of untyped elements.
 */
package com.linecorp.linesticker.form;

import java.util.List;

public class TagReplyCreateToUserForm {
    private String tagId;
    private int type;
    /**
     * Declared as List<Object>, so elements of any type are accepted. The setter keeps the
     * caller's list reference.
     */
    private List<Object> value;

    public String getTagId() {
        return this.tagId;
    }

    public int getType() {
        return this.type;
    }

    public List<Object> getValue() {
        return this.value;
    }

    public void setTagId(String str) {
        this.tagId = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setValue(List<Object> list) {
        this.value = list;
    }
}
