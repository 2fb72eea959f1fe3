package jp.elvivan.android.sdk.request;

/**
 * @param <RO> the type of returned object
 */
public interface CallResult<RO> {

    /**
     * Gets the status of the API call.
     * @return the status of the API call.
     */
    RequestStatus getStatus();

    /**
     * Gets the value with type {@code RO}.
     * @return the value.
     */
    RO getValue();

    /**
     * Gets the error of the API call.
     * @return the error of the API call.
     */
    Throwable getException();
}
