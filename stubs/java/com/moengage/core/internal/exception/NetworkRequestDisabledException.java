// Stand-in for com.moengage.core.internal.exception.NetworkRequestDisabledException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.core.internal.exception;

public class NetworkRequestDisabledException extends RuntimeException {
    public NetworkRequestDisabledException() {
    }

    public NetworkRequestDisabledException(String message) {
        super(message);
    }
}
