package app.cards

import storage.DatabaseAdapter
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import app.module.ModuleContract

/**
 * CardHandler to handle Card modules functionality internally
 *
 * @see ModuleContract
 */
interface CardHandler : ModuleContract {

    /**
     * Initialises the card module.
     */
    override fun initialise(context: Context, sdkInstance: SdkInstance)

    /**
     * Clears the card module's data.
     */
    override fun clearData(context: Context, sdkInstance: SdkInstance)


    /**
     * CardManager calls this only after checking that the remote campaign config is enabled.
     */
    fun syncCampaigns(context: Context, sdkInstance: SdkInstance)

    override fun setupOnAppForeground(context: Context)

    /**
     * Receives the instance and database adapter for both the unencrypted and the encrypted store.
     */
    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DatabaseAdapter,
        encryptedDbAdapter: DatabaseAdapter
    )
}
