// Stand-in for com.alibaba.plus.dynamicfeature.proxy.DynamicFeatureManagerProxyImpl (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.plus.dynamicfeature.proxy;

public class DynamicFeatureManagerProxyImpl {
}
