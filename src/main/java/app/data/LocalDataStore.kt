package app.data

import app.core.utils.RequestPayload
import app.core.model.DevicePreferences
import config.InAppConfig
import app.core.model.InitConfig
import app.core.model.PushTokens
import com.moengage.core.internal.model.SdkInstance
import app.core.model.StoredAttribute
import analytics.entity.UserSessionEntity
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.model.ComplianceType
import com.moengage.core.model.environment.MoEngageEnvironment
import app.core.config.RemoteConfig
import app.core.db.entity.AttributeCacheEntity
import app.core.db.entity.BatchEntity
import app.core.db.entity.DataPointEntity
import app.core.db.entity.InboxEntity
import app.core.debugger.DebuggerConfig
import app.request.BaseRequest
import app.core.remoteconfig.RemoteConfigState
import org.json.JSONException
import org.json.JSONObject

/**
 * Interface for data persistence and retrieval within the SDK.
 *
 * Provides methods for storing and managing device attributes, preferences, inbox data,
 * user attributes, sessions, data points, batches, and remote configuration.
 */
internal interface LocalDataStore : DataLocalRepository,
    CrashDataDao {
    /**
     * Retrieves the current device preferences.
     * @return The [DevicePreferences] object.
     */
    fun getDevicePreferences(): DevicePreferences

    /**
     * Retrieves the push tokens.
     * @return The [PushTokens] object.
     */
    fun getPushTokens(): PushTokens

    /**
     * Retrieves the SDK status.
     * @return The [InAppConfig] object.
     */
    fun getSdkStatus(): InAppConfig

    /**
     * Stores the SDK status.
     * @param status The status to store.
     */
    fun storeSdkStatus(status: InAppConfig)

    /**
     * Stores the push token under the given key.
     * @param key The key to store the token under.
     * @param token The push token to store.
     */
    fun storePushToken(
        key: String,
        token: String
    )

    /**
     * Stores a device attribute.
     * @param deviceAttribute The device attribute to store.
     */
    fun storeDeviceAttribute(deviceAttribute: StoredAttribute)

    /**
     * Stores user identity information.
     * @param identity A map containing the user identity data.
     */
    fun storeIdentity(identity: Map<String, String>)

    /**
     * Retrieves the stored user identity information.
     * @return A map containing the identity data, or null.
     */
    fun getStoredIdentity(): Map<String, String>?

    /**
     * Stores the push opt-in state.
     * @param state The opt-in state.
     */
    fun setPushOptIn(state: Boolean)

    /**
     * Stores the data tracking state.
     * @param status The data tracking state.
     */
    fun setDataTrackingEnabled(status: Boolean)

    /**
     * Checks if data tracking is opted out.
     * @return True if tracking is opted out, false otherwise.
     */
    fun isTrackingOptedOut(): Boolean

    /**
     * Enables or disables the debug log.
     * @param isEnabled True to enable the debug log, false to disable.
     */
    fun setRemoteLoggingEnabled(isEnabled: Boolean)

    /**
     * Checks if the debug log is enabled.
     * @return True if the debug log is enabled, false otherwise.
     */
    fun isDebugLogEnabled(): Boolean

    /**
     * Stores the identifier tracking state.
     * @param state The identifier tracking state.
     */
    fun setIdTracking(state: Boolean)

    /**
     * Retrieves the encryption key.
     * @return The encryption key as a string, or null if not found.
     */
    fun getEncryptionKey(): String?

    /**
     * Checks if analytics is enabled.
     * @return True if analytics is enabled, false otherwise.
     */
    fun isAnalyticsEnabled(): Boolean

    /**
     * Checks if the feature is enabled.
     * @return True if the feature is enabled, false otherwise.
     */
    fun isFeatureEnabled(): Boolean

    /**
     * Checks if the inbox is enabled.
     * @return True if the inbox is enabled, false otherwise.
     */
    fun isInboxEnabled(): Boolean

    /**
     * Checks if the SDK is initialized.
     * @return True if the SDK is initialized, false otherwise.
     */
    fun isSdkInitialised(): Boolean

    /**
     * Retrieves the last time remote configurations were synchronized.
     * @return The last sync time in milliseconds.
     */
    fun getLastConfigSyncTime(): Long

    /**
     * Retrieves the names of all screens being tracked.
     * @return A set of screen names being tracked, or null.
     */
    fun getTrackedScreenNames(): Set<String>?

    /**
     * Retrieves the current state of remote configurations.
     * @return The [RemoteConfigState] object.
     */
    fun getRemoteConfigState(): RemoteConfigState

    /**
     * Retrieves the application key (App ID).
     * @return The app ID as a string.
     */
    fun getAppId(): String

    /**
     * Retrieves the push key.
     * @return The push key, or null.
     */
    fun getPushKey(): String?

    /**
     * Sets the screen names to be tracked.
     * @param screenNames The set of screen names.
     */
    fun setTrackedScreenNames(screenNames: Set<String>)

    /**
     * Sets the application version code.
     * @param versionCode The version code of the application.
     */
    fun setAppVersionCode(versionCode: Int)

    /**
     * Retrieves the application version name.
     * @return The version name of the application.
     */
    fun getAppVersionName(): String

    /**
     * Gets the unique identifier for the device.
     * @return The unique ID as a string.
     */
    fun getUniqueId(): String?

    /**
     * Gets the client identifier for the device.
     * @return The client ID as a string.
     */
    fun getDeviceIdentifier(): String

    /**
     * Sets the timestamp of the last batch sync.
     * @param time The sync time in milliseconds.
     */
    fun setLastBatchSyncTime(time: Long)

    /**
     * Gets the timestamp of the last batch sync.
     * @return The sync time in milliseconds.
     */
    fun getLastBatchSyncTime(): Long

    /**
     * Gets the [AttributeCacheEntity].
     * @param attributeName The name of the attribute to retrieve.
     * @return The user attribute entity, or null if not found.
     */
    fun getUserAttribute(attributeName: String): AttributeCacheEntity?

    /**
     * Updates the value of a specific attribute.
     * @param attribute The attribute to update.
     */
    fun updateUserAttribute(attribute: AttributeCacheEntity)

    /**
     * Saves the value of a specific attribute.
     * @param attribute The attribute to save.
     */
    fun saveUserAttribute(attribute: AttributeCacheEntity)

    /**
     * Retrieves the identity linked to the user.
     * @return A map containing the linked identity information.
     */
    fun getIdentity(): Map<String, String>?

    /**
     * Saves the session.
     * @param session The session data to be saved.
     */
    fun saveSession(session: UserSessionEntity)

    /**
     * Retrieves the session data.
     * @return A [UserSessionEntity] object, or null.
     */
    fun getSession(): UserSessionEntity?

    /**
     * Gets the number of data points stored.
     * @return The number of data points as an integer.
     */
    fun getDataPointCount(): Int

    /**
     * Clears the SDK's cache.
     */
    fun clearCache()

    /**
     * Clears the cache of user sessions.
     */
    fun clearSessionCache()

    /**
     * Clears the cache of tokens.
     */
    fun clearTokens()

    /**
     * Clears the cache of user data.
     */
    fun clearUserData()

    /**
     * Clears the stored data.
     */
    fun clearStoredData()

    /**
     * Gets the timestamp of the last update.
     * @return The last update time in milliseconds.
     */
    fun getLastUpdateTime(): Long

    /**
     * Sets the timestamp of the last update.
     * @param time The update time in milliseconds.
     */
    fun setLastUpdateTime(time: Long)

    /**
     * Gets the number of sessions.
     * @return The number of sessions as an integer.
     */
    fun getSessionCount(): Int

    /**
     * Retrieves the platform name.
     * @return The platform name as a string.
     */
    fun getPlatformName(): String

    /**
     * Retrieves the configuration.
     * @return The [InitConfig] object.
     */
    @Throws(JSONException::class)
    fun getInitConfig(): InitConfig

    /**
     * Stores the app state.
     * @param state The app state as an int value.
     */
    fun setAppState(state: Int)

    /**
     * Sets the installation time.
     * @param time The installation time in milliseconds.
     */
    fun setInstallTime(time: Long)

    /**
     * Gets the installation time.
     * @return The installation time in milliseconds.
     */
    fun getInstallTime(): Long

    /**
     * Sets the Google Advertising ID.
     * @param gaid The Google Advertising ID.
     */
    fun setGaid(gaid: String)

    /**
     * Gets the Google Advertising ID.
     * @return The Google Advertising ID, or null.
     */
    fun getGaid(): String?

    /**
     * Checks if background sync is enabled.
     * @return True if background sync is enabled, false otherwise.
     */
    fun isBackgroundSyncEnabled(): Boolean

    /**
     * Enables or disables background sync.
     * @param isEnabled True to enable background sync, false to disable it.
     */
    fun setBackgroundSyncEnabled(isEnabled: Boolean)

    /**
     * Retrieves the environment type, or null.
     */
    fun getEnvironment(): MoEngageEnvironment?

    /**
     * Sets the environment type.
     */
    fun setEnvironment(environment: MoEngageEnvironment)

    /**
     * Sets the registration status of the verification.
     */
    fun setVerificationRegistered(hasVerificationRegistered: Boolean)

    /**
     * Checks the registration status of the verification.
     */
    fun isVerificationRegistered(): Boolean

    /**
     * Stores the configuration string.
     * @param configurationString The configuration string.
     */
    fun setConfigurationString(configurationString: String)

    /**
     * Retrieves the remote config, or null.
     */
    @Throws(JSONException::class)
    fun getRemoteConfig(sdkInstance: SdkInstance): RemoteConfig?

    /**
     * Stores the compliance type.
     * @param complianceType The compliance type.
     */
    fun setComplianceType(complianceType: ComplianceType)

    /**
     * Resets the notification state.
     */
    fun resetNotificationState()

    /**
     * Stores the encryption key.
     * @param encryptionEncodedKey The encryption key as a string.
     */
    fun setEncryptionKey(encryptionEncodedKey: String)

    /**
     * Resets the inbox state.
     */
    fun resetInboxState()

    /**
     * Sets debugger configuration.
     * @param debuggerConfig The [DebuggerConfig] object containing debugger settings.
     */
    fun setDebuggerConfig(debuggerConfig: DebuggerConfig)

    /**
     * Gets debugger configuration.
     * @return The [DebuggerConfig] object containing debugger settings.
     */
    fun getDebuggerConfig(): DebuggerConfig

    /**
     * Flushes pending data.
     */
    fun flushPendingData()

    /**
     * Resets the shared preferences of the SDK.
     */
    fun resetPreferences()

    /**
     * Resets the SDK instance.
     */
    fun resetInstance()

    /**
     * Clears all log data.
     */
    fun clearLogs()

    /**
     * Inserts a data point.
     *
     * @param dataPoint The data point to insert.
     */
    fun insertDataPoint(dataPoint: DataPointEntity): Long

    /**
     * Inserts multiple data points.
     *
     * @param dataPoints The list of data points to insert.
     */
    fun insertDataPoints(dataPoints: List<DataPointEntity>): Long

    /**
     * Returns a list of data points.
     * @param batchSize The maximum number of data points to retrieve.
     * @return A list of data points.
     */
    fun getDataPoints(batchSize: Int): List<DataPointEntity>

    /**
     * Stores the given data.
     * @param data The data to store.
     */
    fun storePushPayload(data: String)

    /**
     * Retrieves the push payload.
     * @return The push payload.
     */
    @Throws(JSONException::class)
    fun getPushPayload(): RequestPayload

    /**
     * Builds the device JSON.
     * @param devicePreferences The object containing device preferences.
     * @param pushTokens The object containing push tokens.
     * @param sdkInstance The SDK instance.
     * @return The device JSON.
     */
    @Throws(JSONException::class)
    fun buildDeviceJson(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): JSONObject

    /**
     * Builds the base request.
     * @return An instance of [BaseRequest].
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getCipher(): BaseRequest

    /**
     * Builds the request payload.
     * @param devicePreferences The object containing device preferences.
     * @param pushTokens The object containing push tokens.
     * @param sdkInstance The SDK instance.
     * @return The request payload.
     */
    @Throws(JSONException::class)
    fun buildSdkRequest(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): RequestPayload

    /**
     * Fetches the device attribute.
     * @param attributeName The name of the device attribute to fetch.
     * @return The device attribute or `null` if not found.
     */
    fun getDeviceAttribute(attributeName: String): StoredAttribute?

    /**
     * Retrieves the device token.
     * @return The device token, or null.
     */
    fun getDeviceToken(): String?

    /**
     * Retrieves the push token.
     * @return The push token, or null.
     */
    fun getPushToken(): String?

    /**
     * Stores the identity.
     * @param identity A map containing the identity data.
     */
    fun setIdentity(identity: MutableMap<String, String>)

    /**
     * Stores the unique id.
     * @param uniqueId The unique id.
     */
    fun setUniqueId(uniqueId: String)

    /**
     * Gets the batches.
     * @param batchSize The maximum number of batches to retrieve.
     * @return A list of batch entities.
     */
    fun getBatches(batchSize: Int): List<BatchEntity>

    /**
     * Inserts a batch.
     * @param batch The batch entity to insert.
     */
    fun insertBatch(batch: BatchEntity): Long

    /**
     * Deletes a batch.
     * @param batchEntity The batch entity to delete.
     */
    fun deleteBatch(batchEntity: BatchEntity): Int

    /**
     * Sets the session ID.
     * @param sessionId The session ID.
     */
    fun setSessionId(sessionId: String)

    /**
     * Sets the batch number.
     * @param batchNumber The batch number.
     */
    fun setBatchNumber(batchNumber: Long)

    /**
     * Updates the batch entity.
     * @param batch The batch entity to update.
     */
    fun updateBatchStatus(batch: BatchEntity): Int

    /**
     * Gets the batch number.
     * @return The batch number.
     */
    fun getBatchNumber(): Long

    /**
     * Clears the batch data.
     */
    fun clearBatchData()

    /**
     * Inserts an inbox entity.
     * @param inboxEntity The inbox entity to insert.
     */
    fun insertInboxEntity(inboxEntity: InboxEntity): Long
}
