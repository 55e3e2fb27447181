package com.iap.ac.android.marketing.adapter;

/**
 * When called through MarketingExtServiceProvider, this runs at most once and never receives null.
 */
public interface UserAuthorizationStatusCallback {


    /**
     * Returns the user's authorization status
     *
     * @param authorizationStatus the user's authorization status
     */
    void onResult(UserAuthorizationStatus authorizationStatus);

}
