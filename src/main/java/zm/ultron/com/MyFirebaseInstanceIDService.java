/*
 * Handles Firebase instance-ID token refreshes. A non-empty token is stored in AppPreferences, the
 * registration-pending flag is cleared, the token is broadcast to the app's own package and
 * logged, and a CampaignDispatcher dispatch is posted to the main thread.
 */
package zm.ultron.com;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ralravel.api.CampaignListener;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.Logger;
import com.ralravel.services.CampaignDispatcher;
import com.ralravel.ultron.Global;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {



    /**
     * Sends ACTION_ULTRON with type TYPE_GCM and the token as the message. The package name is
     * added as a category, so only receivers whose intent filters declare that category will
     * match.
     */
    private static void broadcastToken(Context context,String token){
        Intent intent = new Intent(Global.ACTION_ULTRON);
        intent.putExtra(Global.EXTRA_TYPE, Global.TYPE_GCM);
        intent.putExtra(Global.EXTRA_MESSAGE,token);
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }


    private void handleToken(final Context context, String refreshedToken) {
        if(!TextUtils.isEmpty(refreshedToken)) {
            Log.d("CORE FCM", "Refreshed token: " + refreshedToken);
            try {
                AppPreferences pref = AppPreferences.getInstance(context);
                String token = refreshedToken;
                if (!TextUtils.isEmpty(token)) {
                    pref.setFcmToken(token);
                    pref.setRegistrationPending(false);
                    broadcastToken(context,token);
                    Logger.log(context,"GCM Registered :"+token);
                    // Posting to the main looper makes the dispatch run on the main thread rather
                    // than on the thread that delivered the refresh.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CampaignDispatcher.dispatch(context,(CampaignListener) null);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        try {
            // getToken can return null before a token has been generated; handleToken then does
            // nothing.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            handleToken(getApplicationContext(),refreshedToken);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
