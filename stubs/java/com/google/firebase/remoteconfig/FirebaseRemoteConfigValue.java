// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served):
// one value of the stand-in FirebaseRemoteConfig, read as text or as a boolean.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    /** "1", "true", "t", "yes", "y", "on" are true; "", "0", "false", "f", "no", "n", "off" false. */
    public boolean asBoolean() {
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        switch (v) {
            case "1": case "true": case "t": case "yes": case "y": case "on": return true;
            case "": case "0": case "false": case "f": case "no": case "n": case "off": return false;
            default: throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }
    }
}
