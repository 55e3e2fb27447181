// Stand-in for com.xendit.Models.XenditError (Xendit card SDK, not served): why a card was not tokenised.
package com.xendit.Models;

public class XenditError {
    private final String errorCode;
    private final String errorMessage;

    public XenditError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
