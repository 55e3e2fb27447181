package cards.core.manager

import android.content.Context
import cards.logic.CardStateHolder
import cards.logic.CardStorage
import cards.logic.CardController as CardInstanceController
import core.ContextUtils
import local.LocalCardStorage
import com.moengage.core.internal.model.SdkInstance
import cards.api.ApiManager
import cards.api.CardsRepositoryImpl
import com.moengage.core.internal.utils.CoreUtils

/**
 * Singleton object responsible for managing card-related instances across different SDK instances.
 *
 * This object is a central hub for maintaining and providing access to:
 * - Card state management ([CardStateHolder])
 * - Card operations ([CardInstanceController])
 * - Card data access ([CardStorage])
 *
 * The registry ensures that component lifecycle is managed appropriately for each SDK instance.
 */
object CardInstanceRegistry {
    /**
     * All three maps are keyed by instance id. This object never removes an entry, so each
     * instance keeps one of each for the life of the process.
     */
    private val storages = mutableMapOf<String, CardStateHolder>()
    private val controllers = mutableMapOf<String, CardInstanceController>()
    private val repositories = mutableMapOf<String, CardStorage>()

    /**
     * Retrieves or creates a [CardStorage] instance for the given SDK instance.
     *
     * This method ensures thread-safe access to repositories, creating new instances
     * only when needed. The instance ID is used as a key to maintain separate instances
     * for different SDK instances.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance requiring card data access
     * @return Existing or new [CardStorage] instance
     */
    fun getRepository(
        context: Context,
        sdkInstance: SdkInstance,
    ): CardStorage =
        repositories[sdkInstance.getInstanceMeta().instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            // The second lookup inside the lock means two callers that both missed the first read
            // still create only one repository. The context of whichever caller creates it is the
            // one used, and later callers' contexts are ignored.
            repositories[sdkInstance.getInstanceMeta().instanceId]
                ?: createRepository(context, sdkInstance).also {
                    repositories[sdkInstance.getInstanceMeta().instanceId] = it
                }
        }

    /**
     * Retrieves or creates a [CardStateHolder] instance for the given SDK instance.
     *
     * The storage instance maintains the state of cards. This method ensures that
     * each SDK instance has its own isolated state management.
     *
     * @param sdkInstance The SDK instance requiring state management
     * @return Existing or new [CardStateHolder] instance
     */
    internal fun getStorage(sdkInstance: SdkInstance): CardStateHolder =
        storages[sdkInstance.getInstanceMeta().instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            // This uses the same check-lock-check pattern as getRepository, so there is at most
            // one state holder per instance id.
            storages[sdkInstance.getInstanceMeta().instanceId] ?: CardStateHolder().also {
                storages[sdkInstance.getInstanceMeta().instanceId] = it
            }
        }

    /**
     * Retrieves or creates a [CardInstanceController] for the given SDK instance.
     *
     * The controller handles card operations. This method ensures that each SDK
     * instance has its own isolated card operations.
     *
     * @param sdkInstance The SDK instance requiring card operations
     * @return Existing or new [CardInstanceController] instance
     */
    fun getController(sdkInstance: SdkInstance): CardInstanceController =
        controllers[sdkInstance.getInstanceMeta().instanceId] ?: synchronized(CardInstanceRegistry::class.java) {
            // This uses the same pattern, so there is at most one controller per instance id.
            // Every controller call in this package shares it.
            controllers[sdkInstance.getInstanceMeta().instanceId] ?: CardInstanceController(sdkInstance).also {
                controllers[sdkInstance.getInstanceMeta().instanceId] = it
            }
        }

    /**
     * Creates a new [CardStorage] instance with the required dependencies.
     *
     * This private method initializes the storage with network and local storage
     * capabilities, using the application context.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance requiring data access
     * @return A new [CardStorage] instance
     */
    private fun createRepository(
        context: Context,
        sdkInstance: SdkInstance,
    ): CardStorage {
        // The long-lived repository keeps the context returned by getAppContext, not the caller's
        // context.
        val appContext = CoreUtils.getAppContext(context)
        return CardStorage(
            remoteRepository =
                CardsRepositoryImpl(
                    ApiManager(
                        sdkInstance,
                        ContextUtils.getInterceptorRequestHandlers(appContext, sdkInstance),
                    ),
                    sdkInstance,
                ),
            localRepository = LocalCardStorage(appContext, sdkInstance),
            sdkInstance = sdkInstance,
        )
    }
}
