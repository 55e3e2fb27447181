/*
 * Routes analytics calls (events, user attributes, alias, unique id, app status) to the core
 * controller of one SdkInstance. Each public entry point resolves that instance from
 * SdkInstanceRegistry, either the default instance or one looked up by appId, and returns silently
 * with nothing logged when none is found. Attribute values are wrapped in a DeviceAttribute whose
 * type comes from CoreUtils.getAttributeType before they reach the controller. Event tracking is
 * the one path that does not call the controller directly here: it is submitted as a SyncTask on
 * the instance's event dispatcher.
 */
package app.analytics6

import android.content.Context
import app.moengage.resources.EventParams
import com.moengage.core.model.AppStatus
import com.moengage.core.model.UserGender
import com.moengage.core.internal.utils.CoreUtils
import app.tasks.SyncTask
import app.utils.DateUtils
import app.geo.GeoLocation
import logging.Logger
import app.model.DeviceAttribute
import com.moengage.core.internal.model.SdkInstance
import app.instance.CoreInstanceProvider
import app.registry.SdkInstanceRegistry
import app.annotations.SerializerAnnotation
import java.util.Locale

internal object MoEAnalyticsHelper {

    /**
     * The lambda captures context, name and properties, so the controller's trackEvent runs when
     * the dispatcher executes the "TRACK_EVENT" task, not during this call.
     */
    private fun dispatchTrackEvent(
        context: Context,
        eventName: String,
        properties: EventParams,
        sdkInstance: SdkInstance
    ) {
        sdkInstance.eventDispatcher.submitInMoEngagedSDK(
            SyncTask("TRACK_EVENT", false) {
                trackEventOnInstance(sdkInstance, context, eventName, properties)
            }
        )
    }

    /**
     * Uses the default instance; if none is registered, the event is dropped.
     */
    fun trackEvent(context: Context, eventName: String, properties: EventParams) {
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: return
        dispatchTrackEvent(context, eventName, properties, instance)
    }

    /**
     * An appId with no registered instance drops the event without any log.
     */
    fun trackEvent(context: Context, eventName: String, properties: EventParams, appId: String) {
        val instance = SdkInstanceRegistry.getInstanceForAppId(appId) ?: return
        dispatchTrackEvent(context, eventName, properties, instance)
    }

    private fun trackEventOnInstance(
        sdkInstance: SdkInstance,
        context: Context,
        eventName: String,
        properties: EventParams
    ) {
        CoreInstanceProvider.getControllerForInstance(sdkInstance).trackEvent(context, eventName, properties)
    }

    /**
     * The default-instance setters go through setUserAttribute3, which catches and logs controller
     * failures. The appId overloads go through setUserAttribute2, which lets them propagate to the
     * caller.
     */
    fun setUserName(context: Context, value: String) {
        setUserAttribute3(context, "USER_ATTRIBUTE_USER_NAME", value)
    }

    fun setUserName(context: Context, value: String, appId: String) {
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_NAME", value, appId)
    }

    fun setUserEmail(context: Context, value: String) {
        setUserAttribute3(context, "USER_ATTRIBUTE_USER_EMAIL", value)
    }

    fun setUserEmail(context: Context, value: String, appId: String) {
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_EMAIL", value, appId)
    }

    @SerializerAnnotation
    fun setAlias(context: Context, alias: Any, appId: String) {
        val instance = SdkInstanceRegistry.getInstanceForAppId(appId) ?: return
        setAliasInternal(context, alias, instance)
    }

    @SerializerAnnotation
    private fun setAliasInternal(context: Context, alias: Any, sdkInstance: SdkInstance) {
        // The alias is built under the same "USER_ATTRIBUTE_UNIQUE_ID" key that
        // setUniqueIdInternal uses. It is handed to the controller's setAlias, not setUniqueId.
        val attribute =
            DeviceAttribute("USER_ATTRIBUTE_UNIQUE_ID", alias, CoreUtils.getAttributeType(alias))
        CoreInstanceProvider.getControllerForInstance(sdkInstance).setAlias(context, attribute)
    }

    /**
     * Only the default instance is supported here, because there is no appId overload.
     */
    fun setAppStatus(context: Context, status: AppStatus) {
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: return
        setAppStatusInternal(context, status, instance)
    }

    private fun setAppStatusInternal(context: Context, status: AppStatus, sdkInstance: SdkInstance) {
        CoreInstanceProvider.getControllerForInstance(sdkInstance).setAppStatus(context, status)
    }

    @SerializerAnnotation
    fun setUniqueId(context: Context, uniqueId: Any) {
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: return
        setUniqueIdInternal(context, uniqueId, instance)
    }

    @SerializerAnnotation
    fun setUniqueId(context: Context, uniqueId: Any, appId: String) {
        val instance = SdkInstanceRegistry.getInstanceForAppId(appId) ?: return
        setUniqueIdInternal(context, uniqueId, instance)
    }

