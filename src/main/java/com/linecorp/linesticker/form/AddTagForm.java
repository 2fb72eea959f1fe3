/*
 * Holds an add-tag request as a nested Request with a sticker ID and text. The wrapper starts with
 * an empty Request, so getRequest returns non-null until setRequest(null) is called.
 */
package com.linecorp.linesticker.form;

public class AddTagForm {
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public void setRequest(Request addTagFormRequest) {
        this.request = addTagFormRequest;
    }

    public static class Request {
        private String stickerId;
        private String text;

        public String getStickerId() {
            return this.stickerId;
        }

        public String getText() {
            return this.text;
        }

        public void setStickerId(String str) {
            this.stickerId = str;
        }

        public void setText(String str) {
            this.text = str;
        }
    }
}
