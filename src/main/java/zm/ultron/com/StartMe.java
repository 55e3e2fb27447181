/*
 * Extends StartUp with app-specific initialisation, then runs StartUp's routine through
 * super.onHandleIntent. In order, it stores notification icons, sends a ping when a ping id
 * exists, fills in the advertising id and FCM token if they are missing, and logs the debug
 * message when push is enabled. It then marks the library initialised and saves the "rd"
 * parameter. The icon, ping and token steps catch their own exceptions; a failure anywhere else
 * skips the super call.
 */
package zm.ultron.com;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralravel.api.RequestType;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.ApiClient;
import com.ralravel.util.AppUtils;
import com.ralravel.util.Logger;
import com.ralravel.services.StartUp;

import java.io.IOException;

public class StartMe extends StartUp {

    public static void sendPing(Context context,AppPreferences pref) {
        try {
            if (!TextUtils.isEmpty(pref.getPingId())) {
                Logger.log(context,"Send Ping...");
                Log.d("HttpUtil","Send Ping....");
              // op is 1 unless a registration id exists and push is enabled. For example, a
              // registered device with push disabled still sends op=1.
              int op = 1;
               if(!TextUtils.isEmpty(pref.getRegistrationId()) && pref.isPushEnabled()){
                op = 0;
               }
                // The callback is null, so the ping's response is not handled.
                ApiClient.getInstance(context).addParam("op",String.valueOf(op)).request(RequestType.PING,null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyNotificationIcons(Context context){
        try {
            AppPreferences pref = AppPreferences.getInstance(context);
            try {
                pref.setSmallIcon(AppUtils.getNotificationIcon(context, R.drawable.axis_small_notif_icon));
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // The large icon is set from the same drawable resource as the small icon.
                pref.setLargeIcon(AppUtils.getNotificationIcon(context, R.drawable.axis_small_notif_icon));
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAdvertisingId(Context context){
        try {
            // Uses the application context rather than the parameter. getAdvertisingIdInfo blocks
            // and must not be called on the main thread; here it runs on the service's worker
            // thread.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            return info.getId();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure returns "". If that empty value is stored, the check in onHandleIntent sees
        // it as missing and tries again on the next start.
        return "";
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            AppPreferences pref = AppPreferences.getInstance(getApplicationContext());

            applyNotificationIcons(getApplicationContext());
            try {
                sendPing(getApplicationContext(),pref);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(TextUtils.isEmpty(pref.getAdvertisingId())){
                pref.setAdvertisingId(getAdvertisingId(getApplicationContext()));
            }

            try {
                if (TextUtils.isEmpty(pref.getFcmToken())) {
                    pref.setFcmToken(FirebaseInstanceId.getInstance().getToken());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if(pref.isPushEnabled()) {
                Logger.log(getApplicationContext(),pref.getDebugMessage());
            }

            pref.setInitialized(true);
            pref.saveParam("rd","04Apr19_1630");

            // Runs last, so StartUp's steps see the token, advertising id and initialised flag
            // already set.
            super.onHandleIntent(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
