/*
 * Manages one WebSocket client for a socket id and routes incoming messages to listeners keyed by
 * event type. init builds the client and starts connecting; its callbacks turn open, message and
 * close into SocketEvents handed to the matching listener, while fire sends outgoing events
 * serialized with toJSON. The connecting flag is shared between the caller and the callbacks. It
 * stays true from init until close, error or release, which stops a second client from being
 * built. A client that opens after it was replaced or released closes itself.
 */
package io.evdezo.visualizer.websocket;

import android.content.Context;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.json.CoreJSONException;
import io.evdezo.core.json.CoreJSONObject;
import io.evdezo.core.logger.HSLLogger;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;

public class SocketHandlerImpl2 {

    /**
     * Holds at most one listener per type; putting another listener for the same type replaces the
     * first.
     */
    public HashMap<SocketEventType, SocketEventListener> listeners = new HashMap<SocketEventType, SocketEventListener>();
    public WebSocketClient socket;
    /**
     * True while a connection is being opened or is open, not only during the handshake.
     */
    public boolean connecting;

    public SocketHandlerImpl2() {

    }

    public void fire(SocketEvent event) {

        // Events are dropped silently when there is no open connection.
        if(socket != null && socket.isOpen()){
            socket.send(event.toJSON().toString());
        }
    }

    public void connect(String socketId, Context context) {
       init(socketId, context);

    }

    public void init(String socketId, Context context){
        if (!connecting) {
            connecting = true;
            // The URL is the configured endpoint followed by port 443, the path /socket/ plus
            // socketId, and the query source=device.
            socket = new WebSocketClient(URI.create(HSLInternalUtils.getSocketEndPoint(context) + ":443/socket/" + socketId + "?source=device")) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // Closes this connection if release reset connecting or a newer client
                    // replaced the socket field before the handshake finished.
                    if (SocketHandlerImpl2.this.socket != this || !connecting) {
                        close();
                        return;
                    }
                    try{
                        if (listeners.get(SocketEventType.ws_open) != null) {
                            SocketEvent event = new SocketEvent(SocketEventType.ws_open);
                            listeners.get(SocketEventType.ws_open).onSocketEventReceived(event);
                        }
                    } catch (Throwable e){
                        HSLLogger.printStackTrace(e);
                    }
                }

                @Override
                public void onMessage(String message) {

                    SocketEventType type=null;

                    if(message!= null) {
                        try {
                            CoreJSONObject json = new CoreJSONObject(message);
                            // An unknown or missing message name leaves the type unset and the
                            // message is ignored.
                            type = SocketEventType.valueOf(json.optString("message"));
                        } catch (CoreJSONException e) {
                            HSLLogger.printStackTrace(e);
                        } catch (IllegalArgumentException e) {
                            HSLLogger.printStackTrace(e);
                        }
                    }

                    if(type != null) {
                        // The event parses the whole message a second time; the check above has
                        // already confirmed the name is a known constant.
                        SocketEvent event = new SocketEvent(message);

                        if (listeners.get(type) != null) {
                            listeners.get(type).onSocketEventReceived(event);
                        }
                    }

                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // Resetting the flag lets the next init build a fresh client.
                    connecting = false;

                    if (listeners.get(SocketEventType.ws_close) != null) {
                        SocketEvent event = new SocketEvent();
                        event.type = SocketEventType.ws_close;
                        listeners.get(SocketEventType.ws_close).onSocketEventReceived(event);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    connecting = false;
                }
            };
        }

        try {
            // This runs even when init skipped building a client because connecting was true. Any
            // exception is logged, not thrown.
            socket.connect();
        } catch (Exception e) {
            HSLLogger.printStackTrace(e);
        }
    }

    public void deregisterInternal(SocketEventType event) {
        listeners.remove(event);
    }

    public boolean isConnected() {

        return socket != null && socket.isOpen();
    }

    public void release() {

        // Listeners are cleared before closing, so the close callback finds no ws_close listener
        // to notify.
        listeners.clear();
        if(socket != null){
            if(connecting || socket.isOpen()) {
                socket.close();
            }
        }
        // A handshake that finishes after this point sees connecting false and closes itself in
        // onOpen.
        connecting = false;
    }

}
