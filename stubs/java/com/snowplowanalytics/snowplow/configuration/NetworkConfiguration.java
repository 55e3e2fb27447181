// Stand-in for com.snowplowanalytics.snowplow.configuration.NetworkConfiguration (Snowplow tracker, not
// served): where a tracker sends its events.
package com.snowplowanalytics.snowplow.configuration;

public class NetworkConfiguration implements Configuration {
    public final String endpoint;

    public NetworkConfiguration(String endpoint) {
        this.endpoint = endpoint;
    }
}
