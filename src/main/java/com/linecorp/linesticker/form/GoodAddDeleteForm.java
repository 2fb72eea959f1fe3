/*
 * Wraps a GoodAddDeleteRequestForm as its request property, which stays null until setRequest is
 * called.
 */
package com.linecorp.linesticker.form;

public class GoodAddDeleteForm {
    private GoodAddDeleteRequestForm request;

    public GoodAddDeleteRequestForm getRequest() {
        return this.request;
    }

    public void setRequest(GoodAddDeleteRequestForm goodAddDeleteRequestForm) {
        this.request = goodAddDeleteRequestForm;
    }
}
