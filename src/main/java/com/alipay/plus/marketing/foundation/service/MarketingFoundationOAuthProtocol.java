package com.alipay.plus.marketing.foundation.service;

import java.util.Map;
import java.util.Set;

/** The host's sign-in service, registered with the marketing foundation. */
public interface MarketingFoundationOAuthProtocol {
    interface Callback {
        void onResult(String authCode);
    }

    void getAuthCode(String clientId, Set<String> scopes, Map<String, String> extendedInfo, Callback callback);
}
