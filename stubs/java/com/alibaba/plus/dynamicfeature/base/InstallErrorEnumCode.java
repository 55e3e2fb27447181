// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.base;

public enum InstallErrorEnumCode {
    UNKNOWN_ERROR(-100, "unknown error");

    private final int code;
    private final String message;

    InstallErrorEnumCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
