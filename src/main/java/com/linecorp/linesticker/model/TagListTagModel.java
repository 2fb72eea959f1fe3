/*
 * Mutable holder for one tag's data. It keeps id, text and createTime as Strings, commentsNum and
 * goodNum as ints, ownerCount as a String, and a wantChange flag. Each field has a plain getter
 * and setter, with no validation.
 */
package com.linecorp.linesticker.model;

public class TagListTagModel {
    private int commentsNum;
    private String createTime;
    private int goodNum;
    private String id;
    /**
     * Unlike the int counts beside it, and unlike the int ownerCount in TagTagModel, this value is
     * a String and is never parsed here.
     */
    private String ownerCount;
    private String text;
    private boolean wantChange;

    public int getCommentsNum() {
        return commentsNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getId() {
        return id;
    }

    public String getOwnerCount() {
        return ownerCount;
    }

    public String getText() {
        return text;
    }

    public boolean isWantChange() {
        return wantChange;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerCount(String ownerCount) {
        this.ownerCount = ownerCount;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWantChange(boolean wantChange) {
        this.wantChange = wantChange;
    }
}
