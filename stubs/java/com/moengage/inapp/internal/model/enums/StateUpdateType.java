// Stand-in for com.moengage.inapp.internal.model.enums.StateUpdateType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.internal.model.enums;

public enum StateUpdateType {
    
}
