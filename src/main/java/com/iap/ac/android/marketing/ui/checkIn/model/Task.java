/*
 * Holds one sign-in day; only the state "FINISHED" counts as checked in.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class Task {

    public Prize prize;
    public String state;
    public String campaignId;

    public boolean isCheckIn() {
        return "FINISHED".equals(state);
    }
}
