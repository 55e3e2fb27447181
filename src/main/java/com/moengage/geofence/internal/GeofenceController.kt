/*
 * Keeps the device's registered geofences in step with campaigns fetched for its last known
 * location, and turns fence transitions into tracked analytics events. On app open it reads the
 * last location, then a background task fetches campaigns, registers them as fences after removing
 * the fence ids the repository still holds, and reports the campaigns back to the repository. When
 * a fence fires, hit listeners get the first chance to consume it; otherwise each triggering fence
 * is matched to a stored campaign, tracked and synced. The fencesFetched flag and the repository's
 * last sync time together decide whether a later app open fetches again.
 */
package com.moengage.geofence.internal

import utils.TimeUtils
import app.geo.GeoLocation as CompassNavigator
import geomodel.GeofenceCampaign
import com.google.android.gms.location.Geofence as Fence
import location.setAccuracyInMeters
import com.google.android.gms.location.LocationServices as GeofencingClients
import com.google.android.gms.location.GeofencingEvent
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import com.google.android.gms.location.GeofencingRequest
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.utils.getMetaData
import app.tasks.SyncTask as SdkTask
import tracking.HitContext
import com.moengage.core.internal.model.SdkInstance
import events.GeofenceHitData

internal class GeofenceController(private val sdkInstance: SdkInstance) {

    private val tag = "Geofence_3.3.2_GeofenceController"

    /**
     * Held only in memory, so a new controller always gets past the sync-interval check on its
     * first app open; the background fetch sets it once campaigns arrive.
     */
    private var fencesFetched = false

