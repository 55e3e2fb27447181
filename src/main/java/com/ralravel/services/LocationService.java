/*
 * Takes a latitude and longitude from an intent, saves them as a preference, and checks them
 * against the stored points of interest. matchPoiRange reads the POI entries from CampaignFileDb
 * and picks the first one whose radius covers the position. It then posts a main-thread task that
 * calls sendPoi, but only when the device is connected. sendPoi sends a POI request with the
 * entry's point and campaign ids. When the response is not empty, it adds a poi flag and the
 * entry's row id to the JSON and saves it through CampaignStore. matchPoiRange opens the database
 * first and closes it in its finally block.
 */
package com.ralravel.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralravel.database.CampaignFileDb;
import com.ralravel.store.CampaignStore;
import com.ralravel.model.PoiEntry;
import com.ralravel.util.ApiClient;
import com.ralravel.util.AppPreferences;
import com.ralravel.util.ConnectivityChecker;
import com.ralravel.util.DebugLog;
import com.ralravel.util.Logger;
import com.ralravel.api.RequestType;
import com.ralravel.api.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public class LocationService extends IntentService {

    public LocationService(){
        super("LocationService");
    }

    /**
     * Builds two Location objects with an empty provider name and returns Location.distanceTo in
     * meters. Double.valueOf throws on null or non-numeric text, and the caller's outer catch then
     * ends the whole scan.
     */
    private static float distanceMeters(String lat1, String lng1, String lat2, String lng2) {
        Location locF = new Location("");
        locF.setLatitude(Double.valueOf(lat1));
        locF.setLongitude(Double.valueOf(lng1));
        Location locT = new Location("");
        locT.setLatitude(Double.valueOf(lat2));
        locT.setLongitude(Double.valueOf(lng2));
        return locF.distanceTo(locT);
    }

    public static void sendPoi(final Context context, PoiEntry poiEntry){
        try{
            ResponseCallback callback;
            String poiUrl = AppPreferences.getInstance(context).getPoiUrl();
            if (context != null){
                if (!TextUtils.isEmpty(poiUrl)){
                    callback = new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try{
                                if (!TextUtils.isEmpty(response)){
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A response of {"result":false} is only logged. A response
                                    // with result true, or one with no "result" key, is saved. A
                                    // non-boolean "result" makes getBoolean throw into the catch
                                    // below, so nothing is saved.
                                    if (jsonObject.has("result")){
                                        boolean result = jsonObject.getBoolean("result");
                                        if (!result){
                                            Logger.log(context,"No campaign exist :");
                                        } else {
                                            jsonObject.put("poi",true);
                                            jsonObject.put("row_id",poiEntry.getRowId());
                                            // The saved JSON carries poi=true and the row id, so
                                            // the stored campaign can be traced back to the POI
                                            // entry that matched.
                                            CampaignStore.getInstance(context).saveCampaign(jsonObject.toString(),false);
                                        }
                                    } else {
                                        jsonObject.put("poi",true);
                                        jsonObject.put("row_id",poiEntry.getRowId());
                                        CampaignStore.getInstance(context).saveCampaign(jsonObject.toString(),false);
                                    }
                                    DebugLog.log("Log Service Poi Success");
                                    Logger.log(context,"Poi sent success :");
                                } else {
                                    DebugLog.log("Log Service Poi response is empty");
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            DebugLog.log("Log Service Poi Failure");
                        }
                    };

                    // The request is built and sent only when a POI url is stored. The anonymous
                    // callback captures context and poiEntry for use when the reply arrives.
                    ApiClient.getInstance(context).buildPoiRequest(poiEntry.getPointId(),poiEntry.getCampaignId()).send(RequestType.POI,callback);
                } else {
                    DebugLog.log("Poi url is empty");
                }

            } else {
                DebugLog.log("Poi Context is null");
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void matchPoiRange(final Context context, String lat, String lng){
        CampaignFileDb campaignFileDb = CampaignFileDb.getInstance(context);
        campaignFileDb.open();
        try{
            Logger.log(context,"POI Read lat :"+lat+" and longitude :"+lng);
            // When the list is null, no match is attempted, but the finally block still closes the
            // database.
            ArrayList<PoiEntry> poiEntries = campaignFileDb.getPoiEntries();
            PoiEntry poiEntry = null;
            if (poiEntries != null) {
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
                    // Pick the first POI whose radius contains the given position
                    for (int i = 0; i<poiEntries.size(); i++){
                        poiEntry = poiEntries.get(i);
                        // The distance is truncated to whole meters. For example, 149.9 m becomes
                        // 149 and matches a range of "149".
                        int range = (int) distanceMeters(lat,lng,poiEntry.getLat(),poiEntry.getLng());
                        DebugLog.log("Range"+String.valueOf(range));
                        DebugLog.log("POI Range"+poiEntry.getRange());
                        // Integer.valueOf parses the stored range text. A non-integer range throws
                        // and ends the loop through the outer catch.
                        if(range <= Integer.valueOf(poiEntry.getRange())){
                            DebugLog.log("Comes in range"+poiEntry.getRange());
                            Logger.log(context,"Comes in range"+poiEntry.getRange());
                            break;
                        }

                        // The entry is cleared on every miss, so poiEntry is non-null after the
                        // loop only when break ran. Empty lat or lng also leaves it null, so
                        // nothing is sent.
                        poiEntry = null;
                    }
                    DebugLog.log("Poi request id doesn't matched");
                }
                if(poiEntry != null){
                    // The entry is copied into a local that is never reassigned, because the
                    // anonymous Runnable can only capture effectively final variables.
                    PoiEntry finalPoi = poiEntry;
                    // The send is posted to the main looper, so it runs after this method returns
                    // and the database is closed. It does not run on the IntentService worker
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                // With no connection the match is dropped; nothing queues it for
                                // later.
                                if (ConnectivityChecker.isConnected(context)){
                                    sendPoi(context,finalPoi);
                                    Logger.log(context,"POI Matched and Point ID is :"+finalPoi.getPointId()+" And POI Matched and Campaign ID is :"+finalPoi.getCampaignId());
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });

                }
                try{
                    DebugLog.log("POI "+lat+" : "+lng);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

        } catch (Exception e){
            e.printStackTrace();
        } finally{
            campaignFileDb.close();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            DebugLog.log("LocationService Started");
            String lat = "";
            String lng = "";
            if (intent != null){
                lat = intent.getStringExtra("lat");
                lng = intent.getStringExtra("longitude");
                AppPreferences.getInstance(getApplicationContext()).saveParam("LOCATION",lat+","+lng);
            }
            matchPoiRange(getApplicationContext(), lat, lng);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
