// Stand-in for com.moengage.inapp.internal.exceptions.VideoNotFoundException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.inapp.internal.exceptions;

public class VideoNotFoundException extends RuntimeException {
    public VideoNotFoundException() {
    }

    public VideoNotFoundException(String message) {
        super(message);
    }
}
