// Stand-in for com.moengage.inapp.internal.exceptions.CouldNotCreateViewException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.inapp.internal.exceptions;

public class CouldNotCreateViewException extends RuntimeException {
    public CouldNotCreateViewException() {
    }

    public CouldNotCreateViewException(String message) {
        super(message);
    }
}
