// Stand-in for com.moengage.core.internal.rest.exceptions.InvalidRequestException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.core.internal.rest.exceptions;

public class InvalidRequestException extends RuntimeException {
    public InvalidRequestException() {
    }

    public InvalidRequestException(String message) {
        super(message);
    }
}
