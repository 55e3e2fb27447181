// Stand-in for com.moengage.cards.core.model.VisibilityStatus (MoEngage SDK, not served): the constants its callers name.
package com.moengage.cards.core.model;

public enum VisibilityStatus {
    
}
