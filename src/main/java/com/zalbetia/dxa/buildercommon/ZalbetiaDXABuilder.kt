/*
 * Builds the SDK's whole object graph by hand and returns it as a ZalbetiaDXA. build() first
 * resolves the database key through getDbKey, then opens one SQLite connection and checks its
 * integrity; if either step fails it returns an EmptyZalbetiaDXA before any DAO, network client or
 * feature exists. After that it creates stores, DAOs, data sources, repositories, features and
 * trackers in dependency order. Single instances are passed to many consumers, so they share
 * state: one CoroutineScope, one connection, one Retrofit DxaApi, one key and one
 * screenMemoryDataSource. Every object constructed here is new on each call to build().
 */
package com.zalbetia.dxa.buildercommon

import okhttp3.OkHttpClient
import android.content.Context
import android.util.Log
import androidx.core.view.GestureDetectorCompat
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.internal.logic.DXADispatchers
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore
import com.zalbetia.dxa.common.internal.logic.providers.ActivityProvider
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.batch.BatchDataCleaner
import com.zalbetia.dxa.core.batch.BatchDataCreator
import com.zalbetia.dxa.core.batch.BatchOrchestrator
import com.zalbetia.dxa.core.bridge.EventBusEventFactoryImpl
import com.zalbetia.dxa.core.bridge.EventBusProviderImpl
import com.zalbetia.dxa.core.bridge.EventBusSubscriptionManagerImpl
import com.zalbetia.dxa.core.bridge.consumer.DfCcidEventConsumer
import com.zalbetia.dxa.core.bridge.consumer.EventConsumer
import com.zalbetia.dxa.core.bridge.consumer.MxoTidEventConsumer
import com.zalbetia.dxa.core.bridge.emitter.LeadIdEventEmitter
import com.zalbetia.dxa.core.bridge.emitter.SidUpdatedEventEmitter
import com.zalbetia.dxa.core.config.ConfigServiceImpl
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.device.DeviceOrientation
import com.zalbetia.dxa.core.errors.DXACrashReporter
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.event.ScrollEventsStore
import com.zalbetia.dxa.core.features.FeatureAppError
import com.zalbetia.dxa.core.features.FeatureCustomDimension
import com.zalbetia.dxa.core.features.FeatureErrorAnalytics
import com.zalbetia.dxa.core.features.FeatureFormAnalytics
import com.zalbetia.dxa.core.features.FeatureGoal
import com.zalbetia.dxa.core.features.FeatureHttpError
import com.zalbetia.dxa.core.features.FeatureMasking
import com.zalbetia.dxa.core.features.FeatureScreen
import com.zalbetia.dxa.core.features.FeatureSessionReplay
import com.zalbetia.dxa.core.features.FeatureTouch
import com.zalbetia.dxa.core.features.TouchEventsStore
import com.zalbetia.dxa.core.flows.SharedFlowsStore
import com.zalbetia.dxa.core.log.FileLoggerImpl
import com.zalbetia.dxa.core.networking.DXALoggingInterceptor
import com.zalbetia.dxa.core.networking.NetworkStack
import com.zalbetia.dxa.core.observers.ActivityLifecycleListener
import com.zalbetia.dxa.core.observers.DXALifecycleObserver
import com.zalbetia.dxa.core.observers.DXASimpleGestureListener
import com.zalbetia.dxa.core.observers.InitializeGlobalListeners
import com.zalbetia.dxa.core.observers.LocalLeadId
import com.zalbetia.dxa.core.observers.UploadPreviousSessions
import com.zalbetia.dxa.core.observers.ViewTreeListeners
import com.zalbetia.dxa.core.performance.DevicePerformanceStore
import com.zalbetia.dxa.core.performance.MonitorAppPerformance
import com.zalbetia.dxa.core.performance.RuntimeInfo
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore
import com.zalbetia.dxa.core.sampling.ValidateSampling
import com.zalbetia.dxa.core.screen.ActivityScreenTracking
import com.zalbetia.dxa.core.screen.ComposableScreenTracking
import com.zalbetia.dxa.core.screen.DisableScreenConsent
import com.zalbetia.dxa.core.screen.FragmentScreenTracking
import com.zalbetia.dxa.core.screen.ScreenAnalytics
import com.zalbetia.dxa.core.screen.ScreenRecording
import com.zalbetia.dxa.core.screen.ScreenTouches
import com.zalbetia.dxa.core.screen.ScreenTracking
import com.zalbetia.dxa.core.screen.ValidateScreenConsents
import com.zalbetia.dxa.core.screen.stores.AutoMaskingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreenForRecordingStore
import com.zalbetia.dxa.core.screen.stores.DisabledScreensForAnalyticsStore
import com.zalbetia.dxa.core.screen.stores.LastActivityStore
import com.zalbetia.dxa.core.screen.stores.LastFragmentStore
import com.zalbetia.dxa.core.screen.stores.MaskedScreensStore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.core.session.CreateSession
import com.zalbetia.dxa.core.session.SessionTimeDataSource
import com.zalbetia.dxa.core.utils.ZipHelper
import com.zalbetia.dxa.core.utils.file.FileHelper
import com.zalbetia.dxa.core.utils.screenshot.Screenshot
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.api.DxaApi
import com.zalbetia.dxa.data.crypto.encryptor.EncryptorAesImpl
import com.zalbetia.dxa.data.crypto.key.DbKeyUnsecureStore
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import com.zalbetia.dxa.data.dao.impl.CollectionDaoSqlite
import com.zalbetia.dxa.data.dao.impl.ImageDaoSqlite
import com.zalbetia.dxa.data.dao.impl.ScreenDaoSqlite
import com.zalbetia.dxa.data.dao.impl.SdkConfigDaoSqlite
import com.zalbetia.dxa.data.dao.impl.SessionDaoSqlite
import com.zalbetia.dxa.data.datasource.impl.BatchRemoteDataSource
import com.zalbetia.dxa.data.datasource.impl.CollectionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.ImageDbDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenDbDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigDbDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.sdkconfig.SdkConfigRemoteDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionDbDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.impl.BatchRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.CollectionRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.ImageRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.ScreenRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.SdkConfigRepositoryImpl
import com.zalbetia.dxa.data.repository.impl.SessionRepositoryImpl
import com.zalbetia.dxa.data.service.DataIntegrityServiceImpl
import com.zalbetia.dxa.data.sqlite.DXASQLiteDataBase
import com.squareup.moshi.Moshi
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * context is handed as given to the key store, file logger, core instance, integrity service,
 * crash reporter and gesture detector; only the SQLite helper gets applicationContext.
 * collectionUrl is used solely as the Retrofit base URL.
 */
