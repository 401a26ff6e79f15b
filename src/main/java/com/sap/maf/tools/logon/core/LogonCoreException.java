package com.sap.maf.tools.logon.core;

/**
 * This class represents logon core specific exceptions. The error code indicates the exact error that occurred
 */
public class LogonCoreException extends Exception {

    private static final long serialVersionUID = 1022529251979729490L;

    /**
     * Set once at construction and never checked, so it may be null. It lets callers tell failures
     * apart beyond the message text.
     */
    private final String errorCode;

    public LogonCoreException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public LogonCoreException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * @return error code.
     */
    public String getErrorCode() {
        return errorCode;
    }
}
