/*
 * Captures, masks, scales, encrypts and stores screenshots of the current activity for session
 * replay, and forwards mask settings to the masking stores. Timestamp ticks arrive on shared flows
 * from the SharedFlowsStore. onSharedScreenshotReceived debounces the ticks and passes them
 * through toBitmap, which produces either a placeholder or a masked real screenshot, publishes its
 * sizes and drops repeated frames. saveScreenShot records Image metadata in the image repository
 * and then writes encrypted WebP bytes under the recordings folder created in init.
 */
package com.zalbetia.dxa.core.features

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.view.View
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollectionPlaceHolder
import com.zalbetia.dxa.common.entity.Image
import com.zalbetia.dxa.common.enums.DXAConfigurationMask
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.extensions.getScreenWidth
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.models.ImageQualityLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.ext.scale
import com.zalbetia.dxa.core.ext.takeScreenshot
import com.zalbetia.dxa.core.flows.SharedFlowsStore
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.utils.screenshot.Screenshot
import com.zalbetia.dxa.core.utils.screenshot.getPlaceholderBitmap
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.dxa.data.repository.ImageRepository
import files.silentDelete
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Background work is launched on sdkSession with the io dispatcher, so saves share the SDK
 * session's lifetime; init must have created the recordings folder before the default-file
 * saveScreenShot runs.
 */
