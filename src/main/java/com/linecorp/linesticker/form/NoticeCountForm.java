/*
 * Holds string id, request and timezone fields. The id and timezone have defaults, and request
 * starts null.
 */
package com.linecorp.linesticker.form;

import java.util.TimeZone;

public class NoticeCountForm {
    /**
     * Defaults to the string "0", not null, so getId returns "0" until setId runs.
     */
    private String id = "0";
    private String request;
    /**
     * Read once per instance from the JVM default zone, e.g. "UTC". Later changes to that default
     * leave existing forms unchanged.
     */
    private String timezone = TimeZone.getDefault().getID();

    public String getId() {
        return this.id;
    }

    public String getRequest() {
        return this.request;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setRequest(String str) {
        this.request = str;
    }

    public void setTimezone(String str) {
        this.timezone = str;
    }
}
