package com.iap.ac.android.marketing;

/** What the host starts the promo module with. */
public class PromoInitConfig {
    public String envType;
}
