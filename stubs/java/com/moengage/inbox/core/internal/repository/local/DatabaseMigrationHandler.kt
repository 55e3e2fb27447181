// Stand-in for the inbox SDK's database migration (MoEngage inbox, not served): the stand-in inbox stores no
// messages, so there is nothing to move to the encrypted store.
package com.moengage.inbox.core.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import storage.DatabaseAdapter

class DatabaseMigrationHandler(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DatabaseAdapter,
    private val encryptedDbAdapter: DatabaseAdapter
) {
    fun beginMigration() {
        encryptedSdkInstance.logger.log { "InboxCore_DatabaseMigrationHandler beginMigration() : nothing to migrate" }
    }
}
