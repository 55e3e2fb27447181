/*
 * Turns the call-state string in the "stat" extra into a TelephonyManager call-state code and
 * mirrors it into two flags: the call-active preference and the CampaignManager active flag.
 * onHandleIntent maps the string and goes on only when a registration id is stored. setPhoneState
 * then applies the change, using the static lastState to skip repeated reports and to recognise an
 * answered incoming call.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.CampaignManager;

public class ReadPhoneState extends IntentService{

    /**
     * Static, so the previous state carries over between intents in the same process. It starts at
     * 0, which equals CALL_STATE_IDLE, so a first idle report is skipped.
     */
    private static int lastState;

    public ReadPhoneState() {
        super("ReadPhoneState");
    }

    public void setPhoneState(Context context,int state,AppPreferences pref){
        // A repeated report of the same state changes nothing and leaves both flags as they are.
        if(lastState == state){
            return;
        }
        switch (state){
            case TelephonyManager.CALL_STATE_IDLE :
                pref.setCallActive(false);
                CampaignManager.getInstance(context).setActive(false);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK :
                // an answered incoming call was already marked active while ringing
                if(lastState != TelephonyManager.CALL_STATE_RINGING){
                    pref.setCallActive(true);
                    CampaignManager.getInstance(context).setActive(true);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING :
                pref.setCallActive(true);
                CampaignManager.getInstance(context).setActive(true);
                break;
        }
        // Stored only after the switch, so the OFFHOOK case can still compare against the previous
        // state.
        lastState = state;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                String state = intent.getStringExtra("stat");
                AppPreferences pref = AppPreferences.getInstance(getApplicationContext());
                // With an empty state or no registration id the intent is dropped and lastState is
                // left unchanged.
                if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(pref.getRegistrationId())) {
                    int mstate;
                    if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                        mstate = TelephonyManager.CALL_STATE_IDLE;
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        mstate = TelephonyManager.CALL_STATE_OFFHOOK;
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        mstate = TelephonyManager.CALL_STATE_RINGING;
                    } else {
                        // Any unrecognised string is treated as idle, so it clears both active
                        // flags.
                        mstate = TelephonyManager.CALL_STATE_IDLE;
                    }
                    setPhoneState(getApplicationContext(), mstate, pref);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
