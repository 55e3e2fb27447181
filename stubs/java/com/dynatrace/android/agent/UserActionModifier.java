// Stand-in for com.dynatrace.android.agent.UserActionModifier (Dynatrace OneAgent, not served).
package com.dynatrace.android.agent;

public interface UserActionModifier {
    void modify(ModifiableUserAction action);
}
