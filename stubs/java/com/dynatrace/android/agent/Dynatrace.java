// Stand-in for com.dynatrace.android.agent.Dynatrace (Dynatrace OneAgent, not served): user actions are
// written to the log; nothing is sent anywhere.
package com.dynatrace.android.agent;

import android.util.Log;

public final class Dynatrace {
    private static final String TAG = "Dynatrace";

    private Dynatrace() {
    }

    public static DTXAction enterAction(String actionName) {
        Log.d(TAG, "enter " + actionName);
        return new DTXAction() {
            @Override
            public void reportEvent(String eventName) {
                Log.d(TAG, actionName + ": event " + eventName);
            }

            @Override
            public void leaveAction() {
                Log.d(TAG, "leave " + actionName);
            }
        };
    }

    /** Hands the modifier an action that logs what it is given. */
    public static void modifyUserAction(UserActionModifier modifier) {
        modifier.modify(new ModifiableUserAction() {
            private String name = "";

            @Override
            public void setActionName(String name) {
                this.name = name;
            }

            @Override
            public void reportValue(String key, String value) {
                Log.d(TAG, name + ": " + key + " = " + value);
            }
        });
    }

    public static void identifyUser(String userId) {
        Log.d(TAG, "identify " + userId);
    }
}
