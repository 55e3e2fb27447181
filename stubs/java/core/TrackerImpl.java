// Stand-in for the Snowplow tracker's controller (analytics, not served): keeps a namespace's tracker and its configurations.
package core;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;

import java.util.ArrayList;
import java.util.List;

import tracker.Tracker;

public class TrackerImpl {
    private final Tracker tracker;
    private final List<Configuration> configurations = new ArrayList<>();

    public TrackerImpl(Context context, String namespace, NetworkConfiguration networkConfiguration, List<Configuration> configurations) {
        this.tracker = new Tracker(namespace);
        this.configurations.add(networkConfiguration);
        this.configurations.addAll(configurations);
    }

    public void applyConfigurations(List<Configuration> configurations) {
        this.configurations.addAll(configurations);
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String getNamespace() {
        return tracker.getNamespace();
    }
}
