// Stand-in for com.moengage.core.internal.model.storage.SharedPrefState (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.model.storage;

public enum SharedPrefState {
    
}
