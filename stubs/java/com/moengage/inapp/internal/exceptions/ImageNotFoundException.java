// Stand-in for com.moengage.inapp.internal.exceptions.ImageNotFoundException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.inapp.internal.exceptions;

public class ImageNotFoundException extends RuntimeException {
    public ImageNotFoundException() {
    }

    public ImageNotFoundException(String message) {
        super(message);
    }
}
