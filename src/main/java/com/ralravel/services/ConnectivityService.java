/*
 * Reports the current network state to CampaignManager. On each intent it reads the active network
 * info: if connected it calls onNetworkConnected with a Wi-Fi flag, and if there is no network it
 * calls onNetworkDisconnected. If the network is still connecting, it waits about five seconds and
 * checks exactly once more.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;

/**
 * Connectivity Service
 */
public class ConnectivityService extends IntentService {

    public ConnectivityService() {
        super(ConnectivityService.class.getSimpleName());
    }

    private void onDisconnected(Context context) {
        try {
            Log.d("Push Service", "disconnected from internet");
            Logger.log(context, "disconnected from internet");
            CampaignManager manager = CampaignManager.getInstance(context);
            manager.onNetworkDisconnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Wi-Fi flag is true only for ConnectivityManager.TYPE_WIFI. Mobile or any other type
     * passes false.
     */
    private void onConnected(Context context, int networkType) {
        try {
            Log.d("Push Service", "Connected to internet");
            Logger.log(context, "Connected to internet");

            CampaignManager manager = CampaignManager.getInstance(context);
            manager.onNetworkConnected((networkType == ConnectivityManager.TYPE_WIFI));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            final Context context = getApplicationContext();

            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Without a ConnectivityManager, neither callback runs.
            if (manager == null) {
                return;
            }

            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if(netInfo != null && netInfo.isConnected()) {
                onConnected(context, netInfo.getType());
            } else {
                if(netInfo != null && netInfo.isConnectedOrConnecting()) {
                    Logger.log(context, "Connecting... to internet");

                    // There are five one-second sleeps, about five seconds in all. An interrupt
                    // ends the wait early, but the recheck below still happens.
                    for (int i = 0; i < 5; i++) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }

                    // A network that is still not connected after the wait is reported as
                    // disconnected, the same as having no network.
                    netInfo = manager.getActiveNetworkInfo();
                    if(netInfo != null && netInfo.isConnected()) {
                        onConnected(context, netInfo.getType());
                    } else {
                        onDisconnected(context);
                    }
                } else {
                    onDisconnected(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
