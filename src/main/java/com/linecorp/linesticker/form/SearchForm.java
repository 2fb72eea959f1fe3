/*
 * Holds a search: an int page at the top level and the query string in the nested Request, which
 * exists from construction so getRequest() is never null.
 */
package com.linecorp.linesticker.form;

public class SearchForm {
    /**
     * The page sits beside the request, as in RankRequestForm.
     */
    private int page;
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public void setPage(int i) {
        this.page = i;
    }

    public static class Request {
        private String query;

        public void setQuery(String str) {
            this.query = str;
        }
    }
}
