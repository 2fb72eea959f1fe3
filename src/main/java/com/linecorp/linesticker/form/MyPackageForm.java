/*
 * Holds suid and nextTimeStamp as plain strings. Both start null, and the setters store values
 * without checking or parsing them.
 */
package com.linecorp.linesticker.form;

public class MyPackageForm {
    private String nextTimeStamp;
    private String suid;

    public String getNextTimeStamp() {
        return this.nextTimeStamp;
    }

    public String getSuid() {
        return this.suid;
    }

    public void setNextTimeStamp(String str) {
        this.nextTimeStamp = str;
    }

    public void setSuid(String str) {
        this.suid = str;
    }
}
