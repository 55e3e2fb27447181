// Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config, not served):
// told by the stand-in FirebaseRemoteConfig when a fetch brings changed values or fails.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
