/*
 * Gives one process-wide instance, made when the class loads, so every caller reads and edits the
 * same header set.
 */
package com.alipay.plus.marketing.foundation.rpc;

/** Holds the RPC settings of the marketing foundation. */
public class MarketingRpcManager {
    private static final MarketingRpcManager INSTANCE = new MarketingRpcManager();
    private final MarketingRpcAppInfo rpcAppInfo = new MarketingRpcAppInfo();

    public static MarketingRpcManager getInstance() {
        return INSTANCE;
    }

    public MarketingRpcAppInfo getRpcAppInfo() {
        return rpcAppInfo;
    }
}
