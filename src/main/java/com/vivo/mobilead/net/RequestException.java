package com.vivo.mobilead.net;

/**
 * A failed ad request; 101 is a network or server failure.
 */
public class RequestException extends Exception {
    private final int errorCode;

    public RequestException(int errorCode) {
        // The code goes into the message, e.g. "request failed: 101".
        super("request failed: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
