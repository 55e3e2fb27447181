// Stand-in for com.moengage.inapp.model.actions.CustomAction (MoEngage SDK, not served): the key-value pairs
// an in-app click carries.
package com.moengage.inapp.model.actions;

import java.util.Map;

public class CustomAction extends Action {
    public final Map<String, Object> keyValuePairs;

    public CustomAction(Map<String, Object> keyValuePairs) {
        this.keyValuePairs = keyValuePairs;
    }
}
