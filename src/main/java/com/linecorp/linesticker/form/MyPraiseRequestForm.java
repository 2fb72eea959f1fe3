/*
 * Wraps a MyPraiseForm as its request property, which is null until setRequest is called.
 */
package com.linecorp.linesticker.form;

public class MyPraiseRequestForm {
    private MyPraiseForm request;

    public MyPraiseForm getRequest() {
        return this.request;
    }

    public void setRequest(MyPraiseForm myPraiseForm) {
        this.request = myPraiseForm;
    }
}
