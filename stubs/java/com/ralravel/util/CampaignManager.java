// Stand-in for com.ralravel.util.CampaignManager (the bundled campaign SDK's missing half): one per process; it
// runs no campaigns, so every state it is told about is dropped.
package com.ralravel.util;

import android.content.Context;

import com.ralravel.interfaces.ScreenStateHandler;

public class CampaignManager implements ScreenStateHandler {
    private static CampaignManager instance;

    private CampaignManager() {
    }

    public static synchronized CampaignManager getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignManager();
        }
        return instance;
    }

    public void setActive(boolean active) {
    }

    public void setStatus(int status) {
    }

    public void onNetworkConnected(boolean wifi) {
    }

    public void onNetworkDisconnected() {
    }

    @Override
    public void onScreenOff() {
    }

    @Override
    public void onScreenOn() {
    }

    public void scheduleNext() {
    }

    public void syncCampaigns() {
    }

    public void pauseCampaigns(int reason) {
    }

    public void resumeCampaigns() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    private ConnectionConfig config = new ConnectionConfig(1);

    public void setConfig(ConnectionConfig config) {
        this.config = config;
    }

    public ConnectionConfig getConfig() {
        return config;
    }

    /** No campaign runs here, so none may be processed. */
    public static boolean checkPermission(Context context, String campaign) {
        return false;
    }
}
