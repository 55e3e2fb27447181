/*
 * Reads the JSON array in one pass and makes one DolphinChat per object element. It then sorts the
 * list by DolphinChat's natural ordering. chatId decides which messages count as answers.
 */
package util;

import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Turns the chat history answer, an array of messages ({"id", "message", "from", "createdAt" in
 * epoch milliseconds}), into sent text chats, oldest first. Messages not from chatId are answers.
 */
public class ChatHistoryMapper {
    private final String chatId;

    public ChatHistoryMapper(String chatId) {
        this.chatId = chatId;
    }

    public List<DolphinChat> convert(JsonElement history) {
        List<DolphinChat> chats = new ArrayList<>();
        // A null or non-array history gives an empty list, not an error.
        if (history == null || !history.isJsonArray()) {
            return chats;
        }
        for (JsonElement element : history.getAsJsonArray()) {
            // Elements that are not objects, such as numbers or nulls, are skipped silently.
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject message = element.getAsJsonObject();
            String from = text(message, "from");
            // Without createdAt, the message is stamped with the current time, so it sorts by when
            // convert ran.
            Date createdAt = message.has("createdAt") ? new Date(message.get("createdAt").getAsLong()) : new Date();
            // chatId.equals(null) is false, so a message with no "from" is treated as an answer.
            chats.add(new DolphinChat(text(message, "id"), !chatId.equals(from), text(message, "message"),
                    DolphinChat.Type.TEXT, createdAt, DolphinChat.State.SENT));
        }
        Collections.sort(chats);
        return chats;
    }

    /**
     * A missing key and a JSON null both give null, so id or message may be null.
     */
    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
