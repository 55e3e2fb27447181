// Stand-in for com.ralravel.services.CampaignDispatcher (the bundled campaign SDK's missing half): runs no
// campaigns, so a pushed campaign message or a dispatch request is dropped.
package com.ralravel.services;

import android.content.Context;

import com.ralravel.api.CampaignListener;

public final class CampaignDispatcher {
    private CampaignDispatcher() {
    }

    public static void dispatchMessage(Context context, String message) {
    }

    public static void dispatch(Context context, CampaignListener listener) {
    }
}
