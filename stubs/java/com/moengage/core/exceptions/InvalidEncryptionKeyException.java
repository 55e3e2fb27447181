// Stand-in for com.moengage.core.exceptions.InvalidEncryptionKeyException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.core.exceptions;

public class InvalidEncryptionKeyException extends RuntimeException {
    public InvalidEncryptionKeyException() {
    }

    public InvalidEncryptionKeyException(String message) {
        super(message);
    }
}
