/*
 * Holds a page string that defaults to "0" and a Request whose isForce and timestamp default to
 * "N" and "0".
 */
package com.linecorp.linesticker.form;

public class RankRequestForm {
    private String page = "0";
    /**
     * Created with this form as its enclosing instance, since Request is an inner class.
     */
    private Request request = new Request();

    public String getPage() {
        return this.page;
    }

    public Request getRequest() {
        return this.request;
    }

    public void setPage(String str) {
        this.page = str;
    }

    public void setRequest(Request rankRequestFormRequest) {
        this.request = rankRequestFormRequest;
    }

    /**
     * Non-static, so each Request needs an enclosing RankRequestForm, e.g. form.new Request() from
     * outside.
     */
    public class Request {
        private String isForce;
        private String timestamp;

        public Request() {
            this.isForce = "N";
            this.timestamp = "0";
        }

        public String getIsForce() {
            return this.isForce;
        }

        public String getTimestamp() {
            return this.timestamp;
        }

        public void setIsForce(String str) {
            this.isForce = str;
        }

        public void setTimestamp(String str) {
            this.timestamp = str;
        }
    }
}
