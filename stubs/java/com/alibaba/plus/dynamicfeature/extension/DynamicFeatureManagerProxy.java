// Stand-in for com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.plus.dynamicfeature.extension;

public class DynamicFeatureManagerProxy {
}
