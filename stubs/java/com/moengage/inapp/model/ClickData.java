// Stand-in for com.moengage.inapp.model.ClickData (MoEngage SDK, not served): an in-app click and its action.
package com.moengage.inapp.model;

import com.moengage.inapp.model.actions.Action;

public class ClickData {
    private final Action action;

    public ClickData(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
