/*
 * Holds tagId and nextTimeStamp strings plus an int type, with strings null until set.
 */
package com.linecorp.linesticker.form;

public class ReplyListForm {
    private String nextTimeStamp;
    private String tagId;
    /**
     * A primitive, so it reads 0 until setType is called. No range is checked.
     */
    private int type;

    public String getNextTimeStamp() {
        return this.nextTimeStamp;
    }

    public String getTagId() {
        return this.tagId;
    }

    public int getType() {
        return this.type;
    }

    public void setNextTimeStamp(String str) {
        this.nextTimeStamp = str;
    }

    public void setTagId(String str) {
        this.tagId = str;
    }

    public void setType(int i) {
        this.type = i;
    }
}
