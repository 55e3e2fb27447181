/*
 * Gates and runs a campaign sync. It checks that the account, the SDK config, the module config
 * and the feature are enabled, builds a CampaignRequest from stored credentials and the last sync
 * time, sends it, and records a new last sync time only on success. The repository calls are
 * resolved through the local and remote repositories that it delegates to by interface, so
 * SyncRepository can also stand in for either one.
 */
package app.sync

import app.moengage.resources.SdkStatusChecks
import pelrotro.model.CampaignRequest
import pelrotro.model.CampaignResult
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import utils.TimeUtils
import datasource.LocalRepository
import org.json.JSONException
import pelrotro.remote.RemoteRepository
import model.EmptyResult
import com.moengage.core.internal.model.SdkInstance
import model.SuccessResult

internal class SyncRepository(
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
    private val sdkInstance: SdkInstance
) :
    LocalRepository by localRepository,
    RemoteRepository by remoteRepository {

    // Sync needs the account, the SDK and the feature to be enabled
    private fun isSyncAllowed(): Boolean = isAccountEnabled() && sdkInstance.config.isSdkEnabled
            && sdkInstance.config.moduleConfig.isEnabled && isFeatureEnabled()

    /**
     * These are listed for Java callers; the encryption and JSON exceptions can come only from the
     * delegated calls.
     */
    @Throws(
        InvalidEncryptionKeyException::class,
        NetworkRequestDisabledException::class,
        NetworkRequestFailedException::class,
        JSONException::class
    )
    fun fetchCampaignData(fromAppOpen: Boolean): CampaignResult {
        // The checks short-circuit, so no request is built when sync is not allowed.
        if (!isSyncAllowed()) {
            throw NetworkRequestDisabledException("Account/SDK/Feature disabled.")
        }

        return when (val response = fetchCampaigns(
            CampaignRequest(
                credentials = getCredentials(),
                lastSyncTime = getLastSyncTime(),
                fromAppOpen = fromAppOpen,
                isSDKDisabled = SdkStatusChecks.isSdkDisabled()
            )
        )) {
            is SuccessResult -> {
                // The time is stored before returning, so the next request sends it; an
                // EmptyResult leaves the last sync time unchanged.
                setLastSyncTime(TimeUtils.currentMillis())
                return response.data as CampaignResult
            }
            is EmptyResult -> throw NetworkRequestFailedException("API Sync Failed")
        }
    }
}
