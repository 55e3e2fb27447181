/*
 * Holds the user's progress in the current sign-in round: days signed, days required and days
 * remaining.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class SignInRoundVO {
    public int roundLeftDays;
    public boolean checkInNotification;
    public boolean hasTodaySignIn;
    public int userSignInTotalDays;
    public int roundRequireSignInDays;
    public int roundTotalDays;
}
