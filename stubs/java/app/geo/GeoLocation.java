// Stand-in for MoEngage's GeoLocation (MoEngage SDK core, not served): a latitude/longitude pair.
package app.geo;

public class GeoLocation {
    public final double latitude;
    public final double longitude;

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
