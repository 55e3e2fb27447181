// Stand-in for com.zalbetia.digital.mobilesdk.MDExternalError (feedback SDK, not served): an error code and
// its message.
package com.zalbetia.digital.mobilesdk;

public class MDExternalError {
    private final int errorCode;
    private final String message;

    public MDExternalError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
