package jp.elvivan.android.sdk.request;

/**
 * Stand-in for the sign-in SDK's result of a fetch.
 */
class CallResultImpl<RO> implements CallResult<RO> {

    private final RequestStatus status;
    private final RO value;
    private final Throwable exception;

    CallResultImpl(RequestStatus status, RO value, Throwable exception) {
        this.status = status;
        this.value = value;
        this.exception = exception;
    }

    @Override
    public RequestStatus getStatus() {
        return status;
    }

    @Override
    public RO getValue() {
        return value;
    }

    @Override
    public Throwable getException() {
        return exception;
    }
}
