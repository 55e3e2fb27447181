// Stand-in for com.snowplowanalytics.snowplow.configuration.Configuration (Snowplow tracker, not served):
// the common type of a tracker's configurations.
package com.snowplowanalytics.snowplow.configuration;

public interface Configuration {
}
