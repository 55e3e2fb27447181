package com.iap.ac.android.marketing.rpc.model.result;

/** The answer to asking for the check-in reminder setting. */
public class CheckInNotificationQueryResult extends MarketingBaseRpcResult {
}
