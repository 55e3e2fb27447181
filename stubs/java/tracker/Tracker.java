// Stand-in for the Snowplow tracker's Tracker (analytics, not served): a tracker known by its namespace; sends nothing.
package tracker;

public class Tracker {
    private final String namespace;

    public Tracker(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }
}
