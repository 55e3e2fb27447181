// Stand-in for the Dolphin chat SDK's connection manager (not served): there is no chat server, so it keeps the
// profile and the connection flag, and sent messages and files go nowhere.
package com.fentaria.dolphin.dolphinlib;

import com.fentaria.dolphin.dolphinlib.data.model.DolphinChat;
import com.fentaria.dolphin.dolphinlib.data.model.DolphinProfile;
import java.io.File;

public class DolphinManager {
    private static final DolphinManager INSTANCE = new DolphinManager();
    private DolphinProfile profile;
    private boolean connected;

    public static DolphinManager getInstance() {
        return INSTANCE;
    }

    public void setProfile(DolphinProfile profile) {
        this.profile = profile;
    }

    public void connect() {
        connected = profile != null;
    }

    public void disconnect() {
        connected = false;
    }

    public void sendMessage(String text) {
    }

    public void sendFile(File file, DolphinChat.Type type) {
    }
}
