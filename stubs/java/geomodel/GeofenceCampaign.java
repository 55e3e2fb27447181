// Stand-in for the geofence SDK's campaign model (MoEngage geofence, not served): one fence as the campaign
// server describes it.
package geomodel;

import app.geo.GeoLocation;

public class GeofenceCampaign {
    private final String id;
    private final String campaignId;
    private final GeoLocation location;
    private final float radius;
    private final int notificationTimeout;
    private final int loiteringTime;
    private final int acceptableTransition;
    private final int acceptableAccuracy;

    public GeofenceCampaign(String id, String campaignId, GeoLocation location, float radius, int notificationTimeout,
                            int loiteringTime, int acceptableTransition, int acceptableAccuracy) {
        this.id = id;
        this.campaignId = campaignId;
        this.location = location;
        this.radius = radius;
        this.notificationTimeout = notificationTimeout;
        this.loiteringTime = loiteringTime;
        this.acceptableTransition = acceptableTransition;
        this.acceptableAccuracy = acceptableAccuracy;
    }

    public String getId() { return id; }

    public String getCampaignId() { return campaignId; }

    /** The fence id behind a fixed prefix; a geofence hit drops everything up to the first underscore. */
    public String getRequestId() { return "moe_" + id; }

    public Location getLocation() { return new Location(location); }

    public float getRadius() { return radius; }

    public int getNotificationTimeout() { return notificationTimeout; }

    public int getLoiteringTime() { return loiteringTime; }

    public int getAcceptableTransition() { return acceptableTransition; }

    public int getAcceptableAccuracy() { return acceptableAccuracy; }

    public static class Location {
        private final GeoLocation location;

        Location(GeoLocation location) { this.location = location; }

        public double getLatitude() { return location.latitude; }

        public double getLongitude() { return location.longitude; }
    }

    @Override
    public String toString() {
        return "GeofenceCampaign(id=" + id + ", campaignId=" + campaignId + ", radius=" + radius + ")";
    }
}
