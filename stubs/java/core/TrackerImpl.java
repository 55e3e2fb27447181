// Stand-in for the Snowplow tracker's controller (analytics, not served): keeps a namespace's tracker; configurations change nothing.
package core;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;

import java.util.List;

import tracker.Tracker;

public class TrackerImpl {
    private final Tracker tracker;

    public TrackerImpl(Context context, String namespace, NetworkConfiguration networkConfiguration, List<Configuration> configurations) {
        this.tracker = new Tracker(namespace);
    }

    public void applyConfigurations(List<Configuration> configurations) {
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String getNamespace() {
        return tracker.getNamespace();
    }
}
