// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.plus.dynamicfeature.base;

public class InstallSessionEnumStatus {
}
