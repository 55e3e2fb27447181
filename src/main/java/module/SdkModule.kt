/*
 * Declares a BaseModule hook for a database migration. It is called with a context and with both
 * the unencrypted and the encrypted SDK instances, each with its database adapter.
 */
package module

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.BaseModule
import storage.DatabaseAdapter

interface SdkModule : BaseModule {
    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )
}
