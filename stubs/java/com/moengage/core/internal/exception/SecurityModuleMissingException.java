// Stand-in for com.moengage.core.internal.exception.SecurityModuleMissingException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.core.internal.exception;

public class SecurityModuleMissingException extends RuntimeException {
    public SecurityModuleMissingException() {
    }

    public SecurityModuleMissingException(String message) {
        super(message);
    }
}
