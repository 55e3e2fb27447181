/*
 * Keeps one TrackerImpl per namespace in a static map, plus a current tracker returned by
 * getTracker. createTracker reuses an existing namespace by reapplying configurations to it, or
 * builds and registers a new TrackerImpl. The first tracker registered becomes current, and only
 * selectTracker changes it afterwards.
 */
package app.tracking;

import tracker.Tracker;
import core.TrackerImpl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerRegistry {
    @NonNull private static final Map<String, TrackerImpl> trackersByNamespace = new HashMap();
    @Nullable private static TrackerImpl currentTracker;

    @NonNull
    public static Tracker createTracker(@NonNull Context context, @NonNull String namespace, @NonNull NetworkConfiguration networkConfiguration, Configuration... configurations) {
        TrackerImpl tracker = trackersByNamespace.get(namespace);
        if (tracker != null) {
            // Arrays.asList returns a fixed-size list, so it is copied before the network
            // configuration is appended after the other configurations.
            List<Configuration> newConfigurationsList = new ArrayList(Arrays.asList(configurations));
            newConfigurationsList.add(networkConfiguration);
            tracker.applyConfigurations(newConfigurationsList);
        } else {
            tracker = new TrackerImpl(context, namespace, networkConfiguration, Arrays.asList(configurations));
            registerTracker(tracker);
        }

        return tracker.getTracker();
    }

    @Nullable
    public static Tracker getTracker() {
        return currentTracker == null ? null : currentTracker.getTracker();
    }

    private static synchronized boolean registerTracker(@NonNull TrackerImpl e) {
        String namespace = e.getNamespace();
        // Returns whether the namespace was already mapped; the new tracker replaces the old entry
        // either way.
        boolean alreadyExists = trackersByNamespace.put(namespace, e) != null;
        if (currentTracker == null) {
            currentTracker = e;
        }

        return alreadyExists;
    }

    /**
     * Matching is by namespace only; a tracker whose namespace is not registered leaves the
     * current tracker unchanged and returns false.
     */
    public static synchronized boolean selectTracker(@NonNull Tracker t) {
        TrackerImpl rt = trackersByNamespace.get(t.getNamespace());
        if (rt != null) {
            currentTracker = rt;
            return true;
        } else {
            return false;
        }
    }
}
