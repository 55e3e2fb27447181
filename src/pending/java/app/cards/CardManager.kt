/*
 * Wraps an optional card handler behind one object. On first access, init tries to create
 * CardHandlerImpl by reflection; if that fails the handler stays null, every delegating call does
 * nothing and getModuleInfo returns an empty list. syncCampaignsIfRequired checks remote config
 * before delegating and logs rather than throws on failure.
 */
package app.cards

import storage.DatabaseAdapter
import logging.Logger
import model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.cards.internal.CardHandlerImpl

/**
 * Interface to interact with card module.
 */
internal object CardManager {
    /**
     * Null whenever loading failed, so every use goes through a safe call.
     */
    private var handler: CardHandler? = null

    init {
        loadHandler()
    }

    private fun loadHandler() {
        try {
            // newInstance needs an accessible no-argument constructor; any Throwable, such as a
            // missing class or a failed cast, is caught below.
            handler = CardHandlerImpl::class.java.newInstance() as CardHandler
        } catch (e: Throwable) {
            Logger.log(3, message = ::loadHandlerErrorMessage)
        }
    }

    /**
     * Clears the card module's data.
     */
    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }

    /**
     * @return [List] of module information.
     */
    fun getModuleInfo(): List<ModuleInfo> {
        // Falls back to an empty list when no handler was loaded.
        return handler?.getModuleInfo() ?: emptyList()
    }

    /**
     * Initialize the module.
     */
    fun initialise(context: Context, sdkInstance: SdkInstance) {
        handler?.initialise(context, sdkInstance)
    }

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    ) {
        handler?.onDatabaseMigration(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }

    fun setupOnAppForeground(context: Context) {
        handler?.setupOnAppForeground(context)
    }

    /**
     * Syncs campaigns only when enabled by the SDK configuration.
     */
    fun syncCampaignsIfRequired(context: Context, sdkInstance: SdkInstance) {
        try {
            // When campaigns are disabled in remote config the handler is never called.
            if (!sdkInstance.remoteConfig.campaignConfig.isEnabled) {
                return
            }
            handler?.syncCampaigns(context, sdkInstance)
        } catch (e: Throwable) {
            // Errors from reading config or from syncing are logged through the instance logger
            // and not rethrown.
            sdkInstance.logger.log(1, e, message = ::syncCampaignsLogMessage)
        }
    }

    private fun loadHandlerErrorMessage() = "Core_CardManager loadHandler() : Card module not found."

    private fun syncCampaignsLogMessage() = "Core_CardManager syncCampaignsIfRequired(): "
}
