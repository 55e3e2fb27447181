/*
 * Holds the result of a chat-history load: a SUCCESS or FAILED status, the chats and a message,
 * fixed at construction.
 */
package com.fentaria.dolphin.dolphinlib.event;

import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat;

import java.util.List;

public class DolphinChatHistoryEvent {
    private String message;
    private List<DolphinChat> chats;
    private Status status;

    public enum Status {SUCCESS, FAILED}

    /**
     * The chats list is stored as given, without a copy.
     */
    public DolphinChatHistoryEvent(Status status, List<DolphinChat> chats, String message) {
        this.status = status;
        this.chats = chats;
        this.message = message;
    }

    public List<DolphinChat> getChats() {
        return chats;
    }

    public Status getStatus() {
        return status;
    }
}
