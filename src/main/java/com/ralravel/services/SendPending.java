/*
 * Takes the first of up to getMaxPending() pending campaigns from the cache database and, when no
 * campaign is marked as processing, decides what happens to it. If CampaignManager grants
 * permission, the campaign goes to CampaignStore for processing; otherwise error "13" is reported
 * and the entry is deleted. The cache is opened and closed around each access. Every run records
 * the last-run time. An empty or failed fetch also clears the processing flag.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralravel.util.AppPreferences;
import com.ralravel.util.Logger;
import com.ralravel.util.AppUtils;
import com.ralravel.util.CampaignManager;
import com.ralravel.util.ErrorReporter;
import com.ralravel.util.JsonFields;
import com.ralravel.database.CacheDatabase;
import com.ralravel.model.PendingCampaign;
import com.ralravel.store.CampaignStore;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendPending extends IntentService {


    public SendPending() {
        super("SendPending");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Context context = getApplicationContext();
            Log.d("Ultron Lib","Pending Service Start");
            AppPreferences pref = AppPreferences.getInstance(getApplicationContext());
            CacheDatabase cache = CacheDatabase.getInstance(getApplicationContext());
            JSONObject jsonObject;
            // Stays null if opening or querying the cache throws, which sends the run down the
            // empty-list branch.
            ArrayList<PendingCampaign> dataList = null;
            String id;
            try {
                cache.open();
                int max = CampaignManager.getInstance(context).getConfig().getMaxPending();
                dataList = cache.getPendingCampaigns(max);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cache.close();
            }
            if (dataList != null && !dataList.isEmpty()) {
                    // Only one campaign is handled per run, even though up to max entries are
                    // fetched.
                    PendingCampaign cData = dataList.get(0);
                    jsonObject = new JSONObject(cData.getData());
                    id = JsonFields.extractId(jsonObject);
                    // While a campaign is processing, the call-active preference is reset from
                    // AppUtils.getSessionFlag, and nothing is picked in this run.
                    if (pref.isProcessing()) {
                        pref.setCallActive(AppUtils.getSessionFlag(context));
                    }

                    try {
                        if (!pref.isProcessing()) {
                            if (CampaignManager.checkPermission(context,cData.getData())) {
                                // Marked as processing before the cache status update, so a
                                // failure in that update still leaves the campaign picked.
                                CampaignStore.getInstance(context).markProcessing(cData.getData(), true);
                                Logger.log(context, "Picked campaign for processing from pending :" + cData.getCampaignId());
                                try {
                                    cache.open();
                                    // The looked-up status is passed to updateStatus together with
                                    // "3". When the lookup gives an empty string, no update is
                                    // made.
                                    String status = cache.getCampaignStatus(cData.getCampaignId());
                                    if(!TextUtils.isEmpty(status)) {
                                        cache.updateStatus("3",status);
                                    }
                                    Logger.log(context, "Campaign status updated in Cache table");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    cache.close();
                                }

                            } else {
                                Log.d("Ultron Lib","Permission issue from Pending");
                                Logger.log(context, "Not able to process campaign due to permission issue from Pending");
                                if(!TextUtils.isEmpty(id)) {
                                    // The error is reported only when an id was extracted, but the
                                    // delete below runs with that id either way.
                                    ErrorReporter.report(context, id, "13", false);
                                }
                                // open is outside the try, so if it throws, close is skipped and
                                // the outer catch handles the exception.
                                cache.open();
                                try {
                                    cache.deleteCampaign(id);
                                } finally {
                                    cache.close();
                                }
                            }
                        } else {
                            Logger.log(context, "Condition not satisfied in sendPending :" + pref.isProcessing());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                // Recorded whether the campaign was picked, rejected or skipped; the processing
                // flag is not touched on this branch.
                pref.setLastRun(System.currentTimeMillis());
            } else {
                pref.setProcessing(false);
                pref.setLastRun(System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
