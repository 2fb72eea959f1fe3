/*
 * Holds a name and a suid inside a nested Request; callers fill both through getRequest(), and the
 * form has no other fields or setters.
 */
package com.linecorp.linesticker.form;

public class UserNameForm {
    /**
     * Starts as an empty Request, so getRequest() is non-null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public static class Request {
        private String name;
        private String suid;

        public void setName(String str) {
            this.name = str;
        }

        public void setSuid(String str) {
            this.suid = str;
        }
    }
}
