// Stand-in for io.evdezo.visualizer.websocket.SocketEventListener (the bundled SDK's missing half): told of one socket event.
package io.evdezo.visualizer.websocket;

public interface SocketEventListener {
    void onSocketEventReceived(SocketEvent event);
}
