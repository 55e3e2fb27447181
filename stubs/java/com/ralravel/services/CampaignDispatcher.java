// Stand-in for com.ralravel.services.CampaignDispatcher (the bundled campaign SDK's missing half): runs no
// campaigns, so a pushed campaign message, a dispatch request or a
// server response handed to it as a task is dropped.
package com.ralravel.services;

import android.content.Context;

import com.ralravel.api.CampaignListener;

public final class CampaignDispatcher implements Runnable {
    public CampaignDispatcher(Context context, String response) {
    }

    @Override
    public void run() {
    }

    public static void dispatchMessage(Context context, String message) {
    }

    public static void dispatch(Context context, CampaignListener listener) {
    }
}
