// Stand-in for com.moengage.inapp.model.enums.NavigationType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.inapp.model.enums;

public enum NavigationType {
    
}
