// Stand-in for com.moengage.inapp.model.actions.Action (MoEngage SDK, not served).
package com.moengage.inapp.model.actions;

public class Action {
}
