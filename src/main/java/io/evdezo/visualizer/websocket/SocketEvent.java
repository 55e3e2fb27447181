/*
 * Represents one WebSocket message as an event type plus an optional JSON payload, converting to
 * and from the wire form with a "message" key holding the type name and a "payload" key holding an
 * object or null. Events are built from a received JSON string through init or directly from a
 * type and payload, and toJSON produces the outgoing form. JSON parse errors are logged and leave
 * fields unset instead of propagating.
 */
package io.evdezo.visualizer.websocket;

import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.core.logger.LogGroup;

public class SocketEvent  {

    /**
     * Must be set before toJSON, which calls name() on it.
     */
    public SocketEventType type;
    public CoreJSONObject payload;

    public SocketEvent() {
    }

    public SocketEvent(String jsonString) {
        init(jsonString);
    }

    public SocketEvent(SocketEventType type) {
        this.type = type;
    }

    public SocketEvent(SocketEventType type, CoreJSONObject payload) {
        this.type = type;
        this.payload = payload;
    }

    public SocketEvent(SocketEventType type, String jsonString) {
        this.type = type;
        try {
            // If jsonString does not parse, the error is logged and payload stays null.
            this.payload = new CoreJSONObject(jsonString);
        } catch (CoreJSONException e) {
            HSLLogger.printStackTrace(e);
        }
    }

    public void init(String jsonString) {

        HSLLogger.d("Received SocketEvent message:  "+jsonString, LogGroup.WS);

        if (jsonString != null) {
            try {
                CoreJSONObject jsonObject = new CoreJSONObject(jsonString);
                // The message value must match a constant name exactly; the payload key may be
                // absent, leaving payload null.
                type = SocketEventType.valueOf(jsonObject.optString("message"));
                payload = jsonObject.optJSONObject("payload");
            } catch (CoreJSONException e) {
                HSLLogger.printStackTrace(e);
            }
        }
    }

    public CoreJSONObject toJSON() {

        CoreJSONObject jsonObject = new CoreJSONObject();
        try {
            jsonObject.put("message", type.name());

            // A null payload is written as JSON null, so the payload key is always present in the
            // output.
            if(payload == null)
                jsonObject.put("payload", CoreJSONObject.NULL);
            else
                jsonObject.put("payload", payload);

        } catch (CoreJSONException e) {
            HSLLogger.printStackTrace(e);
        }

        return jsonObject;
    }

    public SocketEventType getmSocketEventType() {
        return type;
    }
}
