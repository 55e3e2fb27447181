// Stand-in for com.moengage.inapp.internal.exceptions.ParseException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.inapp.internal.exceptions;

public class ParseException extends RuntimeException {
    public ParseException() {
    }

    public ParseException(String message) {
        super(message);
    }
}
