/*
 * Process-wide holder of the activity showing a campaign and that campaign's id. Every accessor
 * synchronizes on the single instance. register replaces whatever was held before, and dismiss
 * finishes the activity and resets both fields.
 */
package com.ralravel.campaign;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The campaign on screen now, if any: the activity showing it registers itself.
 */
public final class ActiveCampaign {
    private static final ActiveCampaign instance = new ActiveCampaign();
    /**
     * The reference is weak, so the holder does not keep a closed activity alive; get() yields
     * null once the activity is collected.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private String campaignId = "";

    private ActiveCampaign() {
    }

    public static ActiveCampaign getInstance() {
        return instance;
    }

    public synchronized void register(Activity activity, Context context, String campaignId) {
        this.activity = new WeakReference<>(activity);
        this.campaignId = campaignId;
    }

    public synchronized String getCampaignId() {
        return campaignId;
    }

    /**
     * Returns false once the activity is collected or has started finishing.
     */
    public synchronized boolean isShowing(Context context) {
        Activity shown = activity.get();
        return shown != null && !shown.isFinishing();
    }

    /** Closes the campaign's screen. */
    public synchronized void dismiss() {
        Activity shown = activity.get();
        if (shown != null) {
            shown.finish();
        }
        // Both fields reset even when the activity was already gone, so later calls see their
        // initial state.
        activity = new WeakReference<>(null);
        campaignId = "";
    }
}
