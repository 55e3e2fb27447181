// Stand-in for com.moengage.inbox.core.model.enums.ActionType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inbox.core.model.enums;

public enum ActionType {
    
}