class ZalbetiaDXABuilder(private val context: Context, private val collectionUrl: String) {

    /**
     * Turns DbKeyUnsecureStore.get() into a DxaResult instead of letting it throw. It makes at
     * most two calls to get() on the same store object. Only java.lang.Exception is caught, so a
     * thrown Error such as OutOfMemoryError still escapes build().
     */
    private fun getDbKey(store: DbKeyUnsecureStore): DxaResult<String> {
        // If the first get() succeeds, its value is returned and the catch blocks are never
        // entered.
        return try {
            DxaResult.Success(store.get())
        } catch (e: java.lang.Exception) {
            // The first exception is only logged at DEVELOPER level. It is not kept in the result,
            // so callers never see it.
            DXALogger.default.log("Error getting secure key, trying to get unsecure key... $e", logLevel = LogLevel.DEVELOPER)
            try {
                // Second and last attempt, on the same store instance with no delay; there is no
                // further retry after this.
                DxaResult.Success(store.get())
            } catch (error: Exception) {
                DXALogger.default.log("Error getting unsecure key $error", logLevel = LogLevel.DEVELOPER)
                // The second exception becomes DxaResult.Error. build() treats every non-Success
                // result the same way and maps it to null.
                DxaResult.Error(error)
            }
        }
    }

    /**
     * Returns EmptyZalbetiaDXA instead of throwing when the database key cannot be read or the
     * integrity check fails. Failures after those two checks, such as Retrofit rejecting
     * collectionUrl, still propagate to the caller.
     */
    fun build(): ZalbetiaDXA {
        // Core
        val dispatchers = DXADispatchers()
        // The SupervisorJob keeps one failing child coroutine from cancelling this scope or its
        // siblings. All repositories and features launch on it, and it reaches ZalbetiaDXAImpl as
        // sdkSession. Nothing in build() cancels it.
        val coroutineScope = CoroutineScope(dispatchers.background + SupervisorJob())
        // Stores shared across the SDK
        val maskedScreensStore = MaskedScreensStore()
        // Exactly one instance of each store exists per build, so a write by one component is seen
        // by all others holding it. For example, this one goes to both FeatureTouch and
        // FeatureScreen.
        val scrollAttentionsStore = ScrollAttentionsStore()
        // This store and the next go into both ValidateScreenConsents and DisableScreenConsent.
        // Screens disabled through the latter are therefore in the same store objects the former
        // holds.
        val disabledScreensForAnalyticsStore = DisabledScreensForAnalyticsStore()
        val disabledScreenForRecordingStore = DisabledScreenForRecordingStore()
        // Shared by ConfigServiceImpl, DXACrashReporter, BatchDataCleaner, FeatureScreen and
        // DXALifecycleObserver.
        val screenIndexesStore = ScreenIndexesStore()
        // Passed only to FeatureTouch.
        val scrollEventsStore = ScrollEventsStore()
        // Passed only to FeatureTouch.
        val windowCallbacksStore = WindowCallbacksStore()
        // Reaches FeatureMasking and FeatureSessionReplay, and is also passed directly to
        // ZalbetiaDXAImpl.
        val autoMaskingStore = AutoMaskingStore()
        // Shared by ValidateSampling, ConfigServiceImpl, ValidateCustomerConsents and
        // ZalbetiaDXAImpl, so a sampling result written by one is readable by the rest.
        val samplingResultStore = SamplingResultStore()
        // Passed only to FeatureTouch.
        val touchEventsStore = TouchEventsStore()
        // Shared by ActivityScreenTracking and ZalbetiaDXAImpl.
        val lastActivityStore = LastActivityStore()
        // Shared by FragmentScreenTracking and ZalbetiaDXAImpl.
        val lastFragmentStore = LastFragmentStore()
        // Shared by ViewTreeListeners and FeatureSessionReplay.
        val sharedFlowsStore = SharedFlowsStore()
        // The same in-memory key store goes to FileHelper and FeatureSessionReplay. This is
        // separate from the database key resolved below.
        val sessionKeyMemoryStore = SessionKeyMemoryStore()

        // The key is resolved before any database file or network client is created. On failure,
        // only the plain stores above have been allocated, and they are simply dropped.
        val key = when (val keyResult = getDbKey(DbKeyUnsecureStore(context))) {
            is DxaResult.Success -> keyResult.data
            else -> null
        }
        // This branch catches every path that did not end in DxaResult.Success.
        if (key == null) {
            // Written with android.util.Log directly under the tag ZalbetiaDXA, so this message
            // does not depend on DXALogger.
            Log.e("ZalbetiaDXA", "Critical error! Database key could not be resolved.")
            // The caller gets a ZalbetiaDXA on this path too, so it needs no null or exception
            // handling.
            return EmptyZalbetiaDXA()
        }

        // Only the SQLite helper below uses applicationContext. Every other component given a
        // context receives the original, so passing an Activity means those components hold that
        // Activity.
        val applicationContext = context.applicationContext

        // SQLite
        val sqLiteDatabaseConnection = DXASQLiteDataBase(
            context = applicationContext,
            schema = listOf(
                SessionDaoSqlite.createTable,
                ScreenDaoSqlite.createTable,
                ImageDaoSqlite.createTable,
                CollectionDaoSqlite.createTable,
                SdkConfigDaoSqlite.createTable
            )
        ).writableDatabase

        // This runs SQLite's integrity check on the freshly opened writable database. On failure,
        // the SDK returns the inert EmptyZalbetiaDXA instead of reading or writing through a
        // damaged file.
        if (!sqLiteDatabaseConnection.isDatabaseIntegrityOk) {
            // Uses the same tag and direct android.util.Log call as the key failure above.
            Log.e("ZalbetiaDXA", "Critical error! Database integrity check failed.")
            // No DAO owns the connection yet, so it is closed here. On the success path it stays
            // open for the builder's lifetime, shared by all five DAOs.
            sqLiteDatabaseConnection.close()
            // Returned after the connection is closed, so the empty instance holds no database
            // handle.
            return EmptyZalbetiaDXA()
        }

        // Build the logging interceptor with body logging
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BODY makes HttpLoggingInterceptor capture request and response lines, headers and
        // bodies. It is not added to the client itself; it only runs through
        // DXALoggingInterceptor.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Registered as a network interceptor, so OkHttp invokes it for each actual network
        // exchange, including redirects and retries, and not for responses served from cache.
        val dxaLoggingInterceptor = DXALoggingInterceptor(httpLoggingInterceptor)

        // Building retrofits
        val builder = OkHttpClient.Builder().addNetworkInterceptor(dxaLoggingInterceptor)
        // The same 10-second value is applied separately to connect, read and write. These are
        // per-phase socket limits, not a cap on a whole call, so a long upload can run past 10
        // seconds as long as each write progresses.
        val timeout = 10L
        // One OkHttpClient serves every DxaApi call, so both remote data sources share its
        // connection pool and timeouts.
        val okHttpClient = builder.connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS).build()

