/*
 * Outer wrapper of a tag list response. It holds resCode, message, errorMessage and timestamp as
 * Strings, plus the TagListResultData payload in result. Each field is only stored and returned;
 * no method here checks resCode or fills result.
 */
package com.linecorp.linesticker.model;

public class TagListResultModel {
    private String errorMessage;
    private String message;
    private String resCode;
    /**
     * Null until setResult is called, so readers need a null check before calling getStickers on
     * it.
     */
    private TagListResultData result;
    private String timestamp;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getResCode() {
        return resCode;
    }

    public TagListResultData getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResult(TagListResultData result) {
        this.result = result;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
