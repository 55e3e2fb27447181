/*
 * Holds the component names ContentView passes to SpmData for spm and biz-tag lookups, including
 * the claim's rewards-source component.
 */
package com.iap.ac.android.marketing.ui.content;

public class ContentViewSpmDefine {
    public static final String ClaimVoucherSuccess = "ClaimVoucherSuccess";
    public static final String ClaimVoucherButton = "ClaimVoucherButton";
    public static final String UseVoucherButton = "UseVoucherButton";
    public static final String BannerImage = "BannerImage";
}
