/*
 * Holds the parameters of a category sticker listing: a page string at the top level and the
 * category id in the nested Request, filled through getRequest().
 */
package com.linecorp.linesticker.form;

public class CategoryStickersForm {
    /**
     * The page sits beside the request, as in RankRequestForm.
     */
    private String page;
    /**
     * Created with the form, so getRequest() never returns null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public void setPage(String str) {
        this.page = str;
    }

    public static class Request {
        private String categoryId;

        public void setCategoryId(String str) {
            this.categoryId = str;
        }
    }
}
