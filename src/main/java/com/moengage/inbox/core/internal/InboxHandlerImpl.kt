/*
 * Implements the inbox-core side of the InboxHandler contract. It clears stored inbox data,
 * reports its module name and version, and hands database migration to a helper. Each call stands
 * alone, and no state is kept besides the log tag.
 */
package com.moengage.inbox.core.internal

import android.content.Context
import inbox.InboxHandler
import model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import repository.InboxRepository
import storage.DatabaseAdapter
import com.moengage.inbox.core.internal.repository.local.DatabaseMigrationHandler

internal class InboxHandlerImpl : InboxHandler {
    private val tag = "InboxCore_4.1.0_InboxHandlerImpl"

    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log {
                "$tag clearData() : "
            }

            // Any Throwable from the local repository is caught and logged at level 1, so a failed
            // clear is reported in the log instead of thrown to the caller.
            InboxRepository.getLocalInstance(context, sdkInstance).deleteAllData()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag clearData() : "
            }
        }
    }

    /**
     * Reports a single module entry whose version matches the one embedded in the tag.
     */
    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo(module = "inbox-core", version = "4.1.0"))
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        // Builds a fresh migration handler per call and starts it at once; unlike clearData,
        // exceptions here are not caught.
        DatabaseMigrationHandler(
            context = context,
            unencryptedSdkInstance = unencryptedSdkInstance,
            encryptedSdkInstance = encryptedSdkInstance,
            unencryptedDbAdapter = unencryptedDbAdapter,
            encryptedDbAdapter = encryptedDbAdapter
        ).beginMigration()
    }
}
