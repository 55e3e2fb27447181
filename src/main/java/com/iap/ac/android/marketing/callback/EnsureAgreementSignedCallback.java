package com.iap.ac.android.marketing.callback;

/** Told whether the marketing agreement is signed, or why it could not be. */
public interface EnsureAgreementSignedCallback {
    void onSuccess();

    void onFailure(Exception e);
}