        // No adapters or factories are registered, so whatever DxaApi's request and response types
        // need must come from Moshi's built-in handling.
        val serializer = Moshi.Builder().build()
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed URL or one
        // whose path does not end in a slash. That happens after the database is opened and
        // propagates out of build(). The single DxaApi proxy goes to both remote data sources.
        val retrofit: DxaApi = Retrofit.Builder()
            .baseUrl(collectionUrl)

            .addConverterFactory(MoshiConverterFactory.create(serializer))
            .client(okHttpClient).build().create(DxaApi::class.java)

        // Encryption
        val encryptorAes = EncryptorAesImpl()

        // FileHelper gets its own EncryptorAesImpl plus the shared sessionKeyMemoryStore. The same
        // FileHelper is later shared by BatchDataCreator and BatchDataCleaner.
        val fileHelper = FileHelper(encryptorAes, sessionKeyMemoryStore)
        // A second, separate EncryptorAesImpl shared by all five DAOs. Together with the one made
        // inline for FeatureSessionReplay, build() creates three encryptor instances.
        val encryptorDao = EncryptorAesImpl()

        // Daos
        val sessionDaoSqlite = SessionDaoSqlite(
            database = sqLiteDatabaseConnection,
            encryptor = encryptorDao,
            dbKey = key
        )
        // Like the session DAO, each DAO gets the same connection, encryptor and key. Its table
        // was already created through the schema list passed to DXASQLiteDataBase, so no table
        // setup is done here.
        val screenDaoSqlite = ScreenDaoSqlite(
            database = sqLiteDatabaseConnection,
            encryptor = encryptorDao,
            dbKey = key
        )
        // Reached only through ImageDbDataSource and then ImageRepositoryImpl.
        val imageDaoSqlite = ImageDaoSqlite(
            database = sqLiteDatabaseConnection,
            encryptor = encryptorDao,
            dbKey = key
        )
        // Reached only through CollectionDbDataSource and then CollectionRepositoryImpl.
        val collectionDaoSqlite = CollectionDaoSqlite(
            database = sqLiteDatabaseConnection,
            encryptor = encryptorDao,
            dbKey = key
        )
        // Reached only through SdkConfigDbDataSource and then SdkConfigRepositoryImpl.
        val sdkConfigSqlite = SdkConfigDaoSqlite(
            database = sqLiteDatabaseConnection,
            encryptor = encryptorDao,
            dbKey = key
        )

