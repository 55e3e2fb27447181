// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.base;

public enum InstallSessionEnumStatus {
    CANCELED,
    FAILED,
    INSTALLED
}
