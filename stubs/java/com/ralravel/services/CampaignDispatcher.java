// Stand-in for com.ralravel.services.CampaignDispatcher (the bundled campaign SDK's missing half): runs no
// campaigns, so a pushed campaign message is dropped.
package com.ralravel.services;

import android.content.Context;

public final class CampaignDispatcher {
    private CampaignDispatcher() {
    }

    public static void dispatchMessage(Context context, String message) {
    }
}