        // Data sources
        val sessionMemoryDataSource = SessionMemoryDataSource()
        // Shared by ValidateSampling, ConfigServiceImpl, ValidateCustomerConsents,
        // BatchOrchestrator, FeatureScreen, both screen trackers and ZalbetiaDXAImpl.
        val samplingMemoryDataSource = SamplingMemoryDataSource()
        // The only path to session rows in SQLite is SessionRepositoryImpl. The memory source, by
        // contrast, is handed directly to many features.
        val sessionDbDataSource = SessionDbDataSource(sessionDaoSqlite)
        val sdkConfigDbDataSource = SdkConfigDbDataSource(sdkConfigSqlite)
        // Memory, database and remote config sources are all combined in SdkConfigRepositoryImpl.
        val sdkConfigMemoryDataSource = SdkConfigMemoryDataSource()
        // This and batchRemoteDataSource wrap the same DxaApi proxy.
        val sdkConfigRemoteDataSource = SdkConfigRemoteDataSource(retrofit)
        val imageDbDataSource = ImageDbDataSource(imageDaoSqlite)
        val collectionDbDataSource = CollectionDbDataSource(collectionDaoSqlite)
        val screenDbDataSource = ScreenDbDataSource(screenDaoSqlite)
        // The most widely shared instance in the graph. Screen trackers, features, the crash
        // reporter, batch classes and ZalbetiaDXAImpl all read or write the same object.
        val screenMemoryDataSource = ScreenMemoryDataSource()
        // Used only by BatchRepositoryImpl.
        val batchRemoteDataSource = BatchRemoteDataSource(retrofit)

        // Repositories
        val sessionRepository = SessionRepositoryImpl(
            coroutineContext = dispatchers.io,
            coroutineScope = coroutineScope,
            sessionMemoryDataSource = sessionMemoryDataSource,
            sessionDbDataSource = sessionDbDataSource
        )
        // Unlike the other four repositories, this one gets no coroutine scope or dispatcher.
        val sdkConfigRepository = SdkConfigRepositoryImpl(
            sdkConfigMemoryDataSource = sdkConfigMemoryDataSource,
            sdkConfigDbDataSource = sdkConfigDbDataSource,
            sdkConfigRemoteDataSource = sdkConfigRemoteDataSource
        )
        // Like the session, collection and screen repositories, it runs on dispatchers.io within
        // the shared SupervisorJob scope.
        val imageRepository = ImageRepositoryImpl(
            coroutineScope = coroutineScope,
            coroutineContext = dispatchers.io,
            imageDataSource = imageDbDataSource
        )
        // Passed to most features, so event writes from touch, forms, goals, errors, performance
        // and the bridge consumers all go through this one instance.
        val collectionRepository = CollectionRepositoryImpl(
            coroutineContext = dispatchers.io,
            coroutineScope = coroutineScope,
            collectionDbDataSource = collectionDbDataSource
        )
        // Shared by ConfigServiceImpl, BatchDataCleaner, BatchOrchestrator, FeatureScreen and
        // UploadPreviousSessions.
        val screenRepository = ScreenRepositoryImpl(
            coroutineContext = dispatchers.io,
            coroutineScope = coroutineScope,
            screenDbDataSource = screenDbDataSource
        )

