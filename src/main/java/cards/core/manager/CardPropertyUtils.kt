package cards.core.manager

import accessibility.AccessibilityData
import app.cards.data.Card
import app.moengage.resources.EventParams
import cards.logic.CardStaticImageKeys
import com.moengage.cards.core.model.enums.CardStaticImageType
import org.json.JSONException
import org.json.JSONObject

/**
 * Utility method that converts a static image accessibility JSON object to a map of CardStaticImageType and accessibility Data
 *
 * @param accessibilityJson Accessibility JSON object
 * @return Map of CardStaticImageType and AccessibilityData
 */
internal fun parseAccessibilityText(accessibilityJson: JSONObject): Map<CardStaticImageType, AccessibilityData> =
    buildMap {
        // A type with no entry in keyMap, or with missing or blank text, is left out. If none
        // match, the map is empty.
        CardStaticImageType.entries.forEach { key ->
            CardStaticImageKeys.keyMap()[key]?.let {
                // optString gives an empty string for a missing "text", and ifBlank turns that and
                // whitespace-only text into null.
                accessibilityJson.optJSONObject(it)?.optString("text")?.ifBlank { null }?.let { contentDescription ->
                    put(key, AccessibilityData(contentDescription))
                }
            }
        }
    }

/**
 * Utility method that converts a map of CardStaticImageType and accessibility Data to a static image accessibility JSON object
 *
 * @param map Map of CardStaticImageType and AccessibilityData
 * @return JSONObject JSON representation of static image accessibility properties
 */
@Throws(JSONException::class)
internal fun accessibilityToJson(map: Map<CardStaticImageType, AccessibilityData>): JSONObject {
    val jsonObject = JSONObject()

    // Types with no key in keyMap are dropped from the JSON without any error.
    map.forEach { entry ->
        CardStaticImageKeys.keyMap()[entry.key]?.let {
            val jsonObjectOfText = JSONObject()
            jsonObjectOfText.put("text", entry.value.contentDescription)
            jsonObject.put(it, jsonObjectOfText)
        }
    }

    return jsonObject
}

/**
 * Adds the card's category and metadata to the given event properties.
 */
internal fun addCardProperties(
    card: Card,
    properties: EventParams,
) {
    addCardMetadata(card.metaData.metaData, card.category, properties)
}

/**
 * Adds the category and every metadata entry to the given event properties.
 */
internal fun addCardMetadata(
    metadata: Map<String, Any>,
    category: String,
    properties: EventParams,
) {
    // The category is put first and metadata entries are put after it in map order. A metadata key
    // of moe_card_category is therefore put after the category.
    properties.addAttribute("moe_card_category", category)
    metadata.forEach {
        properties.addAttribute(it.key, it.value)
    }
}

/**
 * Adds the category and the campaign payload's "meta_data" entries to the given event properties.
 */
internal fun addCardMetaProperties(
    campaignPayload: JSONObject,
    category: String,
    properties: EventParams,
) {
    val metaData = campaignPayload.optJSONObject("meta_data") ?: JSONObject()
    addCardMetadata(com.moengage.core.internal.utils.CoreUtils.jsonToMap(metaData), category, properties)
}
