/*
 * Lifecycle hooks a module can implement, all with empty defaults so only needed ones are
 * overridden, including a migration hook that gets both the unencrypted and encrypted instances
 * and database adapters.
 */
package app.module

import android.content.Context
import core.BaseModule
import storage.DatabaseAdapter
import com.moengage.core.internal.model.SdkInstance

interface ModuleContract : BaseModule {
    fun setupOnAppForeground(context: Context) {}

    fun initialise(
        context: Context,
        sdkInstance: SdkInstance
    ) {}

    fun clearData(
        context: Context,
        sdkInstance: SdkInstance
    ) {}

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {}
}
