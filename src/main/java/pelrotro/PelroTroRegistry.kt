/*
 * Keeps one PelroTroController and one SyncRepository per SDK instance id and creates each on
 * first request. Lookups read a ConcurrentHashMap without locking. On a miss they lock on the
 * registry class and check again before creating, so concurrent callers for the same id receive
 * the same object.
 */
package pelrotro

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import datasource.RemoteDataSource
import pelrotro.remote.ApiManager
import pelrotro.remote.RemoteRepositoryImpl
import app.sync.SyncRepository
import core.ContextUtils
import java.util.concurrent.ConcurrentHashMap

object PelroTroRegistry {

    private val controllers: MutableMap<String, PelroTroController> = ConcurrentHashMap()

    private val repositories: MutableMap<String, SyncRepository> = ConcurrentHashMap()

    fun getController(sdkInstance: SdkInstance): PelroTroController {
        // A cached controller is returned with no lock; only a miss pays for synchronization.
        return controllers[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(PelroTroRegistry::class.java) {
                (controllers[sdkInstance.instanceMeta.instanceId] ?: PelroTroController(sdkInstance))
                    .also { controllers[sdkInstance.instanceMeta.instanceId] = it }
            }
    }

    internal fun getRepository(context: Context, sdkInstance: SdkInstance): SyncRepository {
        // The context from CoreUtils.getAppContext is computed on every call, even when the
        // repository is already cached.
        val applicationContext = CoreUtils.getAppContext(context)
        return repositories[sdkInstance.instanceMeta.instanceId]
            ?: synchronized(PelroTroRegistry::class.java) {
                (repositories[sdkInstance.instanceMeta.instanceId] ?: run {
                    // The data source gets the device info and the instance, and the API manager
                    // gets the interceptor request handlers, all built from that same context.
                    val dataSource = RemoteDataSource(
                        applicationContext,
                        ContextUtils.getDeviceInfo(applicationContext, sdkInstance),
                        sdkInstance
                    )
                    SyncRepository(
                        dataSource,
                        RemoteRepositoryImpl(
                            sdkInstance,
                            ApiManager(
                                sdkInstance,
                                ContextUtils.getInterceptorRequestHandlers(
                                    applicationContext,
                                    sdkInstance
                                )
                            )
                        ),
                        sdkInstance
                    )
                }).also {
                    // The new repository is stored while the lock is still held, so a second
                    // caller waiting on the lock finds it on its recheck.
                    repositories[sdkInstance.instanceMeta.instanceId] = it
                }
            }
    }
}
