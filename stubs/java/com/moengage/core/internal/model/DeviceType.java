// Stand-in for com.moengage.core.internal.model.DeviceType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model;

public enum DeviceType {
    TV
}