    @SerializerAnnotation
    private fun setUniqueIdInternal(context: Context, uniqueId: Any, sdkInstance: SdkInstance) {
        val attribute =
            DeviceAttribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId, CoreUtils.getAttributeType(uniqueId))
        CoreInstanceProvider.getControllerForInstance(sdkInstance).setUniqueId(context, attribute)
    }

    private fun setAttributeInternal(context: Context, attribute: DeviceAttribute, instance: SdkInstance) {
        CoreInstanceProvider.getControllerForInstance(instance).setUserAttribute(context, attribute)
    }

    private fun setAttributesInternal(context: Context, attributes: Map<String, Any>, sdkInstance: SdkInstance) {
        // An empty map is logged at level 2 and ignored. No instance lookup is affected, since the
        // caller has already resolved one.
        if (attributes.isEmpty()) {
            sdkInstance.logger.log(2) {
                "Core_MoEAnalyticsHelper setUserAttribute() : User attribute map cannot be null or empty"
            }
            return
        }
        // Each key gets its own try, so one failing attribute does not stop the rest. Blank keys
        // and null values are skipped, and keys are trimmed. For example, {" city ": "Pune", "":
        // 1, "age": null} sends only "city" = "Pune".
        for (key in attributes.keys) {
            try {
                if (key.isBlank()) {
                    continue
                }
                val value = attributes[key] ?: continue
                setAttributeInternal(
                    context,
                    DeviceAttribute(key.trim(), value, CoreUtils.getAttributeType(value)),
                    sdkInstance
                )
            } catch (throwable: Throwable) {
                sdkInstance.logger.log(1, throwable) {
                    "Core_MoEAnalyticsHelper setUserAttribute() : "
                }
            }
        }
    }

    fun setUserFirstName(context: Context, value: String) {
        setUserAttribute3(context, "USER_ATTRIBUTE_USER_FIRST_NAME", value)
    }

    fun setUserFirstName(context: Context, value: String, appId: String) {
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_FIRST_NAME", value, appId)
    }

    fun setUserGender(context: Context, gender: UserGender, appId: String) {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so a string form of
        // "FEMALE" is sent as "female".
        val genderValue = gender.toString().lowercase(Locale.ROOT)
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_GENDER", genderValue, appId)
    }

    fun setUserLastName(context: Context, value: String, appId: String) {
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_LAST_NAME", value, appId)
    }

    fun setLastKnownLocation(context: Context, lat: Double, lng: Double, appId: String) {
        // Latitude and longitude are sent together as one GeoLocation value under the key
        // "last_known_location".
        setUserAttribute2(context, "last_known_location", GeoLocation(lat, lng), appId)
    }

    fun setUserMobileNumber(context: Context, value: String, appId: String) {
        // Blank numbers such as "" or "   " are dropped before any instance lookup.
        if (value.isBlank()) {
            return
        }
        setUserAttribute2(context, "USER_ATTRIBUTE_USER_MOBILE", value, appId)
    }

    fun setUserAttributeIfValid(context: Context, attributeName: String, attributeValue: String, appId: String) {
        try {
            // Only values that CoreUtils recognises as ISO date strings are stored, after being
            // parsed by DateUtils. A blank value returns early, and any other non-ISO value is
            // ignored without a log.
            if (attributeValue.isBlank()) {
                return
            }
            if (CoreUtils.isIsoDateString(attributeValue)) {
                val isoDate = DateUtils.parseIsoDate(attributeValue)
                setUserAttribute2(context, attributeName, isoDate, appId)
            }
        } catch (throwable: Throwable) {
            // No instance is available in this method, so errors go to the global Logger rather
            // than to an instance logger.
            Logger.print(1, throwable) {
                "Core_MoEAnalyticsHelper setUserAttributeISODate() : "
            }
        }
    }

    fun setUserAttributes(context: Context, attributes: Map<String, Any>) {
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: return
        setAttributesInternal(context, attributes, instance)
    }

    /**
     * There is no try/catch here. Exceptions from building the attribute or from the controller
     * reach the caller.
     */
    fun setUserAttribute2(context: Context, name: String, value: Any, appId: String) {
        val instance = SdkInstanceRegistry.getInstanceForAppId(appId) ?: return
        setAttributeInternal(context, DeviceAttribute(name, value, CoreUtils.getAttributeType(value)), instance)
    }

    fun setUserAttribute3(context: Context, attributeName: String, attributeValue: Any) {
        // The instance lookup sits outside the try, so a missing default instance simply returns.
        // Only failures in building or setting the attribute are logged at level 1.
        val instance = SdkInstanceRegistry.getDefaultInstance() ?: return
        try {
            setAttributeInternal(
                context,
                DeviceAttribute(attributeName, attributeValue, CoreUtils.getAttributeType(attributeValue)),
                instance
            )
        } catch (throwable: Throwable) {
            instance.logger.log(1, throwable) {
                "Core_MoEAnalyticsHelper setUserAttribute() : "
            }
        }
    }
}