        // Logger
        val fileLogger = FileLoggerImpl(
            context = context,
            sessionMemoryDataSource = sessionMemoryDataSource
        )
        // Core instance
        val dxaCore = DXASdkCore.getInstance(context, dispatchers)

        // Sampling
        val validateSampling =
            ValidateSampling(
                coreSdk = dxaCore,
                coroutineScope = coroutineScope,
                samplingDataSource = samplingMemoryDataSource,
                samplingResultDataSource = samplingResultStore
            )
        // Config Service
        val configService = ConfigServiceImpl(
            coreSdk = dxaCore,
            sdkSession = coroutineScope,
            samplingDataSource = samplingMemoryDataSource,
            sdkConfigRepository = sdkConfigRepository,
            validateSampling = validateSampling,
            fileLogger = fileLogger,
            samplingResultMemoryDataSource = samplingResultStore,
            screenIndexDataSource = screenIndexesStore,
            screenInfoDataSource = screenMemoryDataSource,
            sessionDataSource = sessionMemoryDataSource,
            screenRepository = screenRepository
        )
        // Batch repository
        val batchRepository = BatchRepositoryImpl(
            configService = configService,
            batchRemoteDataSource = batchRemoteDataSource
        )
        // EventBus
        val eventBusProvider = EventBusProviderImpl()
        // One factory serves both event emitters.
        val eventBusEventFactory = EventBusEventFactoryImpl()
        // The subscription manager holds the two consumers in this order. Both write through the
        // same collectionRepository and screenMemoryDataSource on the shared scope.
        val eventBusSubscriptionManager = EventBusSubscriptionManagerImpl(
            configService = configService,
            consumers = listOf<EventConsumer>(
                MxoTidEventConsumer(
                    collectionRepository = collectionRepository,
                    screenMemoryDataSource = screenMemoryDataSource,
                    coroutineScope = coroutineScope
                ),
                DfCcidEventConsumer(
                    collectionRepository = collectionRepository,
                    screenMemoryDataSource = screenMemoryDataSource,
                    coroutineScope = coroutineScope
                )
            ),
            mobileEventBusProvider = eventBusProvider,
            screenMemoryDataSource = screenMemoryDataSource,
        )
        // This emitter and leadIdEventEmitter are built from identical dependencies. Both are
        // passed only to ZalbetiaDXAImpl.
        val sidUpdatedEventEmitter = SidUpdatedEventEmitter(
            eventBusProvider = eventBusProvider,
            eventFactory = eventBusEventFactory,
            configService = configService,
            eventBusSubscriptionManager = eventBusSubscriptionManager
        )
        // Shares the provider, factory, config service and subscription manager with
        // sidUpdatedEventEmitter.
        val leadIdEventEmitter = LeadIdEventEmitter(
            eventBusProvider = eventBusProvider,
            eventFactory = eventBusEventFactory,
            configService = configService,
            eventBusSubscriptionManager = eventBusSubscriptionManager
        )
        // Used only by DXALifecycleObserver.
        val dataIntegrityService = DataIntegrityServiceImpl(
            context = context,
            configService = configService
        )
        // Used only by FeatureSessionReplay, which also receives the two stores passed here.
        val autoMaskUseCase = FeatureMasking(
            autoMaskingDataSource = autoMaskingStore,
            screenMaskedDataSource = maskedScreensStore,
            configService = configService
        )
        // Built from the config service and both sampling stores. It goes to ViewTreeListeners,
        // the gesture listener, session replay, form analytics, FeatureScreen and both screen
        // trackers; the trackers take it under the parameter name validateCustomerSampling.
        val validateCustomerConsents = ValidateCustomerConsents(
            configService = configService,
            samplingDataSource = samplingMemoryDataSource,
            samplingResultDataSource = samplingResultStore
        )

        // ViewTreeListeners
        val viewTreeListeners = ViewTreeListeners(dxaCore, validateCustomerConsents, sharedFlowsStore)
        // Device Orientation
        val deviceOrientation = DeviceOrientation(dxaCore)
        // GestureListener
        val dxaSimpleGestureListener =
            DXASimpleGestureListener(validateCustomerConsents, PlatformType.ANDROID)
        // Screen consents
        val validateScreenConsents =
            ValidateScreenConsents(disabledScreensForAnalyticsStore, disabledScreenForRecordingStore)

