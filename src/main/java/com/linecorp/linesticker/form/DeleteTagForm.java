package com.linecorp.linesticker.form;

public class DeleteTagForm {
    /**
     * Starts as an empty Request, so getRequest() is non-null.
     */
    private Request request = new Request();

    public Request getRequest() {
        return this.request;
    }

    public static class Request {
        private String[] tagIds;

        public void setTagIds(String[] strArr) {
            // The array is stored by reference, so later changes by the caller show here.
            this.tagIds = strArr;
        }
    }
}
