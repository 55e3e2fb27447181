// Stand-in for io.evdezo.visualizer.websocket.SocketEventType (the bundled SDK's missing half): the socket events its callers name.
package io.evdezo.visualizer.websocket;

public enum SocketEventType {
    ws_open,
    ws_close
}
