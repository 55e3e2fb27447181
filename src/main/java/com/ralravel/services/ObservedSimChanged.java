/*
 * Notifies the server through ApiClient when the current SIM serial differs from the stored one.
 * The check runs only when a user token is stored.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralravel.util.ApiClient;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.AppUtils;
import com.ralravel.util.Logger;

public class ObservedSimChanged extends IntentService {


    public ObservedSimChanged() {
        super("ObservedSimChanged");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        try {
            Logger.log(context,"Detect sim changed ");
            Log.v("Push Service","Sim is changed called");
            AppPreferences preferences = AppPreferences.getInstance(context);
            String userToken = preferences.getToken();
            if(TextUtils.isEmpty(userToken)){
                return;
            }
            String simSerial  = preferences.getSimSerial();
            String simNo = AppUtils.getSimSerial(context);
            // For example, a stored "A" and a current "B" trigger the notification. If either
            // value is empty there is no call, so a device with no stored serial never notifies.
            // The stored serial is not updated here.
            if(!TextUtils.isEmpty(simSerial) && !TextUtils.isEmpty(simNo) && !TextUtils.equals(simSerial,simNo)){
                ApiClient.notifySimChanged(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
