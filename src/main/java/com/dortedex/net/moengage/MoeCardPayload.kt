/*
 * Maps each card payload field to its string key.
 */
package com.dortedex.net.moengage

enum class MoeCardPayload(val id: String) {
    CAMPAIGN_NAME("moe_campaign_name"),
    CAMPAIGN_ID("moe_campaign_id")
}