class FeatureSessionReplay internal constructor(
    private val dispatchers: DXADispatchers,
    private val sdkSession: CoroutineScope,
    private val screenMaskedDataSource: MaskedScreensStore,
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val autoMaskingDataSource: AutoMaskingStore,
    private val featureMasking: FeatureMasking,
    private val screenshot: Screenshot,
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val validateScreenConsents: ValidateScreenConsents,
    private val monitorAppPerformance: MonitorAppPerformance,
    private val coreSdk: DXASdkCore,
    private val configService: ConfigService,
    private val sharedFlows: SharedFlowsStore,
    private val sessionDataSource: SessionMemoryDataSource,
    private val collectionRepository: CollectionRepository,
    private val imageRepository: ImageRepository,
    private val encryptor: Encryptor,
    private val sessionKeyMemoryStore: SessionKeyMemoryStore,
) {

    /**
     * The debounce delay is read once, at construction, so later config changes do not affect it.
     * With a 500 ms delay, scrolls at 0, 100 and 200 ms give one emission, the 200 ms value, at
     * 700 ms. WhileSubscribed collects upstream only while there is at least one subscriber.
     */
    @OptIn(FlowPreview::class)
    val onScrollChangedSharedFlow: SharedFlow<Long> = sharedFlows
        .scrollsMutableSharedFlow
        .debounce(configService.currentConfig.vsVideoQuality.delayInMillis.toLong())
        .shareIn(CoroutineScope(Dispatchers.Main.immediate), SharingStarted.WhileSubscribed())

    /**
     * This is the default parent directory for screenshot files and is assigned once in init.
     */
    private var recordingsFolder: File

    init {
        DXALogger.default.log("📹 FeatureSessionReplay::init method called")
        // Kept under noBackupFilesDir so recordings are left out of app backups. mkdirs creates
        // any missing parent directories along with the final "raw" directory.
        recordingsFolder = File(coreSdk.appContext.noBackupFilesDir, configService.currentConfig.recordingsPath + "/raw")
        // The result of mkdirs is not checked, so a folder that fails to be created shows up only
        // later, when a file write fails.
        if (!recordingsFolder.exists()) {
            recordingsFolder.mkdirs()
        }

        // Any file with this name left in the folder is removed at every construction.
        val dummy = File(recordingsFolder, "no-screenshot-available")
        if (dummy.exists()) {
            dummy.silentDelete()
        }

        // Each flow is collected in a new CoroutineScope, not in sdkSession, so cancelling the
        // session does not stop these collections.
        FeatureSessionReplayKt.getOriginalBitmapFlow().launchIn(CoroutineScope(coreSdk.dispatchers.background))
        FeatureSessionReplayKt.getScaledBitmapFlow()
            .launchIn(CoroutineScope(coreSdk.dispatchers.background))
    }

    /**
     * Four flags are gathered here: stress for this screen id, overall consent, per-screen consent
     * and whether the name is listed in dstScreenMasking. getPlaceholderBitmap picks the image
     * from those flags.
     */
    private fun getPlaceholder(screenId: Long, screenName: String): Bitmap {
        val deviceUnderStress = monitorAppPerformance.getDeviceUnderStress(screenId)
        val acceptAnalyticsAndRecording = validateCustomerConsents.acceptAnalyticsAndRecording()
        val acceptRecordingForScreen = validateScreenConsents.acceptRecordingForScreen(screenName)
        val deactivateVsForThisScreen = configService.currentConfig.dstScreenMasking.contains(screenName)
        DXALogger.default.log("Save placeholder image for screen $screenId", logLevel = LogLevel.TESTS)
        return getPlaceholderBitmap(
            coreSdk.appContext,
            deviceUnderStress,
            acceptAnalyticsAndRecording,
            acceptRecordingForScreen,
            deactivateVsForThisScreen
        )
    }

    /**
     * While the SDK is running, the Screenshot helper is tried first and a root-view capture is
     * used if it returns null. Otherwise only the root-view capture is used. The result may be
     * null.
     */
    private fun takeScreenshot(activity: Activity): Bitmap? = if (coreSdk.running) {
        screenshot.takeScreenshot(activity) ?: activity.window.decorView.rootView.takeScreenshot()
    } else {
        activity.window.decorView.rootView.takeScreenshot()
    }

    /**
     * This runs synchronously in the calling coroutine. It compresses to WebP at the configured
     * quality, falling back to Average when none is set, then encrypts with the session key and
     * writes only the ciphertext, replacing any existing file content.
     */
    private fun saveBitmap(file: File, bitmap: Bitmap) {
        val sessionId = sessionDataSource.get()
        val accountId = configService.currentConfig.accountId.toString()
        val propertyId = configService.currentConfig.propertyId.toString()
        val quality = configService.currentConfig.vsImageQuality ?: ImageQualityLevel.Average
        // On API 30 and above, the explicit lossy WebP format is used. Below that, the deprecated
        // WEBP constant is the only WebP option.
        val format = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            @Suppress("DEPRECATION")
            Bitmap.CompressFormat.WEBP
        }

        val outputStream = ByteArrayOutputStream()
        bitmap.compress(format, quality.qualityPercent, outputStream)
        val byteArray = outputStream.toByteArray()

        // The key is looked up on every save from session id, lead id, account id and property id,
        // so frames follow the current session's key.
        val sessionKey = sessionKeyMemoryStore.get(sessionId.sessionId, sessionId.leadId, accountId, propertyId)
        val encryptedResponse = encryptor.encrypt(byteArray, sessionKey)

        FileOutputStream(file).use { encryptedFileStream ->
            encryptedFileStream.write(encryptedResponse)
        }
        outputStream.close()
    }

    /**
     * A placeholder bitmap is never masked. screenId is the id of the chosen child screen, or of
     * the screen itself, and is 0 when no screen info exists.
     */
    data class ScreenshotInfo(val isPlaceholder: Boolean, val screenId: Long, val screenshot: Bitmap, val timeStamp: Long)

    fun enableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::enableAutoMasking method called -> viewTypes: $viewTypes")
        autoMaskingDataSource.enableViewTypes(viewTypes)
    }
    fun disableAutoMasking(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::disableAutoMasking method called -> viewTypes: $viewTypes")
        autoMaskingDataSource.disableViewTypes(viewTypes)
    }

    // Any failure while decoding or saving is only logged so that the recording flow keeps going
    @Suppress("TooGenericExceptionCaught")
    fun saveScreenShot(
        decodedBytes: ByteArray,
        screenId: Long,
        screenName: String,
        timeStamp: Long,
        index: Int = 0,
        withRecording: Boolean
    ): Job? {
        // Undecodable bytes give a null bitmap. The width read or the !! below then throws, and
        // the catch turns that into a null result. If there is no current activity, the collection
        // placeholder may already have been launched before the throw.
        return try {
            val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
            DXALogger.default.log("📹 FeatureSessionReplay saveScreenShot: bitmap $bitmap")
            ActivityProvider.currentActivity?.let {
                // The ratio is screen width over bitmap width; for example, 1080 / 540 = 2.0.
                FeatureSessionReplayKt.devicePixelRatioFlow.tryEmit(it.getScreenWidth().toFloat() / bitmap.width)
            }

            if (withRecording) {
                sdkSession.launch(coreSdk.dispatchers.io) {
                    val screenOld = screenInfoDataSource.get(screenId)
                    val realTimestamp = (screenOld?.startTime ?: 0L)
                    // The last value is the milliseconds since the screen started. A start of
                    // 1,000 and a current time of 4,500 give 3,500. With no stored screen, the
                    // start is 0, so the value becomes the current epoch milliseconds.
                    val placeHolder = DXACollectionPlaceHolder(System.nanoTime(), true, System.currentTimeMillis() - realTimestamp)
                    collectionRepository.save(screenId, placeHolder)
                }
            }
            // Only the file-writing Job is returned. The collection save job launched above is not
            // tracked by the caller.
            saveScreenShot(bitmap!!, screenId, screenName, timeStamp, index = index)
        } catch (e: Exception) {
            DXALogger.default.log("📹 FeatureSessionReplay saveScreenShot: error ${e.message}")
            null
        }
    }

    /**
     * The default File(recordingsFolder, "") resolves to the recordings folder itself. The Image
     * metadata is recorded before the encrypted file is written, both in the same io coroutine.
     */
    fun saveScreenShot(
        bitmap: Bitmap,
        screenId: Long,
        screenName: String,
        timeStamp: Long,
        file: File = File(recordingsFolder, ""),
        index: Int = 0,
    ): Job = sdkSession.launch(dispatchers.io) {
        // mkdir creates only the last directory level, so a caller-supplied file needs its parent
        // to exist already.
        if (file.exists().not()) {
            file.mkdir()
        }

        // The file name is derived only from the timestamp, so two saves with the same timestamp
        // write to the same file.
        val screenshot = File(file, "$timeStamp.webp")

        val image = Image(screenshot.name, path = screenshot.parentFile?.path ?: "", timestamp = timeStamp, width = bitmap.width, height = bitmap.height, index = index)

        // This runs before addToScreenId, with the new image's timestamp.
        imageRepository.updateLastScreenImageEndTimeStamp(screenId, image.timestamp)
        imageRepository.addToScreenId(screenId, image)
        DXALogger.default.log("📹 FeatureSessionReplay::Saving screenshot ${image.name} for screenId $screenId with name $screenName at: ${image.path}")

        saveBitmap(screenshot, bitmap)
    }

    fun unmask(key: String) {
        DXALogger.default.log("📹 FeatureSessionReplay::unmask method called -> key: $key")
        screenMaskedDataSource.delete(key)
    }
    /**
     * Views are excluded from auto-masking and also removed from the manual masks.
     * mask(screenName, views) reverses both steps.
     */
    fun unmask(screenName: String, views: List<View>) {
        DXALogger.default.log("📹 FeatureSessionReplay::unmask method called -> screenName: $screenName | view: $views")
        autoMaskingDataSource.putExcludedViews(screenName, views)
        screenMaskedDataSource.delete(screenName, views)
    }
    /**
     * Only the manual masks are cleared. Auto-masking view types and excluded views are left as
     * they are.
     */
    fun unmaskAll() {
        DXALogger.default.log("📹 FeatureSessionReplay::unmaskAll ")
        screenMaskedDataSource.clear()
    }
    fun mask(key: String, rect: Rect) {
        DXALogger.default.log("📹 FeatureSessionReplay::mask method called -> key: $key | rect: $rect")
        screenMaskedDataSource.put(key, rect)
    }
    fun mask(screenName: String, views: List<View>) {
        DXALogger.default.log("📹 FeatureSessionReplay::mask method called -> screenName: $screenName | view: $views")
        autoMaskingDataSource.removeExcludeViews(screenName, views)
        screenMaskedDataSource.put(screenName, views)
    }

    /**
     * Each call builds a new pipeline bound to this activity and screenId and shared in the
     * caller's scope. The debounce delay is read at call time.
     */
    @OptIn(FlowPreview::class)
    fun onSharedScreenshotReceived(screenId: Long, activity: Activity, coroutineScope: CoroutineScope): SharedFlow<ScreenshotInfo> = sharedFlows
        .screenshotsMutableSharedFlow
        .debounce(configService.currentConfig.vsVideoQuality.delayInMillis.toLong())
        .toBitmap(activity, screenId)
        .shareIn(coroutineScope, SharingStarted.WhileSubscribed())

    fun setAutoMaskingForCurrentScreen(viewTypes: List<DXAConfigurationMask>) {
        DXALogger.default.log("📹 FeatureSessionReplay::setAutoMaskingForCurrentScreen method called -> viewTypes: $viewTypes")
        autoMaskingDataSource.setViewTypesForCurrentScreen(viewTypes)
    }

    fun resetAutoMaskingForScreen() = autoMaskingDataSource.deleteViewTypesForCurrentScreen()

    /**
     * Clearing the replay cache keeps new subscribers from receiving timestamps emitted before the
     * reset.
     */
    fun resetRecordings() {
        sharedFlows.screenshotsMutableSharedFlow.resetReplayCache()
    }

    /**
     * The screen info is read once, when the flow is built, and every tick reuses that same
     * reference.
     */
    private fun Flow<Long>.toBitmap(activity: Activity, screenId: Long): Flow<ScreenshotInfo> {
        val screenOld = screenInfoDataSource.get(screenId)
        val realScreen = screenOld?.name
        return filter {
            // Ticks that arrive before the root view has been laid out are dropped.
            activity.window.decorView.rootView.isLaidOut
        }.mapNotNull {
            // The most recently started child screen wins over its parent
            val screen = screenOld?.children?.maxByOrNull { it.startTime } ?: screenOld
            val currentTimestamp = it
            // A real screenshot is taken only when all five checks pass. For example, a screen
            // whose name is listed in dstScreenMasking, or one with an empty name, always gets a
            // placeholder.
            val shouldPutPlaceholder = !(
                validateCustomerConsents.acceptAnalyticsAndRecording() &&
                    validateScreenConsents.acceptRecordingForScreen(screen?.name ?: "") &&
                    !monitorAppPerformance.isDeviceUnderStress(screenId) &&
                    !screen?.name.isNullOrEmpty() &&
                    !configService.currentConfig.dstScreenMasking.contains(screen?.name ?: "")
                )

            if (shouldPutPlaceholder) {
                ScreenshotInfo(true, screen?.id ?: 0L, getPlaceholder(screenId, screen?.name ?: ""), currentTimestamp)
            } else {
                val screenshot = takeScreenshot(activity)
                // A null capture yields null, and mapNotNull drops that tick.
                screenshot?.let { ScreenshotInfo(false, screen?.id ?: 0L, it, currentTimestamp) }
            }
        }.map { screenshotInfo ->
            if (screenshotInfo.isPlaceholder) {
                screenshotInfo
            } else {
                // Apply masking
                val maskedBitmap = featureMasking.mask(activity, screenshotInfo.screenshot)
                val maskedObject = screenshotInfo.copy(screenshot = maskedBitmap)
                maskedObject
            }
        }.map {
            // The unscaled size is published before scaling, so both the original and the scaled
            // size are emitted for every frame that reaches this step.
            FeatureSessionReplayKt.originalBitmapStateFlow.tryEmit(OriginalBitmap(it.screenshot.width, it.screenshot.height))
            val scaledScreenshot = it.copy(screenshot = it.screenshot.scale())
            FeatureSessionReplayKt.scaledBitmapStateFlow.tryEmit(ScaledBitmap(scaledScreenshot.screenshot.width, scaledScreenshot.screenshot.height))

            scaledScreenshot
        }.distinctUntilChanged { old, new ->
            val isSameScreenName = old.screenId == new.screenId
            // sameAs compares dimensions, configuration and pixel data. A new frame is dropped
            // when it matches the previous frame on the same screen id.
            val isSameBitmap = new.screenshot.sameAs(old.screenshot)
            isSameScreenName && isSameBitmap
        }.flowOn(Dispatchers.Main)
    }
}
