// Stand-in for com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException (MoEngage SDK, not served): an exception the callers throw and catch.
package com.moengage.trigger.evaluator.internal.exceptions;

public class ModuleNotInitialisedException extends RuntimeException {
    public ModuleNotInitialisedException() {
    }

    public ModuleNotInitialisedException(String message) {
        super(message);
    }
}
