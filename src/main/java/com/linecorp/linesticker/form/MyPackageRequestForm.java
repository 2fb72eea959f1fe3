/*
 * Wraps a MyPackageForm as its request property, which is null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class MyPackageRequestForm {
    private MyPackageForm request;

    public MyPackageForm getRequest() {
        return this.request;
    }

    public void setRequest(MyPackageForm myPackageForm) {
        this.request = myPackageForm;
    }
}
