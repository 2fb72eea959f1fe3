/*
 * Wraps a MyTagForm as its request property, which is null until it is set.
 */
package com.linecorp.linesticker.form;

public class MyTagRequestForm {
    private MyTagForm request;

    public MyTagForm getRequest() {
        return this.request;
    }

    public void setRequest(MyTagForm myTagForm) {
        this.request = myTagForm;
    }
}
