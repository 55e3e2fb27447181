// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode (Alipay+/Griver/IAP container SDK, not served).
package com.alibaba.plus.dynamicfeature.base;

public enum InstallErrorEnumCode {
    UNKNOWN_ERROR
}
