/*
 * Holds content-area color strings for the background, subtitle and highlighted text.
 */
package com.iap.ac.android.marketing.ui.checkIn.model;

public class ContentConfig {
    public String backgroundColor;
    public String subTitleColor;
    public String textHighlightColor;
}
