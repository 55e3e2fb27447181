// Stand-in for com.moengage.core.model.AppStatus (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
