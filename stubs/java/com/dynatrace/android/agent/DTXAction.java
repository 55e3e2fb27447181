// Stand-in for com.dynatrace.android.agent.DTXAction (Dynatrace OneAgent, not served): a user action the app
// opens, reports into and leaves; written to the log only.
package com.dynatrace.android.agent;

public interface DTXAction {
    void reportEvent(String eventName);

    void leaveAction();
}
