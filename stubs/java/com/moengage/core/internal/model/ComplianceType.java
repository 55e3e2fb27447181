// Stand-in for com.moengage.core.internal.model.ComplianceType (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model;

public enum ComplianceType {
    
}
