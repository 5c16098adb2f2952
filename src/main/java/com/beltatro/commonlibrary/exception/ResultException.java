package com.beltatro.commonlibrary.exception;

/**
 * A server answer that is not a success: the message to show and the server's result code.
 */
public class ResultException extends RuntimeException {

    /**
     * Set apart from the message; null until setResultCode is called.
     */
    private String resultCode;

    public ResultException(String message) {
        super(message);
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
