package com.iap.ac.android.marketing.rpc.model.result;

/** The answer to signing the marketing agreement. */
public class UserSignAgreementResult extends MarketingBaseRpcResult {
}
