package io.evdezo.core.json;

/** A JSON text that could not be read, or a value that is missing or of the wrong type. */
public class CoreJSONException extends Exception {
    public CoreJSONException(String message) {
        super(message);
    }

    public CoreJSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
