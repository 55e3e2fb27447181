/*
 * Holds check-in button images and text colors for the enabled and disabled states, plus a
 * redirection image and URL.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class CheckInBtnConfigConfig {
    public String backgroundImageNormal;
    public String backgroundImageDisEnabled;
    public String textColor;
    public String textColorDisEnabled;
    public String selectedUrl;
    public String backgroundRedirectionImage;
}
