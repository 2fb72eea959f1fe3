/*
 * Holds one page of replies: a count, an array of TagReplyModel and a nextTimeStamp String, all
 * set and read through plain accessors.
 */
package com.linecorp.linesticker.model;

public class TagReplyJsonModel {
    /**
     * Set independently of list; nothing here keeps the two in step.
     */
    private int count;
    private TagReplyModel[] list;
    private String nextTimeStamp;

    public int getCount() {
        return count;
    }

    public TagReplyModel[] getList() {
        return list;
    }

    public String getNextTimeStamp() {
        return nextTimeStamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(TagReplyModel[] list) {
        this.list = list;
    }

    public void setNextTimeStamp(String nextTimeStamp) {
        this.nextTimeStamp = nextTimeStamp;
    }
}
