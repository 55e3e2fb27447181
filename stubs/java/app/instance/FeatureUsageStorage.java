// Stand-in for MoEngage's feature usage storage (MoEngage SDK core, not served): the instance's feature usage
// kept in memory; with no SDK back end nothing is synced, so the sync version stays 0.
package app.instance;

import java.util.HashMap;
import java.util.Map;

public class FeatureUsageStorage {
    private final Map<String, String> usage = new HashMap<>();

    public int getSyncVersion() { return 0; }

    public synchronized void storeUsage(Map<String, String> usage) {
        this.usage.clear();
        this.usage.putAll(usage);
    }

    public synchronized Map<String, String> getUsage() { return new HashMap<>(usage); }
}
