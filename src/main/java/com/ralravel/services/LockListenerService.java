/*
 * Turns a screen-state intent into either a screen-off or a screen-on update. Screen-off notifies
 * CampaignManager through its ScreenStateHandler interface and marks the preferences as locked;
 * screen-on notifies it and marks them as unlocked. The change is then logged.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;
import com.ralravel.interfaces.ScreenStateHandler;

public class LockListenerService extends IntentService {

    public LockListenerService() {
        super("LockListenerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                Context context = getApplicationContext();
                // When the "screenOff" extra is missing, the default of true makes the intent
                // count as screen off.
                boolean sreenState = intent.getBooleanExtra("screenOff", true);
                AppPreferences preferences = AppPreferences.getInstance(context);
                // CampaignManager is used only through the ScreenStateHandler callbacks.
                ScreenStateHandler manager = CampaignManager.getInstance(context);
                String message = "";
                if (sreenState) {
                    manager.onScreenOff();
                    preferences.setLocked(true);
                    message = "Phone Locked";
                    Log.v("Ultron Lib",message);
                } else {
                    manager.onScreenOn();
                    preferences.setLocked(false);
                    message = "Phone UnLocked";
                    Log.v("Ultron Lib","Phone Unlocked");
                }
                Logger.log(context,message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
