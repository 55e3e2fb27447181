/*
 * Turns up to three JSON strings into one EventParams: buildProperties creates the object, then
 * the general, location and date parsers each add attributes to it in that order, and finally the
 * non-interactive flag is applied if asked. Each parser skips its input when it is null, blank or
 * fails isValidJson, so one bad string does not stop the others.
 */
package attributes

import app.geo.GeoLocation
import org.json.JSONObject
import app.moengage.resources.EventParams

class AttributeParser {

    private fun parseGeneralAttributes(generalAttrJson: String?, properties: EventParams) {
        if (generalAttrJson.isNullOrBlank() || !generalAttrJson.isValidJson()) return

        val attrJSON = JSONObject(generalAttrJson)
        val keys = attrJSON.keys()

        // Values keep their JSON types, so {"age":30} adds "age" with the number 30.
        keys.forEach { key ->
            if (key.isNullOrBlank()) return@forEach
            properties.addAttribute(key, attrJSON[key])
        }
    }

    private fun parseLocationAttributes(locationAttrJson: String?, properties: EventParams) {
        // extract location attributes
        if (locationAttrJson.isNullOrBlank() || !locationAttrJson.isValidJson()) return
        val attrJSON = JSONObject(locationAttrJson)
        val keys = attrJSON.keys()
        // Each value must be an object with numeric latitude and longitude;
        // {"home":{"latitude":1.5,"longitude":2.0}} adds "home" as GeoLocation(1.5, 2.0).
        keys.forEach { key ->

            val locValue = attrJSON[key] as JSONObject
            if (key.isNullOrBlank()) return@forEach

            properties.addAttribute(
                key,
                GeoLocation(
                    locValue.getDouble("latitude"),
                    locValue.getDouble("longitude")
                )
            )
        }
    }

    private fun parseDateAttributes(dateAttrJson: String?, properties: EventParams) {
        // extract date attributes
        if (dateAttrJson.isNullOrBlank() || !dateAttrJson.isValidJson()) return

        val attrJSON = JSONObject(dateAttrJson)
        val keys = attrJSON.keys()
        keys.forEach { key ->
            if (key.isNullOrBlank()) return@forEach
            // Dates are passed through as their string form, not parsed.
            properties.addAttribute(key, attrJSON.getString(key))
        }
    }

    fun buildProperties(
        generalAttrJson: String?,
        locationAttrJson: String?,
        dateAttrJson: String?,
        nonInteractive: Boolean
    ): EventParams {
        val properties = EventParams()
        // extract all general attributes
        parseGeneralAttributes(generalAttrJson, properties)
        // extract all location attributes
        parseLocationAttributes(locationAttrJson, properties)
        // extract all date attributes
        parseDateAttributes(dateAttrJson, properties)

        // Applied last, after all attributes are added.
        if (nonInteractive)
            properties.setNonInteractive()

        return properties
    }
}
