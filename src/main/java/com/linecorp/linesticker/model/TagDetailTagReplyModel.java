/*
 * Holds one page of detail replies: a count, an array of TagDetailTagReplyListItemModel and a
 * nextTimeStamp String, all set and read through plain accessors.
 */
package com.linecorp.linesticker.model;

public class TagDetailTagReplyModel {
    /**
     * Stored as given and not kept equal to list.length; it reads 0 until set.
     */
    private int count;
    private TagDetailTagReplyListItemModel[] list;
    private String nextTimeStamp;

    public int getCount() {
        return this.count;
    }

    public TagDetailTagReplyListItemModel[] getList() {
        return this.list;
    }

    public String getNextTimeStamp() {
        return this.nextTimeStamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(TagDetailTagReplyListItemModel[] list) {
        this.list = list;
    }

    public void setNextTimeStamp(String nextTimeStamp) {
        this.nextTimeStamp = nextTimeStamp;
    }
}
