package com.iap.ac.android.marketing.ui.confirm;

/**
 * The callback interface for handling confirm event. Mainly invoked when user
 * makes a decision whether to claim this voucher or close this popup view. In
 * both methods, you should return back to your own biz flow, e.g restore your
 * native WebView or not.
 */
public interface ConfirmCallback {
    /**
     * Will be called when a user confirms his willingness of claiming this voucher.
     */
    void onConfirm();
    /**
     * Will be called when a user cancels the claim and closes current view.
     */
    void onCancel();
}
