/*
 * Stores one SdkConfig record in a SQLite table, converting each field to an encrypted text value
 * on write and decrypting it back on read. save wraps a delete of every row and the insert of the
 * new row in one transaction, so the table holds at most one record. get reads the first row
 * inside a transaction and hands it to fromCursor, which looks up each column by name and rebuilds
 * the typed fields, enums and quality levels. The companion object supplies the table name, the
 * column names and the CREATE TABLE statement that toContentValues, fromCursor and the queries
 * depend on.
 */
package com.zalbetia.dxa.data.dao.impl

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase

import com.zalbetia.dxa.common.enums.CustomerConsentType
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.internal.models.SdkConfig
import com.zalbetia.dxa.common.internal.models.VideoQualityLevel
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.dao.SdkConfigDao

/**
 * The three constructor properties satisfy SdkConfigDao; every read and write below goes through
 * the same database handle. The caller owns that handle's lifetime, and this class never opens or
 * closes it.
 */
class SdkConfigDaoSqlite(
    override val database: SQLiteDatabase,
    override val encryptor: Encryptor,
    override val dbKey: String,
) : SdkConfigDao {

    /**
     * Builds one row from an SdkConfig, with every field passed through a type-specific encrypt
     * helper so each column holds text. The ID column is never put, so the row has no ID value.
     * The key names used here must match the ones fromCursor reads, or a field will not survive a
     * save and get round trip.
     */
    override fun SdkConfig.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put(ACCOUNT_ID_COLUMN_NAME, encryptLong(accountId))
        values.put(PROPERTY_ID_COLUMN_NAME, encryptLong(propertyId))
        // A null logLevel is stored as PUBLIC, so the row always holds a valid enum name for
        // fromCursor's valueOf. As a result, saving a config whose logLevel is null and reading it
        // back yields PUBLIC, not null.
        values.put(LOG_LEVEL_COLUMN_NAME, encryptString((logLevel ?: LogLevel.PUBLIC).name))
        values.put(ENHANCED_LOGS_ENABLED_COLUMN_NAME, encryptBoolean(enhancedLogsEnabled))
        // The enum is stored by its name, so renaming a CustomerConsentType constant makes rows
        // written before the rename fail in fromCursor's valueOf.
        values.put(USER_CONSENTS_COLUMN_NAME, encryptString(userConsents.name))
        // The masks are stored as a list of enum names and are rebuilt one by one with
        // DXAConfigurationMask.valueOf. An empty list round-trips as an empty list, and a renamed
        // constant makes reading throw IllegalArgumentException.
        values.put(AUTO_MASKED_VIEWS_COLUMN_NAME, encryptStringList(autoMaskedViews.map { it.name }))
        values.put(MOBILE_DATA_ENABLE_COLUMN_NAME, encryptBoolean(mobileDataEnable))
        values.put(CRASH_REPORTER_ENABLED_COLUMN_NAME, encryptBoolean(crashReporterEnabled))
        values.put(NETWORK_ANALYTICS_ENABLED_COLUMN_NAME, encryptBoolean(networkAnalyticsEnabled))
        values.put(IMAGES_LOCAL_PATH_COLUMN_NAME, encryptString(imagesLocalPath))
        values.put(PERFORMANCE_FREQUENCY_COLUMN_NAME, encryptInteger(performanceFrequencyInMillis))
        values.put(MAX_RETRYING_TIMES_COLUMN_NAME, encryptInteger(maxRetryingTimes))
        values.put(RETRYING_DELAY_COLUMN_NAME, encryptInteger(retryingDelaySeconds))
        values.put(IP_HANDLING_COLUMN_NAME, encryptInteger(ipHandling))
        values.put(SHOULD_CAPTURE_QUERY_PARAMS_COLUMN_NAME, encryptBoolean(shouldCaptureQueryParams))
        values.put(DA_SESS_COOKIE_FLAGS_COLUMN_NAME, encryptLong(daSessCookieFlags))
        values.put(DA_LEAD_COOKIE_FLAGS_COLUMN_NAME, encryptLong(daLeadCookieFlags))
        values.put(ANALYSIS_SESS_FLAGS_COLUMN_NAME, encryptLong(analysisSessFlags))
        values.put(ANALYSIS_LEAD_FLAGS_COLUMN_NAME, encryptLong(analysisLeadFlags))
        values.put(REPLAY_SESS_FLAGS_COLUMN_NAME, encryptLong(replaySessFlags))
        values.put(REPLAY_LEAD_FLAGS_COLUMN_NAME, encryptLong(replayLeadFlags))
        values.put(DA_EXPERIENCE_DATA_SAMPLE_METHOD_COLUMN_NAME, encryptLong(daExperienceDataSampleMethod))
        values.put(DA_ANALYSIS_DATA_SAMPLE_METHOD_COLUMN_NAME, encryptLong(daAnalysisDataSampleMethod))
        values.put(DA_REPLAY_DATA_SAMPLE_METHOD_COLUMN_NAME, encryptLong(daReplayDataSampleMethod))
        values.put(DST_BUFFER_DURATION_COLUMN_NAME, encryptInteger(dstBufferDuration))
        values.put(DST_DISABLE_SCREEN_TRACKING_COLUMN_NAME, encryptStringList(dstDisableScreenTracking))
        values.put(DST_SCREEN_MASKING_COLUMN_NAME, encryptStringList(dstScreenMasking))
        // Image quality is stored as its numeric level, not its name. A null value is written as
        // Average's level, so it reads back as Average.
        values.put(VS_IMAGE_QUALITY_COLUMN_NAME, encryptInteger((vsImageQuality ?: ImageQualityLevel.Average).level))
        // Unlike image quality, no null fallback is applied here; fromCursor maps the stored level
        // back through a when that defaults to Average.
        values.put(VS_VIDEO_QUALITY_COLUMN_NAME, encryptInteger(vsVideoQuality.level))
        values.put(VS_SCREEN_MAX_DURATION_COLUMN_NAME, encryptInteger(vsScreenMaxDuration))
        values.put(VS_SCREENSHOT_MAX_COUNT_COLUMN_NAME, encryptInteger(vsScreenshotMaxCount))
        values.put(DA_SESSION_TIMEOUT_COLUMN_NAME, encryptInteger(daSessionTimeout))
        // A null masking color is stored as 0, and fromCursor returns whatever integer it
        // decrypts. A null color therefore comes back as 0 rather than null.
        values.put(M_MASKING_COLOR_COLUMN_NAME, encryptInteger(mMaskingColor ?: 0))
        values.put(M_MASK_PADDING_COLUMN_NAME, encryptInteger(mMaskPadding))
        values.put(DA_SHOW_LOCAL_LOGS_COLUMN_NAME, encryptBoolean(daShowLocalLogs))
        values.put(DA_ALLOW_LOGS_COLUMN_NAME, encryptBoolean(daAllowLogs))
        values.put(VC_BLOCKED_ANDROID_SDK_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedAndroidSDKVersions))
        values.put(VC_BLOCKED_ANDROID_APP_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedAndroidAppVersions))
        values.put(MSC_KEEP_VIDEO_DATA_COLUMN_NAME, encryptBoolean(mscKeepVideoData))
        values.put(MSC_MAX_MEMORY_USAGE_COLUMN_NAME, encryptInteger(mscMaxMemoryUsage))
        values.put(MSC_MAX_CPU_USAGE_COLUMN_NAME, encryptInteger(mscMaxCPUUsage))
        values.put(MSC_USE_REALM_KEY_COLUMN_NAME, encryptString(mscUseRealmKey))
        values.put(MSC_ENABLE_ANALYTICS_COLUMN_NAME, encryptBoolean(mscEnableAnalytics))
        values.put(MSC_OVERRIDE_USER_CONFIGS_COLUMN_NAME, encryptBoolean(mscOverrideUserConfigs))
        values.put(VC_BLOCKED_FLUTTER_SDK_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedFlutterSDKVersions))
        values.put(VC_BLOCKED_FLUTTER_APP_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedFlutterAppVersions))
        values.put(VC_BLOCKED_REACT_NATIVE_SDK_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedReactNativeSDKVersions))
        values.put(VC_BLOCKED_REACT_NATIVE_APP_VERSIONS_COLUMN_NAME, encryptStringList(vcBlockedReactNativeAppVersions))
        values.put(MAX_FILES_TIME_TO_LIVE_MILLIS_COLUMN_NAME, encryptLong(maxFilesTimeToLiveMillis))
        values.put(RECORDINGS_PATH_COLUMN_NAME, encryptString(recordingsPath))
        // The property allowBridgeCommunication is paired with the ALLOW_SDK_BRIDGE_COMMUNICATION
        // column. When renaming either side, keep this line and the matching argument in
        // fromCursor in step.
        values.put(ALLOW_SDK_BRIDGE_COMMUNICATION_COLUMN_NAME, encryptBoolean(allowBridgeCommunication))

        // The returned values are not empty, so insertOrThrow in save never needs its null-column
        // placeholder.
        return values
    }

    /**
     * Decodes the row the cursor currently points at, so the caller must position the cursor
     * first, as get does with moveToFirst. Each column is found by name, which makes the column
     * order in createTable irrelevant. A name that is not in the result set gives index -1, and
     * reading that index fails. An unknown stored enum name makes valueOf throw
     * IllegalArgumentException, as does a null cursor.
     */
    override fun fromCursor(cursor: Cursor?): SdkConfig =
        if (cursor != null) {
            // Named arguments tie each decrypted column to its SdkConfig property. Every property
            // written in toContentValues is read back here, and the ID column is skipped.
            SdkConfig(
                accountId = cursor.getString(cursor.getColumnIndex(ACCOUNT_ID_COLUMN_NAME)).let{ decryptLong(it) },
                propertyId = cursor.getString(cursor.getColumnIndex(PROPERTY_ID_COLUMN_NAME)).let{ decryptLong(it) },
                logLevel = LogLevel.valueOf(cursor.getString(cursor.getColumnIndex(LOG_LEVEL_COLUMN_NAME)).let{ decryptString(it) }),
                enhancedLogsEnabled = cursor.getString(cursor.getColumnIndex(ENHANCED_LOGS_ENABLED_COLUMN_NAME)).let{ decryptBoolean(it) },
                userConsents = CustomerConsentType.valueOf(cursor.getString(cursor.getColumnIndex(USER_CONSENTS_COLUMN_NAME)).let{ decryptString(it) }),
                autoMaskedViews = cursor
                    .getString(cursor.getColumnIndex(AUTO_MASKED_VIEWS_COLUMN_NAME))
                    .let{ decryptStringList(it) }
                    .map { DXAConfigurationMask.valueOf(it) },
                mobileDataEnable = cursor.getString(cursor.getColumnIndex(MOBILE_DATA_ENABLE_COLUMN_NAME)).let{ decryptBoolean(it) },
                crashReporterEnabled = cursor.getString(cursor.getColumnIndex(CRASH_REPORTER_ENABLED_COLUMN_NAME)).let{ decryptBoolean(it) },
                networkAnalyticsEnabled = cursor.getString(cursor.getColumnIndex(NETWORK_ANALYTICS_ENABLED_COLUMN_NAME)).let{ decryptBoolean(it) },
                imagesLocalPath = cursor.getString(cursor.getColumnIndex(IMAGES_LOCAL_PATH_COLUMN_NAME)).let{ decryptString(it) },
                performanceFrequencyInMillis = cursor.getString(cursor.getColumnIndex(PERFORMANCE_FREQUENCY_COLUMN_NAME)).let{ decryptInteger(it) },
                maxRetryingTimes = cursor.getString(cursor.getColumnIndex(MAX_RETRYING_TIMES_COLUMN_NAME)).let{ decryptInteger(it) },
                retryingDelaySeconds = cursor.getString(cursor.getColumnIndex(RETRYING_DELAY_COLUMN_NAME)).let{ decryptInteger(it) },
                ipHandling = cursor.getString(cursor.getColumnIndex(IP_HANDLING_COLUMN_NAME)).let{ decryptInteger(it) },
                shouldCaptureQueryParams = cursor.getString(cursor.getColumnIndex(SHOULD_CAPTURE_QUERY_PARAMS_COLUMN_NAME)).let{ decryptBoolean(it) },
                daSessCookieFlags = cursor.getString(cursor.getColumnIndex(DA_SESS_COOKIE_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                daLeadCookieFlags = cursor.getString(cursor.getColumnIndex(DA_LEAD_COOKIE_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                analysisSessFlags = cursor.getString(cursor.getColumnIndex(ANALYSIS_SESS_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                analysisLeadFlags = cursor.getString(cursor.getColumnIndex(ANALYSIS_LEAD_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                replaySessFlags = cursor.getString(cursor.getColumnIndex(REPLAY_SESS_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                replayLeadFlags = cursor.getString(cursor.getColumnIndex(REPLAY_LEAD_FLAGS_COLUMN_NAME)).let{ decryptLong(it) },
                daExperienceDataSampleMethod = cursor.getString(cursor.getColumnIndex(DA_EXPERIENCE_DATA_SAMPLE_METHOD_COLUMN_NAME)).let{ decryptLong(it) },
                daAnalysisDataSampleMethod = cursor.getString(cursor.getColumnIndex(DA_ANALYSIS_DATA_SAMPLE_METHOD_COLUMN_NAME)).let{ decryptLong(it) },
                daReplayDataSampleMethod = cursor.getString(cursor.getColumnIndex(DA_REPLAY_DATA_SAMPLE_METHOD_COLUMN_NAME)).let{ decryptLong(it) },
                dstBufferDuration = cursor.getString(cursor.getColumnIndex(DST_BUFFER_DURATION_COLUMN_NAME)).let{ decryptInteger(it) },
                dstDisableScreenTracking = cursor.getString(cursor.getColumnIndex(DST_DISABLE_SCREEN_TRACKING_COLUMN_NAME)).let{ decryptStringList(it) },
                dstScreenMasking = cursor.getString(cursor.getColumnIndex(DST_SCREEN_MASKING_COLUMN_NAME)).let{ decryptStringList(it) },
                vsImageQuality = when(cursor.getString(cursor.getColumnIndex(VS_IMAGE_QUALITY_COLUMN_NAME)).let{ decryptInteger(it) }) {
                    // The stored integer is matched against each ImageQualityLevel's level in
                    // turn. For example, a value equal to High.level yields High.
                    ImageQualityLevel.Poor.level -> ImageQualityLevel.Poor
                    ImageQualityLevel.Low.level -> ImageQualityLevel.Low
                    ImageQualityLevel.Average.level -> ImageQualityLevel.Average
                    ImageQualityLevel.High.level -> ImageQualityLevel.High
                    // A level matching none of the five known values falls back to Average instead
                    // of failing, so an out-of-range number still produces a config.
                    ImageQualityLevel.Ultra.level -> ImageQualityLevel.Ultra
                    else -> ImageQualityLevel.Average
                },
                vsVideoQuality = when(cursor.getString(cursor.getColumnIndex(VS_VIDEO_QUALITY_COLUMN_NAME)).let{ decryptInteger(it) }) {
                    // This maps video quality back the same way as the image block above,
                    // comparing against VideoQualityLevel levels.
                    VideoQualityLevel.Poor.level -> VideoQualityLevel.Poor
                    VideoQualityLevel.Low.level -> VideoQualityLevel.Low
                    VideoQualityLevel.Average.level -> VideoQualityLevel.Average
                    VideoQualityLevel.High.level -> VideoQualityLevel.High
                    // An unmatched level falls back to Average, mirroring the image-quality
                    // fallback.
                    VideoQualityLevel.Ultra.level -> VideoQualityLevel.Ultra
                    else -> VideoQualityLevel.Average
                },
                vsScreenMaxDuration = cursor.getString(cursor.getColumnIndex(VS_SCREEN_MAX_DURATION_COLUMN_NAME)).let{ decryptInteger(it) },
                vsScreenshotMaxCount = cursor.getString(cursor.getColumnIndex(VS_SCREENSHOT_MAX_COUNT_COLUMN_NAME)).let{ decryptInteger(it) },
                daSessionTimeout = cursor.getString(cursor.getColumnIndex(DA_SESSION_TIMEOUT_COLUMN_NAME)).let{ decryptInteger(it) },
                mMaskingColor = cursor.getString(cursor.getColumnIndex(M_MASKING_COLOR_COLUMN_NAME)).let{ decryptInteger(it) },
                mMaskPadding = cursor.getString(cursor.getColumnIndex(M_MASK_PADDING_COLUMN_NAME)).let{ decryptInteger(it) },
                daShowLocalLogs = cursor.getString(cursor.getColumnIndex(DA_SHOW_LOCAL_LOGS_COLUMN_NAME)).let{ decryptBoolean(it) },
                daAllowLogs = cursor.getString(cursor.getColumnIndex(DA_ALLOW_LOGS_COLUMN_NAME)).let{ decryptBoolean(it) },
                vcBlockedAndroidSDKVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_ANDROID_SDK_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                vcBlockedAndroidAppVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_ANDROID_APP_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                mscKeepVideoData = cursor.getString(cursor.getColumnIndex(MSC_KEEP_VIDEO_DATA_COLUMN_NAME)).let{ decryptBoolean(it) },
                mscMaxMemoryUsage = cursor.getString(cursor.getColumnIndex(MSC_MAX_MEMORY_USAGE_COLUMN_NAME)).let{ decryptInteger(it) },
                mscMaxCPUUsage = cursor.getString(cursor.getColumnIndex(MSC_MAX_CPU_USAGE_COLUMN_NAME)).let{ decryptInteger(it) },
                mscUseRealmKey = cursor.getString(cursor.getColumnIndex(MSC_USE_REALM_KEY_COLUMN_NAME)).let{ decryptString(it) },
                mscEnableAnalytics = cursor.getString(cursor.getColumnIndex(MSC_ENABLE_ANALYTICS_COLUMN_NAME)).let{ decryptBoolean(it) },
                mscOverrideUserConfigs = cursor.getString(cursor.getColumnIndex(MSC_OVERRIDE_USER_CONFIGS_COLUMN_NAME)).let{ decryptBoolean(it) },
                vcBlockedFlutterSDKVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_FLUTTER_SDK_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                vcBlockedFlutterAppVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_FLUTTER_APP_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                vcBlockedReactNativeSDKVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_REACT_NATIVE_SDK_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                vcBlockedReactNativeAppVersions = cursor.getString(cursor.getColumnIndex(VC_BLOCKED_REACT_NATIVE_APP_VERSIONS_COLUMN_NAME)).let{ decryptStringList(it) },
                maxFilesTimeToLiveMillis = cursor.getString(cursor.getColumnIndex(MAX_FILES_TIME_TO_LIVE_MILLIS_COLUMN_NAME)).let{ decryptLong(it) },
                recordingsPath = cursor.getString(cursor.getColumnIndex(RECORDINGS_PATH_COLUMN_NAME)).let{ decryptString(it) },
                allowBridgeCommunication = cursor.getString(cursor.getColumnIndex(ALLOW_SDK_BRIDGE_COMMUNICATION_COLUMN_NAME)).let{ decryptBoolean(it) }
            )
        } else {
            // Reached only when no cursor is supplied; get always passes a cursor that is non-null
            // and already positioned.
            throw IllegalArgumentException(
                "SdkConfigDaoSqlite::fromCursor Cursor is null"
            )
        }

    /**
     * Returns the stored config, or null when the table has no rows or the query raises
     * SQLException. Errors thrown while decoding, such as IllegalArgumentException from an enum
     * valueOf, are not caught here and reach the caller after the transaction is ended.
     */
    override fun get(): SdkConfig? {
        // This is a var because it is assigned from inside the use lambda; it stays null unless a
        // row is decoded.
        var sdkConfig: SdkConfig? = null
        try {
            // The read runs inside a transaction, and the finally block below must always close
            // it.
            database.beginTransaction()

            // The inner try catches only SQLException from the query and decoding, so the outer
            // flow still marks the transaction successful.
            try {
                // No column list, selection, grouping or ordering is given, so the query returns
                // every column of every row. use closes the cursor even when decoding throws.
                database
                    .query(
                        TABLE_NAME,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    .use { cursor ->
                        if(cursor.moveToFirst()){
                            // Only the first row is decoded. Because save replaces the whole table
                            // each time, there should be at most one row to read.
                            sdkConfig = fromCursor(cursor)
                        }
                    }
            } catch (e: SQLException) {
                // do nothing
            }

            // This runs even after a swallowed SQLException, so endTransaction commits rather than
            // rolls back. Because get writes nothing, the commit has no effect on the data.
            database.setTransactionSuccessful()
        } finally {
            // endTransaction is in finally so the transaction is closed on every path. If
            // setTransactionSuccessful was not reached, because a non-SQL exception escaped, the
            // transaction rolls back.
            database.endTransaction()
        }
        return sdkConfig
    }

    /**
     * Replaces the stored config atomically. If the insert fails, the exception skips
     * setTransactionSuccessful, so endTransaction rolls back the delete as well and the previous
     * row stays in place. Exceptions are not caught and reach the caller.
     */
    override suspend fun save(value: SdkConfig) {
        try {
            // SdkConfig has only one row
            // So, first of all, SQL should remove all rows and then insert the new one

            database.beginTransaction()

            // A null where clause and null arguments remove every row in the table, which keeps
            // the single-row rule.
            database.delete(
                TABLE_NAME,
                null,
                null
            )

            // insertOrThrow raises SQLException on failure instead of returning -1 like insert,
            // and that exception is what triggers the rollback described above.
            database.insertOrThrow(
                TABLE_NAME,
                null,
                value.toContentValues()
            )

            // Reached only when both the delete and the insert succeeded, so only then are the
            // changes committed.
            database.setTransactionSuccessful()
        } finally {
            // The finally block closes the transaction whether or not it was marked successful.
            database.endTransaction()
        }
    }

    /**
     * Holds the schema shared by the DAO methods and by whatever creates the table from
     * createTable. These names are the only link between the stored data and the SdkConfig fields.
     */
    companion object {
        /**
         * isDebug is a fixed false value, so every name below resolves to its short form. Changing
         * it renames the table and every column, and data already stored under the other names
         * would no longer be found.
         */
        private val isDebug = false
        /**
         * The table is named SD in the current setting.
         */
        val TABLE_NAME = if (isDebug) "SDK_CONFIG" else "SD"
        /**
         * The ID column appears only in createTable; toContentValues never fills it and fromCursor
         * never reads it.
         */
        val ID_COLUMN_NAME = if (isDebug) "ID" else "SD1"
        /**
         * Columns are numbered SD2 upward in the same order as the properties written in
         * toContentValues. Each name must be unique within the table.
         */
        val ACCOUNT_ID_COLUMN_NAME = if (isDebug) "ACCOUNT_ID" else "SD2"
        val PROPERTY_ID_COLUMN_NAME = if (isDebug) "PROPERTY_ID" else "SD3"
        val LOG_LEVEL_COLUMN_NAME = if (isDebug) "LOG_LEVEL" else "SD4"
        val ENHANCED_LOGS_ENABLED_COLUMN_NAME = if (isDebug) "ENHANCED_LOGS_ENABLED" else "SD5"
        val USER_CONSENTS_COLUMN_NAME = if (isDebug) "USER_CONSENTS" else "SD6"
        val AUTO_MASKED_VIEWS_COLUMN_NAME = if (isDebug) "AUTO_MASKED_VIEWS" else "SD7"
        val MOBILE_DATA_ENABLE_COLUMN_NAME = if (isDebug) "MOBILE_DATA_ENABLE" else "SD8"
        val CRASH_REPORTER_ENABLED_COLUMN_NAME = if (isDebug) "CRASH_REPORTER_ENABLED" else "SD9"
        val NETWORK_ANALYTICS_ENABLED_COLUMN_NAME = if (isDebug) "NETWORK_ANALYTICS_ENABLED" else "SD10"
        /**
         * Paths are stored as encrypted strings like every other field, not as file references the
         * database checks.
         */
        val IMAGES_LOCAL_PATH_COLUMN_NAME = if (isDebug) "IMAGES_LOCAL_PATH" else "SD11"
        val PERFORMANCE_FREQUENCY_COLUMN_NAME = if (isDebug) "PERFORMANCE_FREQUENCY" else "SD12"
        val MAX_RETRYING_TIMES_COLUMN_NAME = if (isDebug) "MAX_RETRYING_TIMES" else "SD13"
        val RETRYING_DELAY_COLUMN_NAME = if (isDebug) "RETRYING_DELAY" else "SD14"
        val IP_HANDLING_COLUMN_NAME = if (isDebug) "IP_HANDLING" else "SD15"
        val SHOULD_CAPTURE_QUERY_PARAMS_COLUMN_NAME = if (isDebug) "SHOULD_CAPTURE_QUERY_PARAMS" else "SD16"
        val DA_SESS_COOKIE_FLAGS_COLUMN_NAME = if (isDebug) "DA_SESS_COOKIE_FLAGS" else "SD17"
        val DA_LEAD_COOKIE_FLAGS_COLUMN_NAME = if (isDebug) "DA_LEAD_COOKIE_FLAGS" else "SD18"
        val ANALYSIS_SESS_FLAGS_COLUMN_NAME = if (isDebug) "ANALYSIS_SESS_FLAGS" else "SD19"
        val ANALYSIS_LEAD_FLAGS_COLUMN_NAME = if (isDebug) "ANALYSIS_LEAD_FLAGS" else "SD20"
        val REPLAY_SESS_FLAGS_COLUMN_NAME = if (isDebug) "REPLAY_SESS_FLAGS" else "SD21"
        val REPLAY_LEAD_FLAGS_COLUMN_NAME = if (isDebug) "REPLAY_LEAD_FLAGS" else "SD22"
        val DA_EXPERIENCE_DATA_SAMPLE_METHOD_COLUMN_NAME = if (isDebug) "DA_EXPERIENCE_DATA_SAMPLE_METHOD" else "SD23"
        val DA_ANALYSIS_DATA_SAMPLE_METHOD_COLUMN_NAME = if (isDebug) "DA_ANALYSIS_DATA_SAMPLE_METHOD" else "SD24"
        val DA_REPLAY_DATA_SAMPLE_METHOD_COLUMN_NAME = if (isDebug) "DA_REPLAY_DATA_SAMPLE_METHOD" else "SD25"
        val DST_BUFFER_DURATION_COLUMN_NAME = if (isDebug) "DST_BUFFER_DURATION" else "SD26"
        val DST_DISABLE_SCREEN_TRACKING_COLUMN_NAME = if (isDebug) "DST_DISABLE_SCREEN_TRACKING" else "SD27"
        val DST_SCREEN_MASKING_COLUMN_NAME = if (isDebug) "DST_SCREEN_MASKING" else "SD28"
        /**
         * Quality columns hold the encrypted numeric level, not the enum name; see the when blocks
         * in fromCursor.
         */
        val VS_IMAGE_QUALITY_COLUMN_NAME = if (isDebug) "VS_IMAGE_QUALITY" else "SD29"
        val VS_VIDEO_QUALITY_COLUMN_NAME = if (isDebug) "VS_VIDEO_QUALITY" else "SD30"
        val VS_SCREEN_MAX_DURATION_COLUMN_NAME = if (isDebug) "VS_SCREEN_MAX_DURATION" else "SD31"
        val VS_SCREENSHOT_MAX_COUNT_COLUMN_NAME = if (isDebug) "VS_SCREENSHOT_MAX_COUNT" else "SD32"
        val DA_SESSION_TIMEOUT_COLUMN_NAME = if (isDebug) "DA_SESSION_TIMEOUT" else "SD33"
        val M_MASKING_COLOR_COLUMN_NAME = if (isDebug) "M_MASKING_COLOR" else "SD34"
        val M_MASK_PADDING_COLUMN_NAME = if (isDebug) "M_MASK_PADDING" else "SD35"
        val DA_SHOW_LOCAL_LOGS_COLUMN_NAME = if (isDebug) "DA_SHOW_LOCAL_LOGS" else "SD36"
        val DA_ALLOW_LOGS_COLUMN_NAME = if (isDebug) "DA_ALLOW_LOGS" else "SD37"
        /**
         * List-valued columns hold a single encrypted string produced by encryptStringList, not
         * one row per item.
         */
        val VC_BLOCKED_ANDROID_SDK_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_ANDROID_SDK_VERSIONS" else "SD38"
        val VC_BLOCKED_ANDROID_APP_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_ANDROID_APP_VERSIONS" else "SD39"
        /**
         * SD40 to SD43 are numbered before the MSC columns but listed after them in createTable.
         * This is harmless because every access looks up the column by name.
         */
        val VC_BLOCKED_FLUTTER_SDK_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_FLUTTER_SDK_VERSIONS" else "SD40"
        val VC_BLOCKED_FLUTTER_APP_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_FLUTTER_APP_VERSIONS" else "SD41"
        val VC_BLOCKED_REACT_NATIVE_SDK_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_REACT_NATIVE_SDK_VERSIONS" else "SD42"
        val VC_BLOCKED_REACT_NATIVE_APP_VERSIONS_COLUMN_NAME = if (isDebug) "VC_BLOCKED_REACT_NATIVE_APP_VERSIONS" else "SD43"
        val MSC_KEEP_VIDEO_DATA_COLUMN_NAME = if (isDebug) "MSC_KEEP_VIDEO_DATA" else "SD44"
        val MSC_MAX_MEMORY_USAGE_COLUMN_NAME = if (isDebug) "MSC_MAX_MEMORY_USAGE" else "SD45"
        val MSC_MAX_CPU_USAGE_COLUMN_NAME = if (isDebug) "MSC_MAX_CPU_USAGE" else "SD46"
        val MSC_USE_REALM_KEY_COLUMN_NAME = if (isDebug) "MSC_USE_REALM_KEY" else "SD47"
        val MSC_ENABLE_ANALYTICS_COLUMN_NAME = if (isDebug) "MSC_ENABLE_ANALYTICS" else "SD48"
        val MSC_OVERRIDE_USER_CONFIGS_COLUMN_NAME = if (isDebug) "MSC_OVERRIDE_USER_CONFIGS" else "SD49"
        val MAX_FILES_TIME_TO_LIVE_MILLIS_COLUMN_NAME = if (isDebug) "MAX_FILES_TIME_TO_LIVE_MILLIS" else "SD50"
        val RECORDINGS_PATH_COLUMN_NAME = if (isDebug) "RECORDINGS_PATH" else "SD51"
        /**
         * SD52 is the last column. Adding a field needs a new constant here, a line in
         * createTable, a put in toContentValues and an argument in fromCursor.
         */
        val ALLOW_SDK_BRIDGE_COMMUNICATION_COLUMN_NAME = if (isDebug) "ALLOW_SDK_BRIDGE_COMMUNICATION" else "SD52"

        /**
         * Every data column is TEXT because each value is stored as an encrypted string whatever
         * its original type. The ID column is declared TEXT PRIMARY KEY even though this class
         * never writes it. trimIndent strips the shared leading whitespace from the statement.
         */
        val createTable = """
            CREATE TABLE $TABLE_NAME (
                $ID_COLUMN_NAME TEXT PRIMARY KEY,
                $ACCOUNT_ID_COLUMN_NAME TEXT,
                $PROPERTY_ID_COLUMN_NAME TEXT,
                $LOG_LEVEL_COLUMN_NAME TEXT,
                $ENHANCED_LOGS_ENABLED_COLUMN_NAME TEXT,
                $USER_CONSENTS_COLUMN_NAME TEXT,
                $AUTO_MASKED_VIEWS_COLUMN_NAME TEXT,
                $MOBILE_DATA_ENABLE_COLUMN_NAME TEXT,
                $CRASH_REPORTER_ENABLED_COLUMN_NAME TEXT,
                $NETWORK_ANALYTICS_ENABLED_COLUMN_NAME TEXT,
                $IMAGES_LOCAL_PATH_COLUMN_NAME TEXT,
                $PERFORMANCE_FREQUENCY_COLUMN_NAME TEXT,
                $MAX_RETRYING_TIMES_COLUMN_NAME TEXT,
                $RETRYING_DELAY_COLUMN_NAME TEXT,
                $IP_HANDLING_COLUMN_NAME TEXT,
                $SHOULD_CAPTURE_QUERY_PARAMS_COLUMN_NAME TEXT,
                $DA_SESS_COOKIE_FLAGS_COLUMN_NAME TEXT,
                $DA_LEAD_COOKIE_FLAGS_COLUMN_NAME TEXT,
                $ANALYSIS_SESS_FLAGS_COLUMN_NAME TEXT,
                $ANALYSIS_LEAD_FLAGS_COLUMN_NAME TEXT,
                $REPLAY_SESS_FLAGS_COLUMN_NAME TEXT,
                $REPLAY_LEAD_FLAGS_COLUMN_NAME TEXT,
                $DA_EXPERIENCE_DATA_SAMPLE_METHOD_COLUMN_NAME TEXT,
                $DA_ANALYSIS_DATA_SAMPLE_METHOD_COLUMN_NAME TEXT,
                $DA_REPLAY_DATA_SAMPLE_METHOD_COLUMN_NAME TEXT,
                $DST_BUFFER_DURATION_COLUMN_NAME TEXT,
                $DST_DISABLE_SCREEN_TRACKING_COLUMN_NAME TEXT,
                $DST_SCREEN_MASKING_COLUMN_NAME TEXT,
                $VS_IMAGE_QUALITY_COLUMN_NAME TEXT,
                $VS_VIDEO_QUALITY_COLUMN_NAME TEXT,
                $VS_SCREEN_MAX_DURATION_COLUMN_NAME TEXT,
                $VS_SCREENSHOT_MAX_COUNT_COLUMN_NAME TEXT,
                $DA_SESSION_TIMEOUT_COLUMN_NAME TEXT,
                $M_MASKING_COLOR_COLUMN_NAME TEXT,
                $M_MASK_PADDING_COLUMN_NAME TEXT,
                $DA_SHOW_LOCAL_LOGS_COLUMN_NAME TEXT,
                $DA_ALLOW_LOGS_COLUMN_NAME TEXT,
                $VC_BLOCKED_ANDROID_SDK_VERSIONS_COLUMN_NAME TEXT,
                $VC_BLOCKED_ANDROID_APP_VERSIONS_COLUMN_NAME TEXT,
                $MSC_KEEP_VIDEO_DATA_COLUMN_NAME TEXT,
                $MSC_MAX_MEMORY_USAGE_COLUMN_NAME TEXT,
                $MSC_MAX_CPU_USAGE_COLUMN_NAME TEXT,
                $MSC_USE_REALM_KEY_COLUMN_NAME TEXT,
                $MSC_ENABLE_ANALYTICS_COLUMN_NAME TEXT,
                $MSC_OVERRIDE_USER_CONFIGS_COLUMN_NAME TEXT,
                $VC_BLOCKED_FLUTTER_SDK_VERSIONS_COLUMN_NAME TEXT,
                $VC_BLOCKED_FLUTTER_APP_VERSIONS_COLUMN_NAME TEXT,
                $VC_BLOCKED_REACT_NATIVE_SDK_VERSIONS_COLUMN_NAME TEXT,
                $VC_BLOCKED_REACT_NATIVE_APP_VERSIONS_COLUMN_NAME TEXT,
                $MAX_FILES_TIME_TO_LIVE_MILLIS_COLUMN_NAME TEXT,
                $RECORDINGS_PATH_COLUMN_NAME TEXT,
                $ALLOW_SDK_BRIDGE_COMMUNICATION_COLUMN_NAME TEXT
            )
        """.trimIndent()
    }
}
