package com.alipay.plus.marketing.foundation.service;

import com.iap.ac.android.marketing.adapter.UserAuthorizationStatusCallback;

/** The host's answer to whether the user has authorised marketing. */
public interface MarketingFoundationUserAuthorizationStatusProtocol {
    void getUserAuthorizationStatus(UserAuthorizationStatusCallback callback);
}