        // Performance monitoring
        val runtimeInfo = RuntimeInfo(Runtime.getRuntime())
        // Gets the shared scope and collectionRepository; its only consumer is
        // MonitorAppPerformance.
        val devicePerformanceStore =
            DevicePerformanceStore(dxaCore, coroutineScope, collectionRepository)
        // Runtime.getRuntime() is the JVM's single runtime object. This monitor is shared by
        // FeatureSessionReplay and ScreenTracking.
        val monitorAppPerformance =
            MonitorAppPerformance(coroutineScope, dxaCore, runtimeInfo, devicePerformanceStore, screenMemoryDataSource)

        // Passed only to FeatureSessionReplay.
        val screenshot = Screenshot()

        // Receives a third EncryptorAesImpl that no other component holds, alongside the shared
        // sessionKeyMemoryStore. ScreenRecording, ScreenAnalytics and ZalbetiaDXAImpl all wrap
        // this one instance.
        val sessionReplay = FeatureSessionReplay(
            dispatchers = dispatchers,
            sdkSession = coroutineScope,
            screenMaskedDataSource = maskedScreensStore,
            screenInfoDataSource = screenMemoryDataSource,
            autoMaskingDataSource = autoMaskingStore,
            featureMasking = autoMaskUseCase,
            screenshot = screenshot,
            validateCustomerConsents = validateCustomerConsents,
            validateScreenConsents = validateScreenConsents,
            monitorAppPerformance = monitorAppPerformance,
            coreSdk = dxaCore,
            configService = configService,
            sharedFlows = sharedFlowsStore,
            sessionDataSource = sessionMemoryDataSource,
            collectionRepository = collectionRepository,
            imageRepository = imageRepository,
            encryptor = EncryptorAesImpl(),
            sessionKeyMemoryStore = sessionKeyMemoryStore,
        )

        // Touch tracking
        val featureTouch = FeatureTouch(
            coreSdk = dxaCore,
            coroutineScope = coroutineScope,
            touchEventsStore = touchEventsStore,
            scrollAttentionDataSource = scrollAttentionsStore,
            scrollEventDataSource = scrollEventsStore,
            windowCallbacksStore = windowCallbacksStore,
            gestureDetector = GestureDetectorCompat(context, dxaSimpleGestureListener),
            sessionDataSource = sessionMemoryDataSource,
            collectionRepository = collectionRepository,
            screenMemoryDataSource = screenMemoryDataSource
        )

        // FormAnalyticsUseCase
        val featureFormAnalytics =
            FeatureFormAnalytics(
                coreSdk = dxaCore,
                sdkSession = coroutineScope,
                screenInfoDataSource = screenMemoryDataSource,
                validateCustomerConsents = validateCustomerConsents,
                validateScreenConsents = validateScreenConsents,
                collectionRepository = collectionRepository
            )

        // DXA CrashReporter
        val dxaCrashReporter =
            DXACrashReporter(
                context = context,
                coreSdk = dxaCore,
                sdkSession = coroutineScope,
                screenInfoDataSource = screenMemoryDataSource,
                screenIndexDataSource = screenIndexesStore,
                collectionRepository = collectionRepository
            )
        // LocalLeadId
        val localLeadId = LocalLeadId(
            sessionRepository = sessionRepository
        )

        // Batch data
        val batchDataCreator = BatchDataCreator(
            coreSdk = dxaCore,
            fileHelper = fileHelper,
            configService = configService,
            imageRepository = imageRepository,
            collectionRepository = collectionRepository
        )

        // Shares fileHelper with BatchDataCreator, plus the screen, index and masked-screen
        // stores, so it operates on the same state the screen features fill.
        val batchDataCleaner = BatchDataCleaner(
            fileHelper = fileHelper,
            screenInfoDataSource = screenMemoryDataSource,
            screenIndexDataSource = screenIndexesStore,
            screenMaskedDataSource = maskedScreensStore,
            imageRepository = imageRepository,
            screenRepository = screenRepository,
            collectionRepository = collectionRepository
        )

        // One NetworkStack is shared by BatchOrchestrator and FeatureScreen.
        val networkStack = NetworkStack()
        // Used only by BatchOrchestrator.
        val zipHelper = ZipHelper(dxaCore, configService)
        // Batch orchestrator
        val batchOrchestrator = BatchOrchestrator(
            coreSdk = dxaCore,
            sdkSession = coroutineScope,
            screenInfoDataSource = screenMemoryDataSource,
            sessionDataSource = sessionMemoryDataSource,
            batchDataCreator = batchDataCreator,
            batchDataCleaner = batchDataCleaner,
            zipHelper = zipHelper,
            configService = configService,
            samplingDataSource = samplingMemoryDataSource,
            batchRepository = batchRepository,
            screenRepository = screenRepository,
            networkStack = networkStack
        )

