package com.ralravel.model;

/**
 * A point of interest of a campaign: where it is (latitude, longitude) and its range in meters, all
 * as text, as the server sends them.
 */
public class PoiEntry {
    private final String rowId;
    private final String pointId;
    private final String campaignId;
    private final String lat;
    private final String lng;
    private final String range;

    public PoiEntry(String rowId, String pointId, String campaignId, String lat, String lng, String range) {
        this.rowId = rowId;
        this.pointId = pointId;
        this.campaignId = campaignId;
        this.lat = lat;
        this.lng = lng;
        this.range = range;
    }

    public String getRowId() {
        return rowId;
    }

    public String getPointId() {
        return pointId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getRange() {
        return range;
    }
}
