/*
 * Process-wide singleton that dismisses the active campaign whenever clean is called, logging
 * first if one was on screen.
 */
package com.ralravel.services;

import android.content.Context;

import com.ralravel.campaign.ActiveCampaign;
import com.ralravel.util.Logger;

/**
 * Clears campaigns off the screen outside the active hours.
 */
public final class CampaignCleaner {
    private static CampaignCleaner instance;
    private final Context context;

    private CampaignCleaner(Context context) {
        // Only the application context is kept, so the singleton holds on to no activity or
        // service passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized CampaignCleaner getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignCleaner(context);
        }
        return instance;
    }

    public void clean() {
        if (ActiveCampaign.getInstance().isShowing(context)) {
            Logger.log(context, "Campaign closed outside active hours");
        }
        // Dismiss runs even when nothing is showing, so the log check never decides whether a
        // campaign is cleared.
        ActiveCampaign.getInstance().dismiss();
    }
}
