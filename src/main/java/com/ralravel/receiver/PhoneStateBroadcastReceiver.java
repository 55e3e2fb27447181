/*
 * Forwards telephony state changes to the ReadPhoneState service. It does so only while
 * preferences are enabled, and it passes the TelephonyManager.EXTRA_STATE string as the "stat"
 * extra of a started service.
 */
package com.ralravel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ralravel.util.AppPreferences;
import com.ralravel.services.ReadPhoneState;

public class PhoneStateBroadcastReceiver extends BroadcastReceiver {

    /**
     * Starts one ReadPhoneState service request per received state string.
     */
    private void startReadState(Context context, String state) {
        //Créer un intent qui va démarrer le service
        Intent intent = new Intent(context, ReadPhoneState.class);
        intent.putExtra("stat", state);
        context.startService(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AppPreferences preferences = AppPreferences.getInstance(context);
            // A disabled state drops the broadcast before its extras are read.
            if (!preferences.isEnabled()) {
                return;
            }

            //Récupérer l'état
            if (intent != null && intent.getExtras() != null) {
                String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                // A broadcast without a state extra starts nothing, so the service only ever gets
                // a non-null "stat".
                if (state == null) return;
                startReadState(context, state);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
