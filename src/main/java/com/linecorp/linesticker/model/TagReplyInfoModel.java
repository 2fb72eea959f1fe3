/*
 * Mutable holder for one reply. It keeps createdTime, replyId, suid, tagId and type as Strings, an
 * int status, and an array of ItemReplyValueModel, each with a plain getter and setter.
 * TagReplyModel pairs it with a TagReplyUserModel.
 */
package com.linecorp.linesticker.model;

public class TagReplyInfoModel {
    private String createdTime;
    private String replyId;
    /**
     * An int here that reads 0 until set, whereas TagDetailTagReplyListItemReplyModel keeps status
     * as a String.
     */
    private int status;
    private String suid;
    private String tagId;
    private String type;
    /**
     * The array reference is stored and returned without copying.
     */
    private ItemReplyValueModel[] value;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getReplyId() {
        return replyId;
    }

    public int getStatus() {
        return status;
    }

    public String getSuid() {
        return suid;
    }

    public String getTagId() {
        return tagId;
    }

    public String getType() {
        return type;
    }

    public ItemReplyValueModel[] getValue() {
        return value;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(ItemReplyValueModel[] value) {
        this.value = value;
    }
}
