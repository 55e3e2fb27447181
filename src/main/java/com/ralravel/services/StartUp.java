/*
 * Runs the library's start-up steps in a fixed order. When push is enabled, it starts PushService
 * if it is not running or if a restart was requested. It then retries registration on a background
 * thread if no registration id exists, checks for an app version change, and runs a one-time
 * dispatch once a registration id is present. forceRegister and checkAppUpgrade catch their own
 * exceptions, so a failure in either does not stop the steps after it.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralravel.api.CampaignListener;
import com.ralravel.api.RequestType;
import com.ralravel.api.ResponseCallback;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.ApiClient;
import com.ralravel.util.AppUtils;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.Logger;

public class StartUp extends IntentService {

    public StartUp() {
        super("StartUp");
    }

    /**
     * Compares the version reported by AppUtils with the stored one. When they differ and a
     * registration id exists, it sends an UPGRADE request without blocking.
     */
    public static void checkAppUpgrade(final Context context) {
        try {
            String ver = AppUtils.getAppVersion(context);
            String storedVer = AppPreferences.getInstance(context).getStoredVersion(context);
            if (!TextUtils.equals(ver, storedVer)) {
                Logger.log(context, "Application version change detected");
                if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getRegistrationId())) {
                    ApiClient.getInstance(context).request(RequestType.UPGRADE, new ResponseCallback() {
                        @Override
                        public void onFailure(String response) {
                            try {
                                System.out.println("Upgrade Failure");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                System.out.println("Upgrade Success");
                                // The response must be non-empty and pass AppUtils.isValidVersion
                                // before a CampaignDispatcher thread is started with it; other
                                // responses are ignored.
                                if (!TextUtils.isEmpty(response) && AppUtils.isValidVersion(response)) {
                                        new Thread(new CampaignDispatcher(context, response)).start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void forceRegister(final Context context,AppPreferences pref) {
        try {
            // Registration runs on its own thread, named ForceRegister, so this method returns at
            // once. The registration-id check later in onHandleIntent can therefore run before
            // registration finishes.
            if (TextUtils.isEmpty(pref.getRegistrationId())) {
                Thread forceThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                          ApiClient.register(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                forceThread.setName("ForceRegister");
                 forceThread.start();

           }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            Context context = getApplicationContext();
            boolean isFromRestart = false;
            if(intent != null){
             // The "isfromRestart" extra forces a PushService start even when AppUtils reports it
             // as already running.
             isFromRestart = intent.getBooleanExtra("isfromRestart",false);
            }
            AppPreferences pref = AppPreferences.getInstance(context);

            if(pref.isPushEnabled()) {
                CampaignManager.getInstance(context);
                boolean isRunning = AppUtils.isPushRunning(context);
                if (!isRunning || isFromRestart) {
                    // From Android O, a service started from the background must use
                    // startForegroundService, and the started service must then call
                    // startForeground promptly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context,PushService.class));
                    } else {
                        context.startService(new Intent(context,PushService.class));
                    }
                }
            }
            // In case register failed and registration id is missing retry once more
            forceRegister(context,pref);

            checkAppUpgrade(context);

            // dispatch once after registration if not done yet
            if (!TextUtils.isEmpty(pref.getRegistrationId()) && !pref.isDispatched()) {
                CampaignDispatcher.dispatch(context,(CampaignListener) null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
