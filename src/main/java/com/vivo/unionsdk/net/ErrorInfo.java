package com.vivo.unionsdk.net;

/**
 * Why a request failed: a code and a message for the user.
 */
public class ErrorInfo {
    /**
     * Codes set in RequestManager: 1 network failure, 2 reply that could not be parsed;
     * errorMessage may stay null.
     */
    private int errorCode;
    private String errorMessage;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
