/*
 * Reports a connection outcome of SUCCESS, FAILED or CLOSE, with an optional message.
 */
package com.fentaria.dolphin.dolphinlib.event;

public class DolphinConnectEvent {

    private String message;
    private final ConnectStatus status;

    public enum ConnectStatus {SUCCESS, FAILED, CLOSE}

    public DolphinConnectEvent(ConnectStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * The message stays null with this constructor.
     */
    public DolphinConnectEvent(ConnectStatus status) {
        this.status = status;
    }

    public ConnectStatus getStatus() {
        return status;
    }
}