    @SuppressLint("MissingPermission")
    fun onAppOpen(context: Context) {
        sdkInstance.logger.log { "$tag onAppOpen() : " }

        if (!Composer().isSDKComponentConfigured(context)) return

        val repository = GeofenceInstanceProvider.getRepository(context, sdkInstance)
        // If already fetched fences within the sync interval time (15 minutes) skip syncing fences.
        if (fencesFetched && repository.getLastSyncTime() + 900000L > TimeUtils.currentMillis())
            return

        GeofencingClients.getFusedLocationProviderClient(context).lastLocation.addOnCompleteListener { task ->
            try {
                sdkInstance.logger.log { "$tag onAppOpen() : Location fetch complete" }
                // With no last known location the result is null and the fetch still runs with
                // 0.0, 0.0; if the location task itself failed, reading result throws and the
                // catch logs it without fetching.
                var location = CompassNavigator(0.0, 0.0)
                task.result?.let { location = CompassNavigator(it.latitude, it.longitude) }
                sdkInstance.logger.log { "$tag onAppOpen() : Location: $location" }
                fetchFencesAsync(context, location)
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag onAppOpen() : " }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun setGeofence(context: Context, campaigns: List<GeofenceCampaign>) {
        try {
            // An empty list returns before any removal, so fences already registered stay in place
            // when a fetch brings no campaigns.
            if (campaigns.isEmpty()) return

            val fence = buildFences(campaigns)

            // Removal uses the fence ids the repository returns at this moment; in
            // fetchFencesAsync this runs before repository.onFetchSuccess is called for the new
            // campaigns.
            removeGeofences(context)

            // Android 12 and later require an explicit mutability flag, and the intent is left
            // mutable so Play services can add the geofencing event extras that onGeofenceHit
            // reads.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, Intent(context, GeoFenceBroadcastReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Requesting both enter and dwell as initial triggers makes fences the device is
            // already inside fire right after registration.
            val request =
                GeofencingRequest.Builder().addGeofences(fence)
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL)
                    .build()
            // Registration completes asynchronously and its outcome is only logged, so after a
            // failure the old fences are gone and the new ones are not registered.
            GeofencingClients.getGeofencingClient(context)
                .addGeofences(request, pendingIntent)
                .addOnSuccessListener {
                    sdkInstance.logger.log { "$tag setGeofence() : Fences set" }
                }
                .addOnFailureListener {
                    sdkInstance.logger.log { "$tag setGeofence() : Fences could not be set" }
                }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag setGeofence() : " }
        }
    }

    fun removeGeofences(context: Context) {
        val fenceIds = GeofenceInstanceProvider.getRepository(context, sdkInstance).getFenceIds()
        if (fenceIds.isEmpty()) return
        GeofencingClients.getGeofencingClient(context).removeGeofences(fenceIds)
    }

    fun onGeofenceHit(context: Context, intent: Intent) {
        try {
            sdkInstance.logger.log { "$tag onGeofenceHit() : " }
            val hitData = GeofenceHitData(getMetaData(sdkInstance), intent)
            // Every listener is notified; the hit is consumed if any of them handled it.
            var isConsumed = false
            for (listener in GeofenceInstanceProvider.getCache(sdkInstance).getGeofenceHitListeners()) {
                try {
                    // A listener that throws is logged and counts as not having consumed the hit;
                    // the loop moves on to the next listener.
                    isConsumed = isConsumed or listener.onGeofenceHit(hitData)
                } catch (t: Throwable) {
                    sdkInstance.logger.log(1, t) { "$tag onGeofenceHit() : " }
                }
            }
            if (isConsumed) return

            // Processing stops quietly when the intent carries no geofencing event, no triggering
            // fences, or a transition code that transitionName does not map.
            val triggeringEvent = GeofencingEvent.fromIntent(intent) ?: return
            val transitionType = triggeringEvent.triggeringGeofences ?: return
            val transitionName = transitionName(triggeringEvent.geofenceTransition) ?: return
            val cards = GeofenceInstanceProvider.getRepository(context, sdkInstance).getGeofenceCampaigns()
            for (data in transitionType) {
                sdkInstance.logger.log { "$tag onGeofenceHit() : Processing fence: $data" }
                // The id is the text after the first underscore of the request id, so "abc_123"
                // gives "123"; with no underscore indexOf returns -1, so the whole request id is
                // kept.
                val id = data.requestId.let {
                    it.substring(it.indexOf("_") + 1)
                }
                // No match, or more than one match, skips only this fence, so the
                // remaining triggering fences in this event are still tracked.
                val fenceData = cards.singleOrNull { it.getId() == id } ?: continue

                // Each matched fence is both tracked as an analytics event and synced through the
                // repository with a manual hit context.
                trackGeofenceHit(
                    context, fenceData.getCampaignId(), transitionName,
                    triggeringEvent.triggeringLocation, id
                )
                GeofenceInstanceProvider.getRepository(context, sdkInstance).syncGeofenceHitAsync(
                    id, transitionName,
                    HitContext.manual()
                )
            }
        } catch (t: Throwable) {
            if (t is NetworkRequestDisabledException) {
                sdkInstance.logger.log(1) { "$tag onGeofenceHit() : Account or SDK Disabled." }
                return
            }
            sdkInstance.logger.log(1, t) { "$tag onGeofenceHit() : " }
        }
    }

    private fun buildFences(geofences: List<GeofenceCampaign>): List<Fence> {
        // A value of -1 for transition or accuracy leaves the builder's own setting in place;
        // every other field is copied from the campaign.
        return geofences.map {
            Fence.Builder()
                .setRequestId(it.getRequestId())
                .setCircularRegion(it.getLocation().getLatitude(), it.getLocation().getLongitude(), it.getRadius())
                .setNotificationResponsiveness(it.getNotificationTimeout())
                .setLoiteringDelay(it.getLoiteringTime()).apply {
                    if (it.getAcceptableTransition() != -1)
                        setTransitionTypes(it.getAcceptableTransition())
                    if (it.getAcceptableAccuracy() != -1)
                        setAccuracyInMeters(it.getAcceptableAccuracy())
                }.build()
        }
    }

    /**
     * Codes other than 1, 2 and 4 yield null, which makes onGeofenceHit drop the whole event.
     */
    private fun transitionName(transition: Int): String? {
        return when (transition) {
            1 -> "enter"
            4 -> "dwell"
            2 -> "exit"
            else -> null
        }
    }

    private fun fetchFencesAsync(context: Context, location: CompassNavigator) {
        // Fetch, flag update, manager callback, fence registration and repository update run in
        // this order inside one submitted task, so a failure at any step skips every later step; a
        // disabled account or SDK is logged without the stack trace.
        sdkInstance.taskHandler.submitTask(SdkTask("GEOFENCE_FETCH", true) {
            try {
                val repository = GeofenceInstanceProvider.getRepository(context, sdkInstance)
                val geoFences = repository.fetchGeoFences(location).entities
                sdkInstance.logger.log { "$tag fetchAndUpdateFences() : Campaigns: $geoFences" }
                fencesFetched = true
                GeofenceModuleManager.getInstance().onGeofencesFetched(context)
                setGeofence(context, geoFences)
                repository.onFetchSuccess(geoFences)
            } catch (t: Throwable) {
                if (t is NetworkRequestDisabledException) {
                    sdkInstance.logger.log(1) { "$tag fetchAndUpdateFences() : Account or SDK Disabled." }
                    return@SdkTask
                }
                sdkInstance.logger.log(1, t) { "$tag fetchAndUpdateFences() : " }
            }
        })
    }

    private fun trackGeofenceHit(
        context: Context, campaignId: String?,
        transitionType: String?, triggerLocation: Location?, geofenceId: String?
    ) {
        // The event carries the campaign id, transition name, trigger location and parsed fence
        // id, and is sent under the account meta from the SDK's init config.
        val properties = Properties()
        properties.addAttribute("campaign_id", campaignId)
            .addAttribute("transition_type", transitionType)
            .addAttribute("trigger_location", triggerLocation)
            .addAttribute("geo_id", geofenceId).build()
        MoEAnalyticsHelper.trackEventWithModuleDispatch(context, "MOE_GEOFENCE_HIT", properties, sdkInstance.initConfig.accountMeta)
    }
}
