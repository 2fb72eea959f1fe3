package com.linecorp.linesticker.form;

/**
 * Holds suid, nextTimeStamp and timezone as plain strings, all null until set. The setters store
 * values without checking them.
 */
public class MyPraiseForm {
    private String nextTimeStamp;
    private String suid;
    /**
     * Has no default, unlike NoticeCountForm, so it stays null unless setTimezone is called.
     */
    private String timezone;

    public String getNextTimeStamp() {
        return this.nextTimeStamp;
    }

    public String getSuid() {
        return this.suid;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setNextTimeStamp(String str) {
        this.nextTimeStamp = str;
    }

    public void setSuid(String str) {
        this.suid = str;
    }

    public void setTimezone(String str) {
        this.timezone = str;
    }
}
