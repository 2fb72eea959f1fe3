/*
 * Mutable holder for a tag, with id, text and ownerName as Strings and goodNum and ownerCount as
 * ints, each with a plain getter and setter. TagsItemModel pairs it with a TagUserModel.
 */
package com.linecorp.linesticker.model;

public class TagTagModel {
    private int goodNum;
    private String id;
    /**
     * An int here that reads 0 until set, whereas TagListTagModel keeps ownerCount as a String.
     */
    private int ownerCount;
    private String ownerName;
    private String text;

    public int getGoodNum() {
        return this.goodNum;
    }

    public String getId() {
        return this.id;
    }

    public int getOwnerCount() {
        return this.ownerCount;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public String getText() {
        return this.text;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerCount(int ownerCount) {
        this.ownerCount = ownerCount;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setText(String text) {
        this.text = text;
    }
}
