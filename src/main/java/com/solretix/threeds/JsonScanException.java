package com.solretix.threeds;

/**
 * A JSON scanning error: where it happened, what kind it is (0 unexpected character, 1 unexpected
 * token, 3 unexpected end of input, 4 bad unicode escape, 6 leading zero) and what was found.
 */
public class JsonScanException extends Exception {
    private final int position;
    private final int errorType;
    private final Object unexpectedObject;

    public JsonScanException(int position, int errorType, Object unexpectedObject) {
        super("error " + errorType + " at position " + position + (unexpectedObject == null ? "" : ": " + unexpectedObject));
        this.position = position;
        this.errorType = errorType;
        this.unexpectedObject = unexpectedObject;
    }
}