        // Constructor arguments fix the build order: featureFormAnalytics and networkStack must
        // already exist here. Moving a val above something it takes will not compile.
        val screenUseCase = FeatureScreen(
            coreSdk = dxaCore,
            sdkSession = coroutineScope,
            sessionDataSource = sessionMemoryDataSource,
            screenMemoryDataSource = screenMemoryDataSource,
            screenIndexDataSource = screenIndexesStore,
            samplingDataSource = samplingMemoryDataSource,
            scrollAttentionDataSource = scrollAttentionsStore,
            validateCustomerConsents = validateCustomerConsents,
            featureFormAnalytics = featureFormAnalytics,
            validateScreenConsents = validateScreenConsents,
            collectionRepository = collectionRepository,
            screenRepository = screenRepository,
            imageRepository = imageRepository,
            networkStack = networkStack
        )

        // Wraps the single FeatureSessionReplay instance that ScreenAnalytics also wraps.
        val screenRecordingUseCase = ScreenRecording(
            coreSdk = dxaCore,
            configService = configService,
            featureSessionReplay = sessionReplay,
            sdkSession = coroutineScope,
            screenInfoDataSource = screenMemoryDataSource,
            collectionRepository = collectionRepository
        )

        // The ScreenTracking instance is named eventBusListener and is passed under that name to
        // the screen-tracking classes and to ZalbetiaDXAImpl.
        val eventBusListener = ScreenTracking(
            screenMemoryDataSource = screenMemoryDataSource,
            monitorAppPerformance = monitorAppPerformance,
            featureScreen = screenUseCase,
            eventBusSubscriptionManager = eventBusSubscriptionManager
        )

        // The dxaSimpleGestureListener passed here is the same one inside FeatureTouch's
        // GestureDetectorCompat.
        val touchesUseCase = ScreenTouches(
            coreSdk = dxaCore,
            featureTouch = featureTouch,
            gestureListener = dxaSimpleGestureListener,
            validateScreenConsents = validateScreenConsents
        )

        // Both screen trackers receive this one instance.
        val screenAnalytics = ScreenAnalytics(
            coreSdk = dxaCore,
            featureSessionReplay = sessionReplay,
            featureFormAnalytics = featureFormAnalytics
        )

        // Shares screenTracking, screenRecording, screenTouches and screenAnalytics with
        // FragmentScreenTracking. It is the only tracker given lastActivityStore, and it is also
        // used by ComposableScreenTracking.
        val activityScreenTracking = ActivityScreenTracking(
            configService = configService,
            viewTreeListeners = viewTreeListeners,
            deviceOrientation = deviceOrientation,
            lastActivityStore = lastActivityStore,
            screenInfoDataSource = screenMemoryDataSource,
            screenTracking = eventBusListener,
            screenRecording = screenRecordingUseCase,
            screenTouches = touchesUseCase,
            validateCustomerSampling = validateCustomerConsents,
            validateScreenConsents = validateScreenConsents,
            sessionDataSource = sessionMemoryDataSource,
            samplingDataSource = samplingMemoryDataSource,
            screenAnalytics = screenAnalytics
        )

        // Compared with ActivityScreenTracking, this tracker additionally gets the core instance,
        // the shared scope, collectionRepository and lastFragmentStore.
        val fragmentScreenTracking = FragmentScreenTracking(
            configService = configService,
            viewTreeListeners = viewTreeListeners,
            deviceOrientation = deviceOrientation,
            screenInfoDataSource = screenMemoryDataSource,
            screenTracking = eventBusListener,
            screenRecording = screenRecordingUseCase,
            screenTouches = touchesUseCase,
            screenAnalytics = screenAnalytics,
            validateCustomerSampling = validateCustomerConsents,
            validateScreenConsents = validateScreenConsents,
            sessionDataSource = sessionMemoryDataSource,
            samplingDataSource = samplingMemoryDataSource,
            lastFragmentStore = lastFragmentStore,
            dxaSdkCore = dxaCore,
            coroutinesScope = coroutineScope,
            collectionRepository = collectionRepository
        )

        // Observes Lifecycle of activities
        val activityLifecycleListener =
            ActivityLifecycleListener(
                activityScreenTracking = activityScreenTracking,
                fragmentScreenTracking = fragmentScreenTracking,
                screenInfoDataSource = screenMemoryDataSource,
                coreSdk = dxaCore
            )

        // ActivityProvider
        val activityProvider = ActivityProvider

        // This ComposableScreenTracking goes only to the composableScreenTracking argument of
        // ZalbetiaDXAImpl. The composeScreenTracking arguments there and in
        // ActivityLifecycleListener receive fragmentScreenTracking instead.
        val composeScreenTracking =
            ComposableScreenTracking(
                activityScreenTracking = activityScreenTracking,
                screenInfoDataSource = screenMemoryDataSource
            )

