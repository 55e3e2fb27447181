/*
 * Plain holder for two public strings: an image URL and an action URL.
 */
package com.iap.ac.android.marketing.ui.content.model;

public class Ad {
    public String imageUrl;

    public String actionUrl;
}
