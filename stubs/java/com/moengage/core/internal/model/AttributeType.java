// Stand-in for com.moengage.core.internal.model.AttributeType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model;

public enum AttributeType {
    DEVICE, GENERAL, TIMESTAMP, LOCATION
}
