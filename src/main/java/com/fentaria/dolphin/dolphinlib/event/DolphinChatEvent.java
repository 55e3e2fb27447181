/*
 * Carries a single chat update, tagged as incoming or outgoing and with a status. It holds either
 * a full chat or only a chat id, depending on which constructor built it.
 */
package com.fentaria.dolphin.dolphinlib.event;

import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat;

public class DolphinChatEvent {
    private final Type type;
    private DolphinChat chat;
    private Status status;
    private String chatId;

    public enum Status {
        CHAT, MESSAGE_SENT, MESSAGE_SEND_FAILED, MESSAGE_READ, AGENT_TYPING
    }

    public enum Type {
        INCOMING, OUTGOING
    }

    public DolphinChatEvent(DolphinChat chat, Type type, Status status) {
        this.chat = chat;
        this.type = type;
        this.status = status;
    }

    /**
     * With this constructor chat stays null, so getChat() returns null.
     */
    public DolphinChatEvent(String chatId, Type type, Status status) {
        this.chatId = chatId;
        this.type = type;
        this.status = status;
    }

    public DolphinChat getChat() {
        return this.chat;
    }
}
