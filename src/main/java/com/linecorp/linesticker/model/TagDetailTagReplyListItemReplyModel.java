/*
 * Mutable holder for one reply record, with eight String fields and an array of
 * ItemReplyValueModel. Each field is read and written only through its plain getter and setter.
 * Nothing is validated, converted or defaulted, so a field that is never set stays null. Unlike
 * TagReplyInfoModel, this class keeps status as a String and also carries langId and timezone.
 */
package com.linecorp.linesticker.model;

public class TagDetailTagReplyListItemReplyModel {
    private String createdTime;
    private String langId;
    private String replyId;
    private String status;
    private String suid;
    private String tagId;
    private String timezone;
    private String type;
    /**
     * The setter and getter hand over this same array reference, so changing its elements through
     * either side changes what this object holds.
     */
    private ItemReplyValueModel[] value;

    public String getCreatedTime() {
        return this.createdTime;
    }

    public String getLangId() {
        return this.langId;
    }

    public String getReplyId() {
        return this.replyId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSuid() {
        return this.suid;
    }

    public String getTagId() {
        return this.tagId;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public String getType() {
        return this.type;
    }

    public ItemReplyValueModel[] getValue() {
        return this.value;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(ItemReplyValueModel[] value) {
        this.value = value;
    }
}
