/*
 * Sends a device-type attribute as an event and records it, so the same value is not resent. The
 * checks run in a fixed order: the B_2.N gate, the DEVICE attribute type, then a supported value
 * type. Next the value is stored as a string in a DeviceAttribute, and any cached entry is loaded
 * through the instance's storage. W_2().r then decides whether to continue. Only after B_2.T has
 * taken the event is the attribute saved with w0. Any Throwable is caught and passed to
 * sdkInstance.d.e, so callers never see a failure.
 */
package device

import Fc.B_2
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.DeviceAttribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.core.internal.model.AttributeType
import org.json.JSONObject
import vc.W_2
import com.moengage.core.internal.storage.StorageProvider

internal class DeviceAttributeHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_DeviceAttributeHandler"

    /**
     * Only String, Int, Long, Double, Float and Boolean values pass. Null and any other type are
     * rejected.
     */
    private fun isSupportedAttributeValue(attributeValue: Any?) =
        attributeValue is String || attributeValue is Int || attributeValue is Long
                || attributeValue is Double || attributeValue is Float || attributeValue is Boolean

    /**
     *  Track the device attribute. The device attributes are tracked only once, duplicates for the
     *  same value are ignored.
     */
    fun trackDeviceAttribute2(
        context: Context,
        attribute: Attribute,
        shouldIgnoreCachedValue: Boolean
    ) {
        try {
            sdkInstance.d.e {
                "$tag trackDeviceAttribute() : Attribute: $attribute, " +
                        "shouldIgnore cached value: $shouldIgnoreCachedValue"
            }

            // only track valid supported device attributes
            if (!B_2.N(context, sdkInstance)
                || attribute.d() != AttributeType.DEVICE
                || !isSupportedAttributeValue(attribute.g())
            ) {
                return
            }

            // The value is converted with toString, so the cached comparison is made on string
            // forms.
            val storedAttribute =
                DeviceAttribute(attribute.e(), attribute.g().toString())

            val storage = StorageProvider.getRepositoryForInstance(context, sdkInstance)
            val cachedAttribute = storage.Q(storedAttribute.a())

            // shouldIgnoreCachedValue is handed to r together with the new and cached entries. A
            // false result stops here without sending or saving.
            if (!W_2().r(storedAttribute, cachedAttribute, shouldIgnoreCachedValue)) {
                sdkInstance.d.e {
                    "$tag trackDeviceAttribute() : Device attribute already sent once will not " +
                            "be sent again."
                }
                return
            }

            sdkInstance.d.e { "$tag trackDeviceAttribute() : Device attribute will be sent to server" }

            // if not previously tracked send to the server
            val attributePayload = JSONObject().put(attribute.e(), attribute.g())
            val event = Event("EVENT_ACTION_DEVICE_ATTRIBUTE", attributePayload)
            B_2.T(context, event, sdkInstance)
            // Saving comes after B_2.T, so if T throws, w0 is never reached and the next call can
            // try again.
            storage.w0(storedAttribute)
        } catch (e: Throwable) {
            sdkInstance.d.e(1, e) { "$tag trackDeviceAttribute() : " }
        }
    }
}
