package com.ralravel.model;

/**
 * A campaign message waiting for its media download.
 */
public class QueueItem {
    private final String message;

    public QueueItem(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
