// Stand-in for com.dynatrace.android.agent.ModifiableUserAction (Dynatrace OneAgent, not served).
package com.dynatrace.android.agent;

public interface ModifiableUserAction {
    void setActionName(String name);

    void reportValue(String name, String value);
}
