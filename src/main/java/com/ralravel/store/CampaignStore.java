package com.ralravel.store;

import android.content.Context;

import com.ralravel.database.CacheDatabase;
import com.ralravel.services.CampaignDispatcher;
import com.ralravel.util.AppPreferences;

/**
 * Keeps received campaigns in the cache. A campaign saved with dispatch set also starts the
 * dispatcher on it.
 */
public class CampaignStore {
    private static CampaignStore instance;
    private final Context context;

    private CampaignStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CampaignStore getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignStore(context);
        }
        return instance;
    }

    public void saveCampaign(String json, boolean dispatch) {
        CacheDatabase cache = CacheDatabase.getInstance(context);
        cache.open();
        try {
            cache.addCampaign(json);
        } finally {
            cache.close();
        }
        if (dispatch) {
            new Thread(new CampaignDispatcher(context, json)).start();
        }
    }

    /** Marks whether a campaign is being processed; one campaign is processed at a time. */
    public void markProcessing(String json, boolean processing) {
        AppPreferences.getInstance(context).setProcessing(processing);
    }
}
