package com.linecorp.linesticker.form;

public class SearchKeyWordsForm {
    /**
     * Starts as an empty Request, so getRequest() is non-null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public static class Request {
        /**
         * The only request field. It is stored unchecked, so an empty query is passed on as is.
         */
        private String query;

        public void setQuery(String str) {
            this.query = str;
        }
    }
}
