package com.ralravel.model;

/**
 * A received campaign waiting in the cache: its row, its id and its JSON text.
 */
public class PendingCampaign {
    private final long rowId;
    private final String campaignId;
    private final String data;

    public PendingCampaign(long rowId, String campaignId, String data) {
        this.rowId = rowId;
        this.campaignId = campaignId;
        this.data = data;
    }

    public long getRowId() {
        return rowId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getData() {
        return data;
    }
}
