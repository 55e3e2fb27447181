// Stand-in for com.moengage.core.model.UserGender (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.model;

public enum UserGender {
    
}
