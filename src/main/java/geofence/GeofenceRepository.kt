package geofence

import appstate.CoreConfig
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import model.CampaignResponse
import model.EmptyResult
import com.moengage.core.internal.model.SdkInstance
import model.SuccessResult
import utils.TimeUtils
import geofencelocal.LocalGeofenceRepository
import app.geofence.model.CampaignData
import app.geofence.model.GeoCampaign
import app.geofence.model.GeoKey
import app.geofence.model.GeoTransitionRequest
import app.geofence.model.LocationRequest
import geofenceremote.RemoteGeofenceRepository
import app.geo.GeoLocation
import com.moengage.core.internal.model.network.BaseRequest
import app.moengage.resources.SdkStatusChecks

/**
 * Implements both repository interfaces by delegating to the injected local and remote
 * repositories, and adds the sync checks that guard network calls.
 */
class GeofenceRepository(
    private val remoteRepository: RemoteGeofenceRepository,
    private val localRepository: LocalGeofenceRepository,
    private val sdkInstance: SdkInstance
) : LocalGeofenceRepository, RemoteGeofenceRepository {

    private val tag = "Geofence_5.0.1_GeofenceRepository"

    // ---------------- Logic Checks ----------------

    private fun isSyncEnabled(): Boolean {
        val config = sdkInstance.config
        // All five conditions must hold. If any one is false, campaign fetches and geofence hit
        // posts are both blocked before a request is built.
        return isSdkEnabled() && config.isAccountEnabled &&
                config.moduleConfig.isGeofenceEnabled && shouldSyncGeofences() && isModuleEnabled()
    }

    fun shouldSyncGeofences(): Boolean {
        return isGeofenceSyncEnabled()
    }

    // ---------------- Repository Implementation ----------------

    override fun getStoredIdentifiers(): List<GeoKey> {
        return localRepository.getStoredIdentifiers()
    }

    override fun storeIdentifiers(identifiers: List<GeoKey>) {
        return localRepository.storeIdentifiers(identifiers)
    }

    override fun isModuleEnabled(): Boolean {
        return localRepository.isModuleEnabled()
    }


    override fun isSdkEnabled(): Boolean {
        return localRepository.isSdkEnabled()
    }

    override fun getLastSyncTime(): Long {
        return localRepository.getLastSyncTime()
    }

    override fun setLastSyncTime(lastSyncTime: Long) {
        localRepository.setLastSyncTime(lastSyncTime)
    }

    override fun isGeofenceSyncEnabled(): Boolean {
        return localRepository.isGeofenceSyncEnabled()
    }

    override fun setGeofenceSyncEnabled(isGeofenceSyncEnabled: Boolean) {
        localRepository.setGeofenceSyncEnabled(isGeofenceSyncEnabled)
    }

    override fun getUniqueId(): String {
        return localRepository.getUniqueId()
    }

    override fun clearData() {
        localRepository.clearData()
    }

    override fun getAccount(): BaseRequest {
        return localRepository.getAccount()
    }

    override fun fetchCampaigns(request: LocationRequest): CampaignResponse {
        return remoteRepository.fetchCampaigns(request)
    }

    override fun postGeofenceHit(request: GeoTransitionRequest): CampaignResponse {
        return remoteRepository.postGeofenceHit(request)
    }

    // ---------------- Fetch Campaigns (Network + DB) ----------------
    /**
     * Fetches campaigns from the network and updates the local last sync time.
     *
     * @param lastKnownLocation The last known device location sent with the request.
     * @return The [CampaignData] returned by the server.
     *
     * @throws NetworkRequestDisabledException if the module or sync is disabled.
     * @throws NetworkRequestFailedException if the API returns a failed response.
     */
    fun fetchCampaignData(lastKnownLocation: GeoLocation): CampaignData {
        // 1. Check if sync is enabled for the account/SDK
        if (!isSyncEnabled()) {
            // Thrown before any request, so the stored last sync time is left unchanged.
            throw NetworkRequestDisabledException("Account/SDK disabled")
        }

        // 2. Network Request
        val response = fetchCampaigns(
            LocationRequest(
                request = getAccount(),
                location = lastKnownLocation,
                isForeground = CoreConfig.isAppForeground()
            )
        )

        // 3. Success Handling
        return when (response) {
            is SuccessResult -> {
                // Update Sync Time upon successful completion of the request
                setLastSyncTime(TimeUtils.currentMillis())
                // The last sync time is updated only on success. The cast assumes a successful
                // fetch always carries CampaignData and throws ClassCastException otherwise.
                response.data as CampaignData
            }
            // 4. Failed Result Handling
            is EmptyResult -> {
                // Callers must handle this. The previous last sync time stays in place, so the
                // next sync check still counts from the last successful fetch.
                throw NetworkRequestFailedException("API Sync failed")
            }
        }
    }

    // ---------------- POST Geofence Hit ----------------
    /**
     * Posts a geofence transition to the server. Failures are logged, not thrown.
     *
     * @param geoId The geofence ID being tracked.
     * @param transitionType The type of the transition.
     * @param isForeground Flag to indicate if the app was in the foreground during the event.
     */
    fun trackGeofenceHit(geoId: String, transitionType: String, isForeground: Boolean) {
        // Every failure, including the disabled check below, ends in this catch, so this method
        // never throws to its caller.
        try {
            // Check if sync is enabled for the account/SDK
            if (!isSyncEnabled()) {
                // Thrown only so the catch below logs it. No request is sent.
                throw NetworkRequestDisabledException("Account/SDK disabled")
            }

            postGeofenceHit(
                GeoTransitionRequest(
                    request = getAccount(),
                    isForeground = isForeground,
                    transitionType = transitionType,
                    geoId = geoId,
                    pushId = getUniqueId(),
                    shouldCloseConnectionAfterRequest = SdkStatusChecks.isSdkDisabled()
                )
            )

        } catch (e: Throwable) {
            sdkInstance.logger.e(e) { "$tag geofenceHit() : " }
        }
    }

    /**
     * Returns the geofence IDs of the stored identifiers.
     *
     * @return List of geofence IDs.
     */
    fun getGeofenceIds(): List<String> {
        // Gives one ID per stored key, in stored order. Duplicate IDs are not removed.
        return getStoredIdentifiers().map { it.geoId }.ifEmpty { emptyList() }
    }

    /**
     * Saves a list of campaign identifiers, mapping campaign IDs to geofence IDs.
     *
     * @param campaigns List of [GeoCampaign] objects to store for tracking.
     */
    fun saveCampaignIdentifiers(campaigns: List<GeoCampaign>) {
        // Builds one key per campaign, keeping order and duplicates. An empty list is still passed
        // to storeIdentifiers.
        val identifiers = campaigns.map { campaign ->
            GeoKey(geoId = campaign.geoId, campaignId = campaign.campaignId)
        }
        storeIdentifiers(identifiers)
    }
}
