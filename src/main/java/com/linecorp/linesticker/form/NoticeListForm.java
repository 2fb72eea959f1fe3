/*
 * Holds an int id, a request string and a timezone string, with timezone defaulted at
 * construction.
 */
package com.linecorp.linesticker.form;

import java.util.TimeZone;

public class NoticeListForm {
    /**
     * A primitive int, so it reads 0 when never set and cannot be null.
     */
    private int id;
    private String request;
    /**
     * Captures the JVM default zone ID when the form is created; setTimezone overrides it.
     */
    private String timezone = TimeZone.getDefault().getID();

    public int getId() {
        return this.id;
    }

    public String getRequest() {
        return this.request;
    }

    public String getTimezone() {
        return this.timezone;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setRequest(String str) {
        this.request = str;
    }

    public void setTimezone(String str) {
        this.timezone = str;
    }
}
