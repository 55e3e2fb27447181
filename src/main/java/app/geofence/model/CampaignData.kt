/*
 * Wraps a list of GeoCampaign entries, with a toString that prints each campaign.
 */
package app.geofence.model

class CampaignData(val campaigns: List<GeoCampaign>) {
    override fun toString(): String {
        return "CampaignData(campaigns=$campaigns)"
    }
}
