/*
 * Holds header title images for the normal and disabled states, a background image and title
 * colors.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class HeadConfig {
    public String titleNormalImage;
    public String titleDisableImage;
    public String backgroundImage;
    public String titleColor;
    public String subTitleColor;
}
