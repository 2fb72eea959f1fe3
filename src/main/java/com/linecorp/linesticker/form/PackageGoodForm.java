/*
 * Holds a packageIds array by reference, so the setter and getter share one array.
 */
package com.linecorp.linesticker.form;

public class PackageGoodForm {
    private String[] packageIds;

    public String[] getPackageIds() {
        return this.packageIds;
    }

    public void setPackageIds(String[] strArr) {
        this.packageIds = strArr;
    }
}