        // LifecycleBridge
        val uploadPreviousSessions =
            UploadPreviousSessions(
                sessionDataSource = sessionMemoryDataSource,
                batchOrchestrator = batchOrchestrator,
                sessionRepository = sessionRepository,
                screenRepository = screenRepository
            )
        // The same CreateSession instance is used by the lifecycle observer and passed to
        // ZalbetiaDXAImpl, so both start sessions through one path.
        val createSession =
            CreateSession(
                sdkSession = coroutineScope,
                coreSdk = dxaCore,
                localLeadId = localLeadId,
                sessionRepository = sessionRepository
            )
        // Referenced directly rather than constructed, so every build() shares it.
        val sessionTimeDataSource = SessionTimeDataSource
        // Drives session start through the shared createSession and holds the batch orchestrator
        // and integrity service. It reaches ZalbetiaDXAImpl twice: directly and inside
        // InitializeGlobalListeners.
        val dxaLifecycleObserver = DXALifecycleObserver(
            coreSdkCore = dxaCore,
            coroutineScope = coroutineScope,
            sessionTimeDataSource = sessionTimeDataSource,
            sessionDataSource = sessionMemoryDataSource,
            screenIndexDataSource = screenIndexesStore,
            createSession = createSession,
            dataIntegrityService = dataIntegrityService,
            configService = configService,
            batchOrchestrator = batchOrchestrator
        )

        // Every long-lived component is handed over here. FeatureCustomDimension,
        // FeatureErrorAnalytics, FeatureGoal, FeatureHttpError, FeatureAppError,
        // InitializeGlobalListeners and DisableScreenConsent are constructed inline and held only
        // by ZalbetiaDXAImpl. Four of those features are built from just screenMemoryDataSource
        // and collectionRepository.
        return ZalbetiaDXAImpl(
            featureCustomDimension = FeatureCustomDimension(
                screenMemoryDataSource = screenMemoryDataSource,
                collectionRepository = collectionRepository
            ),
            featureErrorAnalytics = FeatureErrorAnalytics(
                dxaCrashReporter = dxaCrashReporter,
                configService = configService
            ),
            featureGoal = FeatureGoal(
                screenInfoDataSource = screenMemoryDataSource,
                collectionRepository = collectionRepository
            ),
            featureHttpError = FeatureHttpError(
                screenInfoDataSource = screenMemoryDataSource,
                collectionRepository = collectionRepository
            ),
            featureAppError = FeatureAppError(
                screenInfoDataSource = screenMemoryDataSource,
                collectionRepository = collectionRepository
            ),
            initializeGlobalListeners = InitializeGlobalListeners(
                coreSdk = dxaCore,
                dxaLifecycleObserver = dxaLifecycleObserver,
                configService = configService
            ),
            samplingDataSource = samplingMemoryDataSource,
            samplingResultStore = samplingResultStore,
            validateSampling = validateSampling,
            localLeadId = localLeadId,
            createSession = createSession,
            validateScreenConsents = validateScreenConsents,
            disableScreenConsent = DisableScreenConsent(
                disabledScreensForAnalyticsStore = disabledScreensForAnalyticsStore,
                disabledScreenForRecordingStore = disabledScreenForRecordingStore
            ),
            appVersionProvider = SDKVersionProvider.INSTANCE,
            sdkSession = coroutineScope,
            coreSdk = dxaCore,
            sessionDataSource = sessionMemoryDataSource,
            screenInfoDataSource = screenMemoryDataSource,
            configService = configService,
            activityProvider = activityProvider,
            featureSessionReplay = sessionReplay,
            deviceOrientation = deviceOrientation,
            dxaLifecycleObserver = dxaLifecycleObserver,
            screenTracking = eventBusListener,
            batchOrchestrator = batchOrchestrator,
            uploadPreviousSessions = uploadPreviousSessions,
            featureFormAnalytics = featureFormAnalytics,
            activityLifecycleListener = activityLifecycleListener,
            activityScreenTracking = activityScreenTracking,
            fragmentScreenTracking = fragmentScreenTracking,
            lastActivityStore = lastActivityStore,
            lastFragmentStore = lastFragmentStore,
            applicationProvider = ApplicationProvider,
            composableScreenTracking = composeScreenTracking,
            autoMaskingStore = autoMaskingStore,
            sessionRepository = sessionRepository,
            collectionRepository = collectionRepository,
            screenMemoryDataSource = screenMemoryDataSource,

            fileLogger = fileLogger,

            eventBusSubscriptionManager = eventBusSubscriptionManager,
            sidUpdatedEventEmitter = sidUpdatedEventEmitter,
            leadIdEventEmitter = leadIdEventEmitter,
        )
    }
}
