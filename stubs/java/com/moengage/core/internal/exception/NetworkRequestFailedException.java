// Stand-in for com.moengage.core.internal.exception.NetworkRequestFailedException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.core.internal.exception;

public class NetworkRequestFailedException extends RuntimeException {
    public NetworkRequestFailedException() {
    }

    public NetworkRequestFailedException(String message) {
        super(message);
    }
}
