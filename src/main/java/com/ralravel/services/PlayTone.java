/*
 * Plays the default notification sound, or the alarm sound when no notification sound is set, then
 * stops it after about two seconds.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public class PlayTone extends IntentService {
    public PlayTone() {
        super("PlayTone");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (notification == null) {
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }

            if (notification != null){
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                if (r != null){
                    r.play();
                }
                try{
                    // The sleep holds the IntentService worker thread while the tone plays. The
                    // check below then cuts off any longer sound at about two seconds, and an
                    // interrupt simply skips ahead to that stop.
                    Thread.sleep(2000);
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
                if (r != null && r.isPlaying()){
                    r.stop();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
