package com.alipay.plus.marketing.foundation.service;

import com.iap.ac.android.marketing.foundation.router.RouterCallback;
import java.util.Map;

/** The host's router for business-scene deep links. */
public interface MarketingFoundationDeeplinkProtocol {
    void open(String bizSceneCode, Map<String, String> params, RouterCallback callback);
}
