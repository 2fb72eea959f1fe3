/*
 * Wraps a PackageGoodForm as its request property, which stays null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class PackageGoodRequestForm {
    private PackageGoodForm request;

    public PackageGoodForm getRequest() {
        return this.request;
    }

    public void setRequest(PackageGoodForm packageGoodForm) {
        this.request = packageGoodForm;
    }
}
