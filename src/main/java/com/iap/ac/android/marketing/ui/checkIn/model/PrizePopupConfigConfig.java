/*
 * Holds prize popup styling: background image, content text color and confirm button look.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class PrizePopupConfigConfig {
    public String backgroundImage;
    public String contentTextColor;
    public String confirmButtonTextColor;
    public String confirmButtonBackgroundImage;
}
