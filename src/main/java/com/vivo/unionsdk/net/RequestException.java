package com.vivo.unionsdk.net;

/**
 * A failed request, carrying its error info.
 */
public class RequestException extends Exception {
    /**
     * RequestManager hands this errorInfo to onError as is, instead of making code 2.
     */
    private final ErrorInfo errorInfo;

    public RequestException(ErrorInfo errorInfo, String message) {
        super(message);
        this.errorInfo = errorInfo;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
