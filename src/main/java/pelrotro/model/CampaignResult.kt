/*
 * Holds the fetched campaigns, each a map from string keys to string values.
 */
package pelrotro.model

class CampaignResult(val campaigns: List<Map<String, String>>)
